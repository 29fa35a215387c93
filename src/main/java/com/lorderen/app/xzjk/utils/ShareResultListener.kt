/*
 * Turns each stage of a share (start, success, cancel, error) into a short toast. The platform
 * argument is ignored, and the error toast appends the throwable's message.
 */
package com.lorderen.app.xzjk.utils

import com.lorderen.lib.umeng.Platform
import com.lorderen.trackbase.share2.ShareCallbacks
import com.lorderen.trackbase.toast.ToastHelper

class ShareResultListener: ShareCallbacks.ShareCallback {
    override fun onStart(platform: Platform?) {
        ToastHelper.show("开始分享")
    }

    override fun onSucceed(platform: Platform?) {
        ToastHelper.show("分享成功")
    }

    override fun onCancel(platform: Platform?) {
        ToastHelper.show("取消分享")
    }

    override fun onError(platform: Platform?, t: Throwable) {
        ToastHelper.show("分享失败: " + t.message)
    }
}
