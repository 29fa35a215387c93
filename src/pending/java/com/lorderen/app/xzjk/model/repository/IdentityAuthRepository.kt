package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.request.CertifyUserReq
import com.lorderen.app.xzjk.model.response.CertifyUserResp
import com.lorderen.app.xzjk.model.response.CommonResultResp
import com.lorderen.app.xzjk.model.response.GetSceneTypesResp
import com.lorderen.trackbase.util.GsonUtils
import com.lorderen.trackbase.http.ApiRequest
import com.lorderen.trackbase.request.toAction

/**
 * certifyUser serialises the whole CertifyUserReq with GsonUtils and merges it via setAll, so its
 * field names become the JSON keys. getSceneTypes passes scene through even when it is null.
 */
object IdentityAuthRepository {
    // 提交实名
    fun certifyUser(req: CertifyUserReq) = ApiRequest
        .postJson("xuzhou-base-server/certify/certifyUser")
        .setAll(GsonUtils.toJson(req))
        .toAction<CertifyUserResp>(wrapParser())

    // 获取可用实名
    fun getSceneTypes(mobile : String,scene: String?) = ApiRequest
        .postJson("xuzhou-base-server/certify/getSceneTypes")
        .add("mobile",mobile)
        .add("scene",scene)
        .toAction<GetSceneTypesResp>(wrapParser())

    // 实名认证上传
    fun realNameIdentityAuth(fullName: String, identityCard: String) =ApiRequest
        .postJson("xuzhou-base-server/user/realName")
        .add("fullName",fullName)
        .add("identityCard",identityCard)
        .toAction<CommonResultResp>(wrapParser())
}
