/*
 * Both calls go through the push agent's instance for the application; preInit returns at once for
 * a null application, while initPush needs one.
 */
package com.lorderen.trackbase.push

import android.app.Application
import android.util.Log
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback

/** Push set-up: preInit before privacy consent, initPush (registration) after it. */
object PushHelper {
    private const val TAG = "PushHelper"

    @JvmStatic
    fun preInit(application: Application?) {
        application ?: return
        PushAgent.getInstance(application).onAppStart()
    }

    @JvmStatic
    fun initPush(application: Application) {
        // The callback only logs; the device token is neither kept nor returned, and a failure is
        // not passed on.
        PushAgent.getInstance(application).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                Log.i(TAG, "push registered: $deviceToken")
            }

            override fun onFailure(code: String?, message: String?) {
                Log.w(TAG, "push registration failed: $code $message")
            }
        })
    }
}
