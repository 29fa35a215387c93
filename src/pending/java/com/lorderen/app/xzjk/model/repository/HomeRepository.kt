package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.request.CancelFavorReq
import com.lorderen.app.xzjk.model.response.CommonFavorResultResp
import com.lorderen.app.xzjk.model.response.EcologyRspData
import com.lorderen.app.xzjk.model.response.GetSceneBeanResp
import com.lorderen.app.xzjk.model.response.QueryListColumnResp
import com.lorderen.app.xzjk.model.response.TravelNotifyResp
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.json.GsonUtil
import com.lorderen.trackbase.http.ApiRequest
import com.lorderen.trackbase.request.toAction
import com.lorderen.trackbase.request.toActionRaw

/**
 * Every call here except getTravelInfoList unwraps its reply through wrapParser into the typed
 * result. cancelFavor serialises CancelFavorReq to JSON and merges it with setAll, so the
 * request's field names become the body keys.
 */
object HomeRepository {

    // 获取首页服务建
    fun getHomeService() = ApiRequest.get("xuzhou-base-server/index-service/list")
        .toAction<GetSceneBeanResp>(wrapParser())

    // 获取首页行程信息
    fun getTravelInfoList(): SuspendAction<String> {
        // Page 1 with size 1 fetches only the first trip record. toActionRaw skips wrapParser, so
        // callers get the raw body string and must parse it themselves.
        return ApiRequest.postJson("xuzhou-biz-server/api/travel/getTravelInfoList")
            .add("pageNum", 1)
            .add("pageSize", 1)
            .toActionRaw()
    }

    fun queryAllUnreadMessage() = ApiRequest.postJson("xuzhou-base-server/message-center/query-all-un-read-message")
        .toAction<String>(wrapParser())

    // 资讯点赞
    fun likeInfo(informationId: String?, like: Boolean)=ApiRequest.postJson("xuzhou-base-server/information/likeInfo")
        .add("infoId",informationId)
        .add("like",like)
        .toAction<CommonFavorResultResp>(wrapParser())

    // 收藏资讯
    fun addLifeInfoFavor(infoId: String?)= ApiRequest
        .postJson("xuzhou-biz-server/api/user/favorites/addInformation")
        .add("informationId",infoId)
        .toAction<CommonFavorResultResp>(wrapParser())

    // 生活详情-取消收藏-收藏项目
    fun cancelFavor(req: CancelFavorReq?) =ApiRequest.postJson("xuzhou-biz-server/api/user/favorites/cancel")
        .setAll(GsonUtil.toJson(req))
        .toAction<CommonFavorResultResp>(wrapParser())
    /**
     * 查询文章栏目集合
     */
    fun queryListColumn(pageCode:String) = ApiRequest.postJson("xuzhou-base-server/information/query-list-column")
        .add("pageCode",pageCode)
        .toAction<List<QueryListColumnResp>>(wrapParser())

    /**
     * 查询文章栏目分类集合
     */
    fun queryListColumnCategory(columnCode:String,pageCode:String) = ApiRequest.postJson("xuzhou-base-server/information/query-list-column-category")
        .add("columnCode",columnCode)
        .add("pageCode",pageCode)
        .toAction<List<QueryListColumnResp>>(wrapParser())

    /**
     * Takes no parameters and yields the TravelNotifyResp list unwrapped by wrapParser.
     */
    fun travelNotify() = ApiRequest.get("xuzhou-biz-server/api/travel/notify")
        .toAction<List<TravelNotifyResp>>(wrapParser())

    // 查询智惠生态数据
    fun queryListEcology() = ApiRequest.postJson("xuzhou-base-server/ecology/query-list-ecology")
        .add("pageCode", "home")
        .toAction<List<EcologyRspData>>(wrapParser())



}
