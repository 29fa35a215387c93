/*
 * Wraps the endpoints the app calls for user preferences, booth and content-template resources,
 * information columns, feedback, weather, the service agreement, achievement and task tracking,
 * and image upload. Each method builds one request and returns it as a SuspendAction, and the
 * object holds no state, so the calls have no required order. Requests take one of five shapes: a
 * request object through setBody, named JSON fields through add, a Gson-serialized object spread
 * with addAll, a GET with path or parameters, or a multipart form. The file-level opt-in covers
 * the experimental typeOf(...).javaType behind every result token.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.data.ContentTemplateRspDataResources
import com.lorderen.app.xzjk.model.data.TypeListBean
import com.lorderen.app.xzjk.model.request.AddPreferenceReq
import com.lorderen.app.xzjk.model.request.FeedbackListReq
import com.lorderen.app.xzjk.model.request.FeedbackQuestionTypeReq
import com.lorderen.app.xzjk.model.request.GetTemplateResourceReq
import com.lorderen.app.xzjk.model.request.QueryCategoryContentReq
import com.lorderen.app.xzjk.model.request.SubmitProblemReq
import com.lorderen.app.xzjk.model.request.UploadFileMuchReq
import com.lorderen.app.xzjk.model.response.BoothResourceRspData
import com.lorderen.app.xzjk.model.response.CommonResultResp
import com.lorderen.app.xzjk.model.response.CustomPageResponse
import com.lorderen.app.xzjk.model.response.FeedbackListModel
import com.lorderen.app.xzjk.model.response.FeedbackProblemResponse
import com.lorderen.app.xzjk.model.response.FeedbackRecordDetailRsp
import com.lorderen.app.xzjk.model.response.GetPreferenceResp
import com.lorderen.app.xzjk.model.response.InformationContentPageRspData
import com.lorderen.app.xzjk.model.response.InformationContentRspData
import com.lorderen.app.xzjk.model.response.QueryListContentTemplateResp
import com.lorderen.app.xzjk.model.response.ServiceAgreementRspData
import com.lorderen.app.xzjk.model.response.WeatherResponse
import com.lorderen.trackbase.http.toAwait
import com.lorderen.trackbase.async.SuspendAction
import rxhttp.wrapper.entity.UpFile
import com.lorderen.trackbase.http.wrapResponseParser
import com.lorderen.trackbase.http.RxHttp
import com.blankj.utilcode.util.GsonUtils
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Every method pairs a server path with a result type built by typeOf(...).javaType, which keeps
 * generic arguments such as List<T> that a plain class literal would erase. The type argument of toAwait
 * and the token must name the same type.
 */
object CommonRepository {

    /**
     * setBody sends the whole AddPreferenceReq as the body, so every serialized field of that
     * class reaches the server.
     */
    fun addPreference(
            req: AddPreferenceReq
    ): SuspendAction<CommonResultResp> {
        return RxHttp.postBody("xuzhou-base-server/preference/add")
                .setBody(req)
                .toAwait<CommonResultResp>(wrapResponseParser<CommonResultResp>(typeOf<CommonResultResp>().javaType))
    }

    /**
     * The parameter named code is sent under the JSON key couponCode, so renaming the parameter
     * does not change the request.
     */
    fun directConfirm(
            code: String
    ): SuspendAction<String> {
        return RxHttp.postJson("xuzhou-biz-server/api/merchant/rights/directConfirm")
                .add("couponCode",code)
                .toAwait<String>(wrapResponseParser<String>(typeOf<String>().javaType))
    }

    /**
     * 查询某一布局某一区块的资源
     */
    fun getBoothResource(pageCode: String, boothCode: Array<String>): SuspendAction<List<BoothResourceRspData>> {
        // The whole boothCode array goes in a single field, so one request can fetch resources for
        // several booths of the same page.
        return RxHttp.postJson("xuzhou-base-server/booth/query-list-booth-resource")
                .add("pageCode", pageCode)
                .add("boothCode", boothCode)
                .toAwait<List<BoothResourceRspData>>(wrapResponseParser<List<BoothResourceRspData>>(typeOf<List<BoothResourceRspData>>().javaType))
    }

    /**
     * 意见反馈列表
     */
    fun getFeedbackList(req: FeedbackListReq): SuspendAction<CustomPageResponse<FeedbackListModel>> {
        // The reply is a CustomPageResponse wrapping FeedbackListModel items. The nested generic
        // survives only because the token is built with typeOf and not with a class literal.
        return RxHttp.postBody("xuzhou-base-server/user/feedback/customerServiceCenter/getFeedbackList")
                .setBody(req)
                .toAwait<CustomPageResponse<FeedbackListModel>>(wrapResponseParser<CustomPageResponse<FeedbackListModel>>(typeOf<CustomPageResponse<FeedbackListModel>>().javaType))
    }

    /**
     * 查询反馈类型
     */
    fun getFeedbackQuestionType(req: FeedbackQuestionTypeReq): SuspendAction<List<FeedbackProblemResponse>> {
        // The token uses MutableList while the declared type is List. On the JVM both map to
        // java.util.List, so the parsed type is the same.
        return RxHttp.postBody("xuzhou-base-server/user/problem-config/query-list-problem-config")
                .setBody(req)
                .toAwait<List<FeedbackProblemResponse>>(wrapResponseParser< List<FeedbackProblemResponse>>(typeOf<MutableList<FeedbackProblemResponse>>().javaType))
    }

    /**
     * 意见反馈详情
     */
    fun getFeedbackRecordDetail(id: String): SuspendAction<FeedbackRecordDetailRsp> {
        // addPath fills the {id} placeholder in the path, so the name given to addPath must match
        // the text inside the braces exactly.
        return RxHttp.get("xuzhou-base-server/user/feedback/customerServiceCenter/getFeedbackInfo/{id}")
                .addPath("id",id)
                .toAwait<FeedbackRecordDetailRsp>(wrapResponseParser< FeedbackRecordDetailRsp>(typeOf<FeedbackRecordDetailRsp>().javaType))
    }

    /**
     * 查询用户偏好设置列表
     */
    fun getPreferenceList(): SuspendAction<GetPreferenceResp> {
        // A plain GET with no parameters that returns the full preference catalogue as one
        // GetPreferenceResp object.
        return RxHttp.get("xuzhou-base-server/preference/list")
                .toAwait<GetPreferenceResp>(wrapResponseParser< GetPreferenceResp>(typeOf<GetPreferenceResp>().javaType))
    }

    /**
     * 查询用户选项设置列表
     */
    fun getPreferenceSelected(): SuspendAction< List<TypeListBean>> {
        // Same server area as getPreferenceList, but this one returns the user's current
        // selections as a bare list of TypeListBean.
        return RxHttp.get("xuzhou-base-server/preference/selected")
                .toAwait< List<TypeListBean>>(wrapResponseParser< List<TypeListBean>>(typeOf<List<TypeListBean>>().javaType))
    }

    /**
     * 当前城市天气
     */
    fun getWeather(cityName: String): SuspendAction<WeatherResponse> {
        // On this GET, cityName is attached as a request parameter and not as a body field.
        return RxHttp.get("xuzhou-base-server/gaode/weather")
                .add("cityName",cityName)
                .toAwait<WeatherResponse>(wrapResponseParser< WeatherResponse>(typeOf<WeatherResponse>().javaType))
    }

    /**
     *页面id获取内容模板
     */
    fun queryListContentTemplate(pageCode: String): SuspendAction< QueryListContentTemplateResp> {
        // Only pageCode is sent. The returned template response is what
        // queryListContentTemplateResource later reads through its own request object.
        return RxHttp.postJson("xuzhou-base-server/content-template/query-list-content-template")
                .add("pageCode", pageCode)
                .toAwait< QueryListContentTemplateResp>(wrapResponseParser<QueryListContentTemplateResp>(typeOf<QueryListContentTemplateResp>().javaType))
    }

    /**
     *内容模板资源
     */
    fun queryListContentTemplateResource(req: GetTemplateResourceReq): SuspendAction<List<ContentTemplateRspDataResources>> {
        // The reply is a list of ContentTemplateRspDataResources. The List type argument must
        // match in all three places, or items parse into a different shape.
        return RxHttp.postBody("xuzhou-base-server/content-template/query-list-content-template-resource")
                .setBody(req)
                .toAwait<List<ContentTemplateRspDataResources>>(wrapResponseParser< List<ContentTemplateRspDataResources>>(typeOf<List<ContentTemplateRspDataResources>>().javaType))
    }

    /**
     * 查询内容栏目
     */
    fun queryPageColumnCategoryContent(
            req : QueryCategoryContentReq
    ):SuspendAction<InformationContentPageRspData>{
        // Unlike the setBody-based calls, this one passes req through GsonUtils.toJson first; changing the request
        // class affects what GsonUtils.toJson receives.
        return RxHttp.postJson("xuzhou-base-server/information/query-page-column-category-content")
             .addAll(GsonUtils.toJson(req))
             .toAwait<InformationContentPageRspData>(wrapResponseParser<InformationContentPageRspData>(typeOf<InformationContentPageRspData>().javaType))
    }

    /**
     * 查询资讯首页专栏信息
     */
    fun queryPageColumnCategoryContentHome(): SuspendAction< List<InformationContentRspData>> {
        // A GET with no parameters. As in getFeedbackQuestionType, the MutableList token and the
        // List return type resolve to the same java.util.List.
        return RxHttp.get("xuzhou-base-server/information/query-page-column-category-content-home")
                .toAwait<List<InformationContentRspData>>(wrapResponseParser< List<InformationContentRspData>>(typeOf<MutableList<InformationContentRspData>>().javaType))
    }

    /**
     * 服务协议
     */
    fun  queryServiceAgreement(): SuspendAction< ServiceAgreementRspData> {
        // The agreement code is fixed to "user_service_agreement", so this method always fetches
        // that one agreement and callers cannot choose another.
        return RxHttp.postJson("xuzhou-base-server/service-agreement/query-service-agreement")
                .add("code","user_service_agreement")
                .toAwait<ServiceAgreementRspData>(wrapResponseParser<ServiceAgreementRspData>(typeOf<ServiceAgreementRspData>().javaType))
    }

    /**
     * 成就数据埋点
     */
    fun sendAchievementCollect(targetCode: String): SuspendAction< String> {
        // targetCode is the only field sent, and the reply's data is decoded as a String.
        return RxHttp.postJson("xuzhou-biz-server/api/eventSupport/sendAchievementCollect")
                .add("targetCode", targetCode)
                .toAwait< String>(wrapResponseParser<String>(typeOf<String>().javaType))
    }

    /**
     * 任务数据埋点
     */
    fun sendTaskCollect(taskType: String): SuspendAction< String> {
        // Mirrors sendAchievementCollect, but it posts to the task endpoint and sends the value
        // under the key taskType.
        return RxHttp.postJson("xuzhou-biz-server/api/eventSupport/sendTaskCollect")
                .add("taskType", taskType)
                .toAwait< String>(wrapResponseParser<String>(typeOf<String>().javaType))
    }

    /**
     * 意见反馈问题提交
     */
    fun submitProblem(req: SubmitProblemReq): SuspendAction<String> {
        // The whole SubmitProblemReq goes as the body through setBody, and the reply is decoded as
        // a String.
        return RxHttp.postBody("xuzhou-base-server/user/feedback/submit-problem")
                .setBody(req)
                .toAwait<String>(wrapResponseParser<String>(typeOf<String>().javaType))
    }

    /**
     * 上传文件
     */
    fun uploadFile(path: String) : SuspendAction< String>{
        // The form part is named "file", which is the part name the upload endpoint receives. path
        // points to the local file whose content is uploaded.
        val file = UpFile("file", path)
        // postForm builds a multipart form request, unlike the JSON posts used elsewhere, so the
        // file goes as a form part and not as encoded text.
        return RxHttp.postForm("xuzhou-base-server/upload/img")
                .addFile(file)
                .toAwait<String>(wrapResponseParser<String>(typeOf<String>().javaType))
    }

    /**
     * 上传文件base-64
     */
    fun uploadFileBase64(base64: String) : SuspendAction< String>{
        // The whole image travels as a single base64 string in the JSON field "base64", so the
        // body grows with the size of the image.
        return RxHttp.postJson("xuzhou-base-server/upload/base64-img")
                .add("base64",base64)
                .toAwait<String>(wrapResponseParser<String>(typeOf<String>().javaType))
    }

    /**
     * 上传文件base-64
     */
    fun uploadFileBase64Much(base64List: List<String>) : SuspendAction< List<String>>{
        // The list is wrapped in UploadFileMuchReq so Gson can serialize it into a JSON object.
        val req = UploadFileMuchReq()
        req.base64 = base64List
        // addAll spreads the top-level fields of that serialized JSON into the request. The
        // List<String> reply uses a MutableList token, which maps to the same java.util.List.
        return RxHttp.postJson("xuzhou-base-server/upload/base64-img/much")
                .addAll(GsonUtils.toJson(req))
                .toAwait<List<String>>(wrapResponseParser<List<String>>(typeOf<MutableList<String>>().javaType))
    }
}
