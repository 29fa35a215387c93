/*
 * Wraps the app's travel, address, line-favorite and route-reminder server calls as functions that
 * each build one HTTP request and return its awaitable result. Most calls post JSON to a relative
 * path. They fill the body either from a request object serialized by GsonUtils through addAll, or
 * from single add pairs. They then hand the reply to wrapResponseParser with the payload type as a
 * java.lang.reflect.Type. getNearByIcon differs: it sends a GET to a host read from the
 * xzjk.server system property, falls back to a fixed base, and yields the raw body as a string.
 * The object holds no state, so the calls are independent and need no order;
 * getNearBusRecommendAll asks for page 1 with a page size of 5000, taking up to 5000 entries in
 * one request.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.request.AddHomeCompanyAddressReq
import com.lorderen.app.xzjk.model.request.AddUserTravelReq
import com.lorderen.app.xzjk.model.request.CloseRouteRemindReq
import com.lorderen.app.xzjk.model.request.OpenRouteRemindReq
import com.lorderen.app.xzjk.model.request.QueryHomeCompanyAddressReq
import com.lorderen.app.xzjk.model.request.TravelNearbyReq
import com.lorderen.app.xzjk.model.response.CloseRouteRemindResponse
import com.lorderen.app.xzjk.model.response.CustomPageResponse
import com.lorderen.app.xzjk.model.response.NearRecommendAllResponse
import com.lorderen.app.xzjk.model.response.NearRecommendResponse
import com.lorderen.app.xzjk.model.response.OftenAddressResponse
import com.lorderen.app.xzjk.model.response.OpenRemindResponse
import com.lorderen.app.xzjk.model.response.TravelNearbyResp
import com.lorderen.trackbase.http.toAwait
import com.lorderen.trackbase.http.toAwaitString
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.wrapResponseParser
import com.blankj.utilcode.util.GsonUtils

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The opt-in is needed because the javaType extension on KType, used by every typed parser below,
 * is marked ExperimentalStdlibApi; without it those calls would need opt-in at compile time.
 */
@OptIn(ExperimentalStdlibApi::class)
object TravelRepository {
    /**
     * Saves a frequently used address; the payload type is Any, so callers get no typed data back,
     * only the wrapped reply.
     */
    fun setCollectHomeOrCompanyAddress(req: AddHomeCompanyAddressReq) = RxHttp.postJson("xuzhou-biz-server/api/oftenAddress/add")
        .addAll(GsonUtils.toJson(req)).toAwait(wrapResponseParser<Any>(typeOf<Any>().javaType))

    /**
     * typeOf keeps the generic argument, so the parser receives List<OftenAddressResponse> rather
     * than an erased List and can build elements of that class.
     */
    fun getCollectHomeOrCompanyAddress(req: QueryHomeCompanyAddressReq) =
        RxHttp.postJson("xuzhou-biz-server/api/oftenAddress/list").addAll(GsonUtils.toJson(req))
            .toAwait(wrapResponseParser<List<OftenAddressResponse>>(typeOf<List<OftenAddressResponse>>().javaType))

    /*
    * 增加搜索出行记录
    * */
    fun addUserTravel(req: AddUserTravelReq) =
        RxHttp.postJson("xuzhou-biz-server/api/travel/addUserTravel").addAll(GsonUtils.toJson(req))
            .toAwait(wrapResponseParser<Any>(typeOf<Any>().javaType))

    /*
    * 获取附近
    * */
    fun getTravelNearby(travelNearbyReq: TravelNearbyReq) =
        RxHttp.postJson("xuzhou-biz-server/api/common/getStation/list").addAll(GsonUtils.toJson(travelNearbyReq))
            .toAwait(wrapResponseParser<List<TravelNearbyResp>>(typeOf<List<TravelNearbyResp>>().javaType))

    /**
     * 实时行情下的推荐线路
     */
    fun getNearBusRecommend(lat: Double, lon: Double) =
        RxHttp.postJson("xuzhou-biz-server/api/realtimeBus/getRecommendLineWithRealtime").add("lat", lat)
            .add("lon", lon)
            .toAwait(wrapResponseParser<List<NearRecommendResponse>>(typeOf<List<NearRecommendResponse>>().javaType))


    /**
     * 获取附近站点数据
     */
    fun getNearByIcon(adcode: String, lat: Double, lon: Double, bikemodel: String, pbradius: String) =
       RxHttp.get((System.getProperty("xzjk.server") ?: "https://map.esstation.com/") + "xuzhou/stationapi")
            .add("adcode", adcode).add("lat", lat).add("lon", lon).add("bikemodel", bikemodel).add("pbradius", pbradius)
            .toAwaitString()

    //推荐线路大全
    fun getNearBusRecommendAll() = RxHttp.postJson("xuzhou-biz-server/api/common/station/list")
        .add("pageNum", 1).add("pageSize", 5000)
        .toAwait(wrapResponseParser<CustomPageResponse<NearRecommendAllResponse>>(typeOf<CustomPageResponse<NearRecommendAllResponse>>().javaType))

    //收藏线路
    fun addLine(lineCode: String, lineDirectionType: Int) =
        RxHttp.postJson("xuzhou-biz-server/api/user/favorites/addLine").add("lineCode", lineCode)
            .add("lineDirectionType", lineDirectionType).toAwait(wrapResponseParser<Any>(typeOf<Any>().javaType))

    //从收藏线路中删除
    fun cancelLine(lineCode: String, lineDirectionType: Int, type: Int) =
        RxHttp.postJson("xuzhou-biz-server/api/user/favorites/cancel").add("lineCode", lineCode)
            .add("lineDirectionType", lineDirectionType).add("type", type)
            .toAwait(wrapResponseParser<Any>(typeOf<Any>().javaType))

    //打开公交实时预报
    fun openRouteRemind(req: OpenRouteRemindReq) =
        RxHttp.postJson("xuzhou-biz-server/api/routeRemind/openRouteRemind").addAll(GsonUtils.toJson(req))
            .toAwait(wrapResponseParser<OpenRemindResponse>(typeOf<OpenRemindResponse>().javaType))

    //关闭公交实时预报
    fun closeRouteRemind(req: CloseRouteRemindReq) =
        RxHttp.postJson("xuzhou-biz-server/api/routeRemind/closeRouteRemind").addAll(GsonUtils.toJson(req))
            .toAwait(wrapResponseParser<CloseRouteRemindResponse>(typeOf<CloseRouteRemindResponse>().javaType))
}
