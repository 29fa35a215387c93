/*
 * Sends identity-verification requests to the base server as JSON POSTs and unwraps each reply
 * through the Response parser into a typed result. certifyUser serialises CertifyUserReq with
 * GsonUtils and merges that JSON object into the body via addAll, so the request's field names
 * become the body keys. The other two calls add their parameters one by one.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.request.CertifyUserReq
import com.lorderen.app.xzjk.model.response.CertifyUserResp
import com.lorderen.app.xzjk.model.response.CommonResultResp
import com.lorderen.app.xzjk.model.response.GetSceneTypesResp
import com.blankj.utilcode.util.GsonUtils
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse

object IdentityAuthRepository {
    // 提交实名
    fun certifyUser(req: CertifyUserReq) = RxHttp
        .postJson("xuzhou-base-server/certify/certifyUser")
        .addAll(GsonUtils.toJson(req))
        .toAwaitResponse<CertifyUserResp>()

    // 获取可用实名
    fun getSceneTypes(mobile : String,scene: String?) = RxHttp
        .postJson("xuzhou-base-server/certify/getSceneTypes")
        .add("mobile",mobile)
        .add("scene",scene)
        .toAwaitResponse<GetSceneTypesResp>()

    // 实名认证上传
    fun realNameIdentityAuth(fullName: String, identityCard: String) =RxHttp
        .postJson("xuzhou-base-server/user/realName")
        .add("fullName",fullName)
        .add("identityCard",identityCard)
        .toAwaitResponse<CommonResultResp>()
}
