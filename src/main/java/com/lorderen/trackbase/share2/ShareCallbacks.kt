/*
 * Bridges the share SDK's UMShareListener events to the app's ShareCallback, turning the SDK's
 * SHARE_MEDIA value into the app's Platform once, at construction. Each listener passes the start
 * event to its callback, then at most one of success, error or cancel, because each of those three
 * clears the callback afterwards.
 */
package com.lorderen.trackbase.share2

import com.lorderen.lib.umeng.Platform
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareCallbacks {

    /**
     * 分享回调
     */
    interface ShareCallback {

        /**
         * 当开始进行分享时回调
         */
        fun onStart(platform: Platform?) {}

        /**
         * 分享取消时回调
         */
        fun onCancel(platform: Platform?) {}

        /**
         * 分享出错时回调
         */
        fun onError(platform: Platform?, t: Throwable) {}

        /**
         * 分享结果回调
         */
        fun onSucceed(platform: Platform?)
    }

    /**
     * UMShareListener 代理实现类
     */
    class ShareListener : UMShareListener {

        @JvmField
        var callback: ShareCallback?

        @JvmField
        var appPlatform: Platform

        /**
         * Only QQ, QZONE, WEIXIN, WEIXIN_CIRCLE and SINA map to a Platform. Any other value throws
         * IllegalStateException, so creating the listener fails for unsupported platforms.
         */
        constructor(platform: SHARE_MEDIA, callback: ShareCallback?) {
            this.callback = callback
            appPlatform = when (platform) {
                SHARE_MEDIA.QQ -> Platform.QQ
                SHARE_MEDIA.QZONE -> Platform.QZONE
                SHARE_MEDIA.WEIXIN -> Platform.WECHAT
                SHARE_MEDIA.WEIXIN_CIRCLE -> Platform.CIRCLE
                SHARE_MEDIA.SINA -> Platform.SINA
                else -> {
                    throw IllegalStateException("暂不支持该平台")
                }

            }
        }

        /**
         * Every event passes the stored appPlatform, not its own argument. Start leaves the
         * callback in place so the final outcome can still be delivered.
         */
        override fun onStart(platform: SHARE_MEDIA) {
            callback?.onStart(appPlatform)
        }

        override fun onResult(platform: SHARE_MEDIA) {
            callback?.onSucceed(appPlatform)
            // Dropping the callback means any later event reaches nothing.
            callback = null
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            t.printStackTrace()
            callback?.onError(appPlatform, t)
            callback = null
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            callback?.onCancel(appPlatform)
            callback = null
        }
    }
}
