/*
 * Turns each raw OkHttp response into the payload type T. It first deserialises the body into an
 * ApiResponse envelope, then normalises null data for String or Any targets and rejects refresh
 * pages that have no items. Finally it classifies the envelope codes. A success code or a listed
 * pass-through subCode returns data. Session-related codes may show a popup and throw
 * CustomCodeException. Any other result throws ParseException carrying the first non-null message.
 */
package com.lorderen.trackbase.network

import android.text.TextUtils
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.response.ApiPagerResponse
import com.lorderen.app.xzjk.model.response.ApiResponse
import com.lorderen.app.xzjk.widget.dialog.SingletonPopup
import com.lorderen.lib.mvvmhelper.net.exception.CustomCodeException
import rxhttp.wrapper.utils.convertTo
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.StringResUtils
import rxhttp.wrapper.parse.TypeParser
import com.blankj.utilcode.util.ActivityUtils
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.annotation.Parser
import rxhttp.wrapper.exception.ParseException

/**
 * The name Response lets RxHttp generate request methods that parse with this class.
 */
@Parser(name = "Response")
open class ApiResponseParser<T> : TypeParser<T> {
    constructor() : super() {}

    constructor(type: Type) : super(type) {}

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        // types holds T's type arguments from TypeParser, so the envelope is deserialised with
        // data already typed as T.
        val resp: ApiResponse<T> = response.convertTo(ApiResponse::class, *types)
        var data: T? = resp.data

        // 一种情况 Response<String> 说明不需要data以及泛型，只需要code,使用Object接收即可
        if (data == null && types[0] == String::class.java
                || data == null && types.get(0) == Any::class.java) {
            // Unchecked cast. It gives callers that only need the code a non-null "" when T is
            // String or Any.
            data = "" as T
        }
        // A refresh page with no items becomes a ParseException coded 99999 instead of an empty
        // result. A page whose isRefresh() is false passes through even when it is empty.
        if (data is ApiPagerResponse<*> && data.isRefresh()) { //只处理分页数据下拉刷新
            if (data.isEmpty()) { //如果是下拉刷新，且没数据
                throw ParseException("99999", resp.subDesc
                        ?: resp.basicDesc, response) //自定义一个异常
            }
        }

        // Any one of the four success fields is enough. Because this check runs first, a success
        // basicCode wins even when subCode is set.
        if (resp.basicCode == "10000" || resp.basicCode == "200" || resp.code == "200" || resp.statecode == "0") {
        } else if (resp.basicCode == "403") {
            SingletonPopup.start(ActivityUtils.getTopActivity(), "login_invalid", StringResUtils.getString(R.string.login_invalid))
            throw CustomCodeException(resp.basicCode, resp.basicDesc ?: "")
        } else if (resp.subCode == "token.loss.effectiveness" ) {
            SingletonPopup.start(ActivityUtils.getTopActivity(), "login_invalid", StringResUtils.getString(R.string.login_invalid))
            throw CustomCodeException(resp.subCode, resp.basicDesc ?: "")
        } else if (resp.subCode == "user.login.control" || resp.subCode == "user.control" ) {

            SingletonPopup.start(ActivityUtils.getTopActivity(), "login_risk",
                resp.subDesc

            )
            throw CustomCodeException(resp.subCode, resp.subDesc ?: resp.basicDesc ?: "")

        } else if (resp.subCode == "token.device.invalid" ) {
            SingletonPopup.start(ActivityUtils.getTopActivity(), "login_kick", StringResUtils.getString(R.string.login_kick))
            throw CustomCodeException(resp.subCode, resp.subDesc ?: resp.basicDesc ?: "")
        } else if (TextUtils.equals(resp.subCode, "user.login.invalid.status")) {
            // Logout, the Logout event and navigation run only if a session is still active, so
            // repeated responses don't repeat them. The exception is thrown either way.
            if (UserSession.isLoggedIn()) {
                UserSession.logout()
                org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage.Logout())
                MainActivity.startFragment(ActivityUtils.getTopActivity())
            }
            throw CustomCodeException(resp.subCode, resp.subDesc)
        } else if (resp.subCode == "freeze.ride" || resp.subCode == "need.auth" || resp.subCode == "out.cancel.ride") {
            //这些业务码直接返回数据
        } else if (resp.subCode == "user.login.null" || resp.subCode == "user.error") {
            //未登录登录失效
            SingletonPopup.start(ActivityUtils.getTopActivity(),
                    "login_invalid",
                    StringResUtils.getString(R.string.login_null),
                    )
            throw CustomCodeException(resp.subCode, resp.basicDesc ?: "")
        } else if (!StringResUtils.isEmpty(resp.code)
                ) {
            // Reached when no earlier code matched and code is non-empty. The message prefers
            // subDesc, then basicDesc, then message.
            val msg =  resp.subDesc ?: resp.basicDesc ?: resp.message
            throw ParseException(resp.code, msg, response)
        } else {
            // code is empty here, so basicCode is reported, with statemsg as the last message
            // fallback.
            val msg = resp.subDesc ?: resp.basicDesc ?: resp.message ?: resp.statemsg
            throw ParseException(resp.basicCode, msg, response)
        }
        // Reached on success, and for freeze.ride, need.auth and out.cancel.ride, which return
        // data without a popup.
        return data as T
    }
}
