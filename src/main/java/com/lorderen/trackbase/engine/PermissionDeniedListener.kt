package com.lorderen.trackbase.engine

import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.lorderen.trackbase.toast.ToastHelper

/** When the picker's permission is refused: says so and answers the picker no. */
class PermissionDeniedListener : OnPermissionDeniedListener {
    override fun onDenied(fragment: Fragment?, permissionArray: Array<String>?, requestCode: Int, call: OnCallbackListener<Boolean>?) {
        ToastHelper.show("未获得相机或存储权限，无法选择图片")
        call?.onCall(false)
    }
}
