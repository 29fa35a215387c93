/*
 * Connects an H5Fragment to the page events of its WebView. Geolocation prompts are answered after
 * the two location permissions are checked, or requested if missing. Load progress drives the
 * fragment's progress bar, and the page title is copied into its title text.
 */
package com.lorderen.app.xzjk.h5

import android.Manifest
import android.text.TextUtils
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.permissions.XXPermissions

class H5ChromeClient (private val fragment: H5Fragment) : WebChromeClient() {
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        // If either permission is missing, the page gets its answer only after the runtime request
        // finishes; allGranted is passed through with retain set to true.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            XXPermissions.with(fragment.mActivity)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION )
                .request { permissions, allGranted ->
                    callback.invoke(origin, allGranted, true)
                }
        } else {
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
     }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // At 100 the bar is hidden, and any lower value, such as 40, sets it and shows it again,
        // so the next load brings it back.
        if (newProgress == 100) {
            fragment.mBinding.progressBar.visibility=View.GONE
        } else {
            fragment.mBinding.progressBar.progress=newProgress
            fragment.mBinding.progressBar.visibility=View.VISIBLE
        }
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        fragment.mBinding.tvTitle.text = if (TextUtils.isEmpty(title)) "" else title
    }
}
