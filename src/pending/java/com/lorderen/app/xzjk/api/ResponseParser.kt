/*
 * Turns each HTTP response into the requested type by first reading it as an ApiResponse envelope
 * and checking its codes. A success code hands back the data field. Session, risk and device
 * failures show a popup or log the user out, then throw CustomCodeException. Other failures throw
 * ParseException so the request's error path runs, and an empty pager result flagged by isRefresh
 * is also raised as an error.
 */
package com.lorderen.app.xzjk.api

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.response.ApiPagerResponse
import com.lorderen.app.xzjk.model.response.ApiResponse
import com.lorderen.app.xzjk.utils.UserUtils
import com.lorderen.app.xzjk.widget.dialog.SingletonPopup
import com.lorderen.lib.mvvmhelper.net.exception.CustomCodeException
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.convertTo
import android.text.TextUtils
import java.io.IOException
import java.lang.reflect.Type

@Parser(name = "Response")
open class ResponseParser<T> : TypeParser<T> {
    constructor() : super()

    constructor(type: Type) : super(type)

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        // 对response进行一次简单封装
        val apiResponse: ApiResponse<*> = response.convertTo(ApiResponse::class, *types)
        var data: Any? = apiResponse.data
        // By operator precedence this reads as (null and String) or (null and Any); a null payload
        // for any other type stays null and is cast to T.
        if (data == null && types[0] == String::class.java || data == null && types[0] == Any::class.java) {
            // 当类型为 String 或 Any 请求成功但是没有数据的时候返回空字符串
            data = ""
        }
        val pagerResponse = data as? ApiPagerResponse<*>
        // This runs before the code checks, so an empty page flagged by isRefresh fails with code
        // 99999 even when the envelope reports success.
        if (pagerResponse != null && pagerResponse.isRefresh() && pagerResponse.isEmpty()) {
            throw ParseException("99999", apiResponse.subDesc ?: apiResponse.basicDesc, response)
        }
        // code 不是成功值时，按错误码处理并走 onError 回调
        if (apiResponse.basicCode != "10000" && apiResponse.basicCode != "200" && apiResponse.code != "200") {
            if (apiResponse.basicCode == "403") {
                SingletonPopup.show(
                    ActivityUtils.getTopActivity(),
                    "login_invalid",
                    StringUtils.getString(R.string.login_invalid)
                )
                throw CustomCodeException(apiResponse.basicCode, apiResponse.basicDesc ?: "")
            }
            if (apiResponse.subCode == "token.loss.effectiveness") {
                SingletonPopup.show(
                    ActivityUtils.getTopActivity(),
                    "login_invalid",
                    StringUtils.getString(R.string.login_invalid)
                )
                throw CustomCodeException(apiResponse.subCode, apiResponse.basicDesc ?: "")
            }
            if (apiResponse.subCode == "user.login.control" || apiResponse.subCode == "user.control") {
                SingletonPopup.show(ActivityUtils.getTopActivity(), "login_risk", apiResponse.subDesc)
                throw CustomCodeException(apiResponse.subCode, apiResponse.subDesc ?: apiResponse.basicDesc ?: "")
            }
            if (apiResponse.subCode == "token.device.invalid") {
                SingletonPopup.show(
                    ActivityUtils.getTopActivity(),
                    "login_kick",
                    StringUtils.getString(R.string.login_kick)
                )
                throw CustomCodeException(apiResponse.subCode, apiResponse.subDesc ?: apiResponse.basicDesc ?: "")
            }
            if (TextUtils.equals(apiResponse.subCode, "user.login.invalid.status")) {
                // Only a logged-in user is cleared and sent back to MainActivity; the exception is
                // thrown either way.
                if (UserUtils.isLogin()) {
                    UserUtils.clearLoginInfo()
                    EventBus.getDefault().post(EventMessage.Logout())
                    MainActivity.start(ActivityUtils.getTopActivity())
                }
                throw CustomCodeException(apiResponse.subCode, apiResponse.subDesc)
            }
            // freeze.ride and need.auth fall through without throwing, so the caller receives the
            // payload despite the failing code. For example, basicCode 500 with subCode need.auth
            // returns data.
            if (apiResponse.subCode != "freeze.ride" && apiResponse.subCode != "need.auth") {
                // The code field becomes the error code when StringUtils.g returns false for it;
                // otherwise basicCode is used.
                if (!StringUtils.g(apiResponse.code)) {
                    throw ParseException(
                        apiResponse.code,
                        apiResponse.subDesc ?: apiResponse.basicDesc ?: apiResponse.message,
                        response
                    )
                }
                throw ParseException(
                    apiResponse.basicCode,
                    apiResponse.subDesc ?: apiResponse.basicDesc ?: apiResponse.message,
                    response
                )
            }
        }
        // The cast is unchecked under erasure, so a mismatched payload fails where the caller uses
        // the value, not here.
        return data as T
    }
}
