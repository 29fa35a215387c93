/*
 * Adapts Umeng's auth callbacks to LoginCallback. LoginListener maps the SHARE_MEDIA to the app's
 * Platform once, passes on the start event, and passes on only the first final result.
 */
package com.lorderen.trackbase.login

import com.lorderen.lib.umeng.Platform
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

/** Sign-in with a third-party app through Umeng, reported on the app's Platform. */
class LoginCallbacks {
    /**
     * Only onSucceed must be implemented; the other events do nothing by default.
     */
    interface LoginCallback {
        fun onStart(platform: Platform?) {}
        fun onCancel(platform: Platform?) {}
        fun onError(platform: Platform?, t: Throwable) {}
        fun onSucceed(platform: Platform?, data: Map<String, String>?)
    }

    /** Each sign-in reports once: the callback is dropped after its result, error or cancel. */
    class LoginListener(platform: SHARE_MEDIA, @JvmField var callback: LoginCallback?) : UMAuthListener {
        /**
         * Resolved when the listener is built, as the first Platform whose thirdParty equals the
         * SHARE_MEDIA. If none matches, construction throws, so an unsupported platform fails
         * before any sign-in starts.
         */
        @JvmField
        val appPlatform: Platform = Platform.values().firstOrNull { it.thirdParty == platform }
            ?: throw IllegalStateException("暂不支持该平台")

        /**
         * onStart keeps the callback, because a result still follows.
         */
        override fun onStart(platform: SHARE_MEDIA) {
            callback?.onStart(appPlatform)
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>?) {
            callback?.onSucceed(appPlatform, data)
            // Clearing the callback turns any later Umeng event for this listener into a no-op.
            callback = null
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            callback?.onError(appPlatform, t)
            callback = null
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            callback?.onCancel(appPlatform)
            callback = null
        }
    }
}
