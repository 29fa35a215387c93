package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.request.CancelFavorReq
import com.lorderen.app.xzjk.model.response.CommonFavorResultResp
import com.lorderen.app.xzjk.model.response.EcologyRspData
import com.lorderen.app.xzjk.model.response.GetSceneBeanResp
import com.lorderen.app.xzjk.model.response.QueryListColumnResp
import com.lorderen.app.xzjk.model.response.TravelNotifyResp
import com.lorderen.trackbase.async.SuspendAction
import com.blankj.utilcode.util.GsonUtils
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse
import com.lorderen.trackbase.http.toAwaitString

/**
 * Every call here except getTravelInfoList unwraps its reply through the Response parser into the typed
 * result. cancelFavor serialises CancelFavorReq to JSON and merges it with setAll, so the
 * request's field names become the body keys.
 */
object HomeRepository {

    // 获取首页服务建
    fun getHomeService() = RxHttp.get("xuzhou-base-server/index-service/list")
        .toAwaitResponse<GetSceneBeanResp>()

    // 获取首页行程信息
    fun getTravelInfoList(): SuspendAction<String> {
        // Page 1 with size 1 fetches only the first trip record. toAwaitString skips the Response parser, so
        // callers get the raw body string and must parse it themselves.
        return RxHttp.postJson("xuzhou-biz-server/api/travel/getTravelInfoList")
            .add("pageNum", 1)
            .add("pageSize", 1)
            .toAwaitString()
    }

    fun queryAllUnreadMessage() = RxHttp.postJson("xuzhou-base-server/message-center/query-all-un-read-message")
        .toAwaitResponse<String>()

    // 资讯点赞
    fun likeInfo(informationId: String?, like: Boolean)=RxHttp.postJson("xuzhou-base-server/information/likeInfo")
        .add("infoId",informationId)
        .add("like",like)
        .toAwaitResponse<CommonFavorResultResp>()

    // 收藏资讯
    fun addLifeInfoFavor(infoId: String?)= RxHttp
        .postJson("xuzhou-biz-server/api/user/favorites/addInformation")
        .add("informationId",infoId)
        .toAwaitResponse<CommonFavorResultResp>()

    // 生活详情-取消收藏-收藏项目
    fun cancelFavor(req: CancelFavorReq?) =RxHttp.postJson("xuzhou-biz-server/api/user/favorites/cancel")
        .addAll(GsonUtils.toJson(req))
        .toAwaitResponse<CommonFavorResultResp>()
    /**
     * 查询文章栏目集合
     */
    fun queryListColumn(pageCode:String) = RxHttp.postJson("xuzhou-base-server/information/query-list-column")
        .add("pageCode",pageCode)
        .toAwaitResponse<List<QueryListColumnResp>>()

    /**
     * 查询文章栏目分类集合
     */
    fun queryListColumnCategory(columnCode:String,pageCode:String) = RxHttp.postJson("xuzhou-base-server/information/query-list-column-category")
        .add("columnCode",columnCode)
        .add("pageCode",pageCode)
        .toAwaitResponse<List<QueryListColumnResp>>()

    /**
     * Takes no parameters and yields the TravelNotifyResp list unwrapped by the Response parser.
     */
    fun travelNotify() = RxHttp.get("xuzhou-biz-server/api/travel/notify")
        .toAwaitResponse<List<TravelNotifyResp>>()

    // 查询智惠生态数据
    fun queryListEcology() = RxHttp.postJson("xuzhou-base-server/ecology/query-list-ecology")
        .add("pageCode", "home")
        .toAwaitResponse<List<EcologyRspData>>()



}
