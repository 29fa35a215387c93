@file:OptIn(ExperimentalStdlibApi::class)

package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.response.MemberRightsResponse
import com.lorderen.app.xzjk.model.response.NumberPersonalMedalsResponse
import com.lorderen.app.xzjk.model.response.PrizeCountResponse
import com.lorderen.app.xzjk.model.response.UserPointsResponse
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.coroutine.toSuspendAction
import com.lorderen.trackbase.http.Http
import com.lorderen.trackbase.http.wrapResponseParser
import com.lorderen.trackbase.parser.Parser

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
    val request = Http
        .get(
            "xuzhou-biz-server/api/person/center/count"
        )

    // typeOf keeps the full Kotlin type, so javaType gives the exact Type the wrapping parser
    // decodes the response data into. javaType is why this file opts in to ExperimentalStdlibApi.
    val converter: Parser<MemberRightsResponse> = wrapResponseParser<MemberRightsResponse>(
        typeOf<MemberRightsResponse>().javaType
    )
    return toSuspendAction(request, converter)
  }

  /**
   * 获取个人勋章数量
   */
  fun getNumberPersonalMedals(): SuspendAction<NumberPersonalMedalsResponse> {
    // Unlike the other count queries here, this one is a JSON POST with no body fields.
    val request = Http
        .postJson(
            "xuzhou-biz-server/api/user/achieve/count"
        )

    val converter: Parser<NumberPersonalMedalsResponse> = wrapResponseParser<NumberPersonalMedalsResponse>(
        typeOf<NumberPersonalMedalsResponse>().javaType
    )
    return toSuspendAction(request, converter)
  }

  /**
   * 获取要领劵/礼品券数量
   */
  fun getPrizeCount(): SuspendAction<PrizeCountResponse> {
    val request = Http
        .get(
            "xuzhou-biz-server/api/prize/queryCount"
        )

    val converter: Parser<PrizeCountResponse> = wrapResponseParser<PrizeCountResponse>(
        typeOf<PrizeCountResponse>().javaType
    )
    return toSuspendAction(request, converter)
  }

  /**
   * 查询积分
   */
  fun queryUserPoints(): SuspendAction<UserPointsResponse?> {
    val request = Http
        .get(
            "xuzhou-biz-server/api/points/queryUserPoints"
        )

    // The type is nullable on every layer, so callers of queryUserPoints must handle a null
    // result.
    val converter: Parser<UserPointsResponse?> = wrapResponseParser<UserPointsResponse?>(
        typeOf<UserPointsResponse?>().javaType
    )
    return toSuspendAction(request, converter)
  }

}
