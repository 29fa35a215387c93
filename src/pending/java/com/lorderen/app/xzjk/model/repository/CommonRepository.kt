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
import com.lorderen.trackbase.ms.b
import com.lorderen.trackbase.async.a
import com.lorderen.trackbase.us.j
import com.lorderen.trackbase.ws.d
import com.lorderen.trackbase.ws.t
import com.lorderen.trackbase.util.z
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Every method pairs a server path with a result type built by typeOf(...).javaType, which keeps
 * generic arguments such as List<T> that a plain class literal would erase. The type argument of b
 * and the token must name the same type.
 */
object CommonRepository {

    fun addPreference(
            req: AddPreferenceReq
    ): a<CommonResultResp> {
        return t.q0("xuzhou-base-server/preference/add")
                .h1(req)
                .b<CommonResultResp>(d.w<CommonResultResp>(typeOf<CommonResultResp>().javaType))
    }

    fun directConfirm(
            code: String
    ): a<String> {
        // The Kotlin parameter is called code, but it is sent under the key "couponCode".
        return t.s0("xuzhou-biz-server/api/merchant/rights/directConfirm")
                .d1("couponCode",code)
                .b<String>(d.w<String>(typeOf<String>().javaType))
    }

    /**
     * 查询某一布局某一区块的资源
     */
    fun getBoothResource(pageCode: String, boothCode: Array<String>): a<List<BoothResourceRspData>> {
        // boothCode is an array and is passed whole under a single key.
        return t.s0("xuzhou-base-server/booth/query-list-booth-resource")
                .d1("pageCode", pageCode)
                .d1("boothCode", boothCode)
                .b<List<BoothResourceRspData>>(d.w<List<BoothResourceRspData>>(typeOf<List<BoothResourceRspData>>().javaType))
    }

    /**
     * 意见反馈列表
     */
    fun getFeedbackList(req: FeedbackListReq): a<CustomPageResponse<FeedbackListModel>> {
        return t.q0("xuzhou-base-server/user/feedback/customerServiceCenter/getFeedbackList")
                .h1(req)
                .b<CustomPageResponse<FeedbackListModel>>(d.w<CustomPageResponse<FeedbackListModel>>(typeOf<CustomPageResponse<FeedbackListModel>>().javaType))
    }

    /**
     * 查询反馈类型
     */
    fun getFeedbackQuestionType(req: FeedbackQuestionTypeReq): a<List<FeedbackProblemResponse>> {
        return t.q0("xuzhou-base-server/user/problem-config/query-list-problem-config")
                .h1(req)
                .b<List<FeedbackProblemResponse>>(d.w< List<FeedbackProblemResponse>>(typeOf<MutableList<FeedbackProblemResponse>>().javaType))
    }

    /**
     * 意见反馈详情
     */
    fun getFeedbackRecordDetail(id: String): a<FeedbackRecordDetailRsp> {
        // The "{id}" placeholder in the path and the name given next must stay identical, or the
        // id will not be filled in.
        return t.b0("xuzhou-base-server/user/feedback/customerServiceCenter/getFeedbackInfo/{id}")
                .O("id",id)
                .b<FeedbackRecordDetailRsp>(d.w< FeedbackRecordDetailRsp>(typeOf<FeedbackRecordDetailRsp>().javaType))
    }

    /**
     * 查询用户偏好设置列表
     */
    fun getPreferenceList(): a<GetPreferenceResp> {
        return t.b0("xuzhou-base-server/preference/list")
                .b<GetPreferenceResp>(d.w< GetPreferenceResp>(typeOf<GetPreferenceResp>().javaType))
    }

    /**
     * 查询用户选项设置列表
     */
    fun getPreferenceSelected(): a< List<TypeListBean>> {
        return t.b0("xuzhou-base-server/preference/selected")
                .b< List<TypeListBean>>(d.w< List<TypeListBean>>(typeOf<List<TypeListBean>>().javaType))
    }

    /**
     * 当前城市天气
     */
    fun getWeather(cityName: String): a<WeatherResponse> {
        // cityName is passed as given; nothing here checks it for empty input.
        return t.b0("xuzhou-base-server/gaode/weather")
                .d1("cityName",cityName)
                .b<WeatherResponse>(d.w< WeatherResponse>(typeOf<WeatherResponse>().javaType))
    }

    /**
     *页面id获取内容模板
     */
    fun queryListContentTemplate(pageCode: String): a< QueryListContentTemplateResp> {
        return t.s0("xuzhou-base-server/content-template/query-list-content-template")
                .d1("pageCode", pageCode)
                .b< QueryListContentTemplateResp>(d.w<QueryListContentTemplateResp>(typeOf<QueryListContentTemplateResp>().javaType))
    }

    /**
     *内容模板资源
     */
    fun queryListContentTemplateResource(req: GetTemplateResourceReq): a<List<ContentTemplateRspDataResources>> {
        return t.q0("xuzhou-base-server/content-template/query-list-content-template-resource")
                .h1(req)
                .b<List<ContentTemplateRspDataResources>>(d.w< List<ContentTemplateRspDataResources>>(typeOf<List<ContentTemplateRspDataResources>>().javaType))
    }

    /**
     * 查询内容栏目
     */
    fun queryPageColumnCategoryContent(
            req : QueryCategoryContentReq
    ):a<InformationContentPageRspData>{
        // Unlike the h1-based calls, this one passes req through z.v first; changing the request
        // class affects what z.v receives.
        return t.s0("xuzhou-base-server/information/query-page-column-category-content")
             .g1(z.v(req))
             .b<InformationContentPageRspData>(d.w<InformationContentPageRspData>(typeOf<InformationContentPageRspData>().javaType))
    }

    /**
     * 查询资讯首页专栏信息
     */
    fun queryPageColumnCategoryContentHome(): a< List<InformationContentRspData>> {
        return t.b0("xuzhou-base-server/information/query-page-column-category-content-home")
                .b<List<InformationContentRspData>>(d.w< List<InformationContentRspData>>(typeOf<MutableList<InformationContentRspData>>().javaType))
    }

    /**
     * 服务协议
     */
    fun  queryServiceAgreement(): a< ServiceAgreementRspData> {
        // The code is fixed, so this always fetches the "user_service_agreement" entry and no
        // other.
        return t.s0("xuzhou-base-server/service-agreement/query-service-agreement")
                .d1("code","user_service_agreement")
                .b<ServiceAgreementRspData>(d.w<ServiceAgreementRspData>(typeOf<ServiceAgreementRspData>().javaType))
    }

    /**
     * 成就数据埋点
     */
    fun sendAchievementCollect(targetCode: String): a< String> {
        return t.s0("xuzhou-biz-server/api/eventSupport/sendAchievementCollect")
                .d1("targetCode", targetCode)
                .b< String>(d.w<String>(typeOf<String>().javaType))
    }

    /**
     * 任务数据埋点
     */
    fun sendTaskCollect(taskType: String): a< String> {
        return t.s0("xuzhou-biz-server/api/eventSupport/sendTaskCollect")
                .d1("taskType", taskType)
                .b< String>(d.w<String>(typeOf<String>().javaType))
    }

    /**
     * 意见反馈问题提交
     */
    fun submitProblem(req: SubmitProblemReq): a<String> {
        return t.q0("xuzhou-base-server/user/feedback/submit-problem")
                .h1(req)
                .b<String>(d.w<String>(typeOf<String>().javaType))
    }

    /**
     * 上传文件
     */
    fun uploadFile(path: String) : a< String>{
        // The field name "file" is paired with the local path; the path is not checked here.
        val file = j("file", path)
        return t.r0("xuzhou-base-server/upload/img")
                .i1(file)
                .b<String>(d.w<String>(typeOf<String>().javaType))
    }

    /**
     * 上传文件base-64
     */
    fun uploadFileBase64(base64: String) : a< String>{
        return t.s0("xuzhou-base-server/upload/base64-img")
                .d1("base64",base64)
                .b<String>(d.w<String>(typeOf<String>().javaType))
    }

    /**
     * 上传文件base-64
     */
    fun uploadFileBase64Much(base64List: List<String>) : a< List<String>>{
        // The list is wrapped in UploadFileMuchReq rather than sent on its own; an empty list
        // still produces a request.
        val req = UploadFileMuchReq()
        req.base64 = base64List
        return t.s0("xuzhou-base-server/upload/base64-img/much")
                .g1(z.v(req))
                .b<List<String>>(d.w<List<String>>(typeOf<MutableList<String>>().javaType))
    }
}
