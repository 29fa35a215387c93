/*
 * Each of the four calls builds one request to a xuzhou-biz-server member-centre path, pairs it
 * with a parser that wrapResponseParser makes from the Java type of the expected response, and
 * returns the SuspendAction from toAwait for that type. The opt-in is needed because the standard
 * library marks javaType on typeOf as experimental. Nothing is cached or shared, so every call
 * builds a fresh request and parser.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.response.MemberRightsResponse
import com.lorderen.app.xzjk.model.response.NumberPersonalMedalsResponse
import com.lorderen.app.xzjk.model.response.PrizeCountResponse
import com.lorderen.app.xzjk.model.response.UserPointsResponse
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.http.toAwait
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.wrapResponseParser
import rxhttp.wrapper.parse.Parser

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * <pre>
 *     desc   : 会员中心相关的网络请求
 * </pre>
 */
object MemberRepository {

  /**
   * 查询会员权益
   */
  fun getMemberRights(): SuspendAction<MemberRightsResponse> {
    val request = RxHttp
        .get(
            "xuzhou-biz-server/api/person/center/count"
        )

    // typeOf is resolved at compile time, so javaType gives wrapResponseParser the exact Type of
    // the result class to decode into.
    val converter: Parser<MemberRightsResponse> = wrapResponseParser<MemberRightsResponse>(
        typeOf<MemberRightsResponse>().javaType
    )
    return request.toAwait(converter)
  }

  /**
   * 获取个人勋章数量
   */
  fun getNumberPersonalMedals(): SuspendAction<NumberPersonalMedalsResponse> {
    // Unlike the three GET calls in this object, this one is a JSON POST with no fields added.
    val request = RxHttp
        .postJson(
            "xuzhou-biz-server/api/user/achieve/count"
        )

    val converter: Parser<NumberPersonalMedalsResponse> = wrapResponseParser<NumberPersonalMedalsResponse>(
        typeOf<NumberPersonalMedalsResponse>().javaType
    )
    return request.toAwait(converter)
  }

  /**
   * 获取要领劵/礼品券数量
   */
  fun getPrizeCount(): SuspendAction<PrizeCountResponse> {
    val request = RxHttp
        .get(
            "xuzhou-biz-server/api/prize/queryCount"
        )

    val converter: Parser<PrizeCountResponse> = wrapResponseParser<PrizeCountResponse>(
        typeOf<PrizeCountResponse>().javaType
    )
    return request.toAwait(converter)
  }

  /**
   * 查询积分
   */
  fun queryUserPoints(): SuspendAction<UserPointsResponse?> {
    val request = RxHttp
        .get(
            "xuzhou-biz-server/api/points/queryUserPoints"
        )

    // The ? changes only the Kotlin result type; the Java Type handed to wrapResponseParser is the
    // same class with or without it.
    val converter: Parser<UserPointsResponse?> = wrapResponseParser<UserPointsResponse?>(
        typeOf<UserPointsResponse?>().javaType
    )
    return request.toAwait(converter)
  }

}
