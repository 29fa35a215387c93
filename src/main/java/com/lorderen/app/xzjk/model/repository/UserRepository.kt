/*
 * Wraps the account-related backend endpoints in one stateless singleton. Each method builds an
 * RxHttp POST or GET request against a relative server path and returns it as a SuspendAction
 * typed to the expected response. Payloads are sent in one of two ways: a whole request object is
 * serialized with Gson and merged in through addAll, or individual fields are added with add. The
 * caller's identity goes in either an "authorization" header holding a token or an "accessKey"
 * header, depending on the endpoint. Two methods read shared state when they are called: register
 * takes the device id from AppEnvironment, and changePwd takes the mobile number from UserSession.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.data.UserInfo
import com.lorderen.app.xzjk.model.request.LoginRequest
import com.lorderen.app.xzjk.model.request.RegisterRequest
import com.lorderen.app.xzjk.model.request.UpdateUserInfoReq
import com.lorderen.app.xzjk.model.response.ApiPagerResponse
import com.lorderen.app.xzjk.model.response.AriticleResponse
import com.lorderen.app.xzjk.model.response.CancelAccountResponse
import com.lorderen.app.xzjk.model.response.CheckMobileRegisterResp
import com.lorderen.app.xzjk.model.response.CommonResultResp
import com.lorderen.app.xzjk.model.response.LoginResp
import com.lorderen.app.xzjk.model.response.ParkingTokenResp
import com.lorderen.app.xzjk.model.response.RegisterResp
import com.lorderen.app.xzjk.model.response.TokenConvertResp
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.config2.AppEnvironment
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse
import com.blankj.utilcode.util.GsonUtils

object UserRepository {

    /**
     * Every property Gson writes from the LoginRequest becomes a body field, so a property added
     * to LoginRequest is sent without any change here.
     */
    fun login(request: LoginRequest): SuspendAction<LoginResp> {
        return RxHttp.postJson("xuzhou-base-server/user/loginApp")
            .addAll(GsonUtils.toJson(request)).toAwaitResponse<LoginResp>()
    }

    /**
     * Uses the same endpoint and the same serialized body as login. The only difference is the
     * extra accessKey header.
     */
    fun loginByAccessKey(accessKey: String, request: LoginRequest): SuspendAction<LoginResp> {
        return RxHttp.postJson("xuzhou-base-server/user/loginApp")
            .addHeader("accessKey", accessKey)
            .addAll(GsonUtils.toJson(request)).toAwaitResponse<LoginResp>()
    }

    fun logout(): SuspendAction<CommonResultResp> {
        // Gson serializes a bare Any() to an empty JSON object, so the body carries no fields even
        // though it is still a JSON POST.
        return RxHttp.postJson("xuzhou-base-server/user/logout")
            .addAll(GsonUtils.toJson(Any())).toAwaitResponse<CommonResultResp>()
    }

    fun getUserInfo(token: String): SuspendAction<UserInfo> {
        // Sends no body fields. The token goes out as the authorization header, and the response
        // type is inferred from the declared return type.
        return RxHttp.postJson("xuzhou-base-server/user/getUserInfo")
            .addHeader("authorization", token).toAwaitResponse()
    }

    fun register(mobile: String, password: String, code: String): SuspendAction<RegisterResp> {
        // Callers supply only the three user inputs. Channel and osType are fixed here, and
        // deviceId is read from AppEnvironment each time this runs.
        val req = RegisterRequest()
        req.mobile = mobile
        req.password = password
        req.code = code
        req.channel = "APP"
        req.osType = "android"
        req.deviceId = AppEnvironment.utdid2
        return RxHttp.postJson("xuzhou-base-server/user/register")
            .addAll(GsonUtils.toJson(req)).toAwaitResponse<RegisterResp>()
    }


    fun forgetPassword(request: LoginRequest): SuspendAction<CommonResultResp> {
        return RxHttp.postJson("xuzhou-base-server/user/forgetPassword")
            .addAll(GsonUtils.toJson(request)).toAwaitResponse<CommonResultResp>()
    }

    fun initPassword(mobile: String, password: String, authorizaton: String?): SuspendAction<CommonResultResp> {
        // mobile and password go as separate body fields rather than a serialized object. The
        // nullable authorizaton is passed straight through as the header value.
        return RxHttp.postJson("xuzhou-base-server/user/initPassword")
            .add("mobile", mobile)
            .add("password", password)
            .addHeader("authorization", authorizaton).toAwaitResponse()
    }

    fun changePwd(accessKey: String, password: String, verifyCode: String): SuspendAction<CommonResultResp> {
        return RxHttp.postJson("xuzhou-base-server/user/changePassword")
            .add("password", password)
            .add("mobile", UserSession.loadUser().fullMobile)
            .add("verifyCode", verifyCode)
            .addHeader("accessKey", accessKey).toAwaitResponse<CommonResultResp>()
    }

    fun updateUserInfo(req: UpdateUserInfoReq): SuspendAction<CommonResultResp> {
        // The update object is serialized whole, as in login.
        return RxHttp.postJson("xuzhou-base-server/user/updateUserInfo")
            .addAll(GsonUtils.toJson(req)).toAwaitResponse<CommonResultResp>()
    }

    fun bindThirdAccount(operation: String?, thirdCode: String?, type: String?): SuspendAction<CommonResultResp> {

        // All three nullable arguments are added as body fields, and no identity header is set.
        return RxHttp.postJson("xuzhou-base-server/user/bindThirdAcc")
            .add("operation", operation)
            .add("thirdCode", thirdCode)
            .add("type", type)
            .toAwaitResponse<CommonResultResp>()
    }

    fun applyCancel(accessKey: String?): SuspendAction<CancelAccountResponse> {
        // Applying for cancellation identifies the user by accessKey, whereas revokeApplyCancel
        // below uses an authorization token.
        return RxHttp.postJson("xuzhou-base-server/user/applyCancel")
            .addHeader("accessKey", accessKey)
            .toAwaitResponse<CancelAccountResponse>()
    }

    fun getParkingToken(): SuspendAction<ParkingTokenResp> {
        // Unlike the other methods, this one uses postBody with setBody, sending an empty object
        // as the raw body instead of building JSON fields.
        return RxHttp.postBody("xuzhou-base-server/parking/getToken")
            .setBody(Any())
            .toAwaitResponse<ParkingTokenResp>()
    }

    fun revokeApplyCancel(token: String?): SuspendAction<CancelAccountResponse> {
        return RxHttp.postJson("xuzhou-base-server/user/revokeApplyCancel")
            .addHeader("authorization", token)
            .toAwaitResponse<CancelAccountResponse>()
    }

    fun bindMobile(
        mobile: String, verifyCode: String, pwd: String, authToken: String
    ): SuspendAction<CommonResultResp> {
        return RxHttp.postJson("xuzhou-base-server/user/bindMobile")
            .add("mobile", mobile)
            .add("verifyCode", verifyCode)
            .add("password", pwd)
            .addHeader("authorization", authToken)
            .toAwaitResponse<CommonResultResp>()
    }

    fun bindMobileForThird(
        mobile: String,
        verifyCode: String,
        authToken: String,
        thirdCode: String,
        bindType: String,
        coverMobile: Boolean,
        deviceId: String
    ): SuspendAction<String> {
        // thirdCode is sent under the field name "thirdId", and coverMobile goes as a Boolean. The
        // reply is read as a plain String rather than a response object.
        return RxHttp.postJson("xuzhou-base-server/user/bindMobileForThird")
            .add("mobile", mobile)
            .add("verifyCode", verifyCode)
            .add("thirdId", thirdCode)
            .addHeader("authorization", authToken)
            .add("bindType", bindType)
            .add("coverMobile", coverMobile)
            .add("deviceId", deviceId)
            .toAwaitResponse<String>()
    }

    fun changeMobile(
        accessKey: String,
        mobile: String,
        verifyCode: String
    ): SuspendAction<CommonResultResp> {
        // Authenticates with accessKey, whereas bindMobile uses an authorization header.
        return RxHttp.postJson("xuzhou-base-server/user/changeMobile")
            .add("mobile", mobile)
            .add("verifyCode", verifyCode)
            .addHeader("accessKey", accessKey)
            .toAwaitResponse<CommonResultResp>()
    }

    fun checkMobileRegister(phone: String): SuspendAction<CheckMobileRegisterResp> {
        // Sends no identity header, only the number to check.
        return RxHttp.postJson("xuzhou-base-server/user/checkMobileRegister")
            .add("mobile", phone)
            .toAwaitResponse()
    }

    fun getTokenConvert(): SuspendAction<TokenConvertResp> {
        // Targets the xuzhou-shop service prefix rather than xuzhou-base-server, with no
        // parameters or headers set here.
        return RxHttp.get("xuzhou-shop/bizLogin/tokenConvert")
            .toAwaitResponse<TokenConvertResp>()
    }


    fun getList(page: Int): SuspendAction<ApiPagerResponse<AriticleResponse>> {
        // %1$d is a positional format slot, and the backslash stops Kotlin from reading $d as a
        // template. RxHttp.get fills the slot with page, so page 3 yields
        // "xuzhou-base-server/article/list/3/json".
        val url = "xuzhou-base-server/article/list/%1\$d/json"
        return RxHttp.get(url, page)
            .toAwaitResponse<ApiPagerResponse<AriticleResponse>>()
    }


}
