/*
 * Receives WeChat SDK callbacks for this app and passes sign-in results to the listener held by
 * WeChatPayHelper. onCreate creates the API with the app id and passes the launching intent to
 * handleIntent, which then calls onReq or onResp on this activity. onResp reports the auth code, a
 * cancel or an error, then finishes the activity. onResume also schedules a finish one second
 * later through the main-thread handler.
 */
package com.lorderen.app.xzjk.wxapi

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lorderen.trackbase.wechat.WeChatPayHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {

    private val wxManager = WeChatPayHelper.getInstance()
    private var wxApi: IWXAPI? = null

    /**
     * Message 1 finishes the activity; any other code is ignored.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
			when (msg.what) {
				1 -> finish()
			}
		}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, WeChatPayHelper.APP_ID)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
         when(baseReq.type){

        }
    }

    override fun onResp(baseResp: BaseResp) {
        // Only sign-in responses reach the listener; any other response type, or a null listener,
        // just finishes the activity.
        if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            if (WeChatPayHelper.getInstance().authListener != null) {
                when(baseResp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        if (WeChatPayHelper.getInstance().authListener != null) {
                            // The cast holds because the type check above matched
                            // COMMAND_SENDAUTH, which the SDK delivers as a SendAuth.Resp.
                            val authResp = baseResp as SendAuth.Resp
                            val code: String = authResp.code //即为所需的code
                            WeChatPayHelper.getInstance().authListener.onSuccess(code)
                        }
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        WeChatPayHelper.getInstance().authListener.onCancel()
                    }
                    else -> {
                        WeChatPayHelper.getInstance().authListener.onError()
                    }
                }
            }
        }
        finish()
    }


    public override fun onResume() {
        super.onResume()
        // Finishes the activity one second after it resumes, even if onResp is never called.
        handler.sendEmptyMessageDelayed(1, 1000)
    }
}
