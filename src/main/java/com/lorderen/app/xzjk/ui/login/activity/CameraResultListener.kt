/*
 * Passes the first photo taken with the camera to the view model's uploadImg. A cancelled capture
 * does nothing.
 */
package com.lorderen.app.xzjk.ui.login.activity

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class CameraResultListener(private val activity: UserInfoActivity): OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        activity.mViewModel.uploadImg(result[0].availablePath)
    }

    override fun onCancel() {

    }
}
