/*
 * Sends JSON POST requests to information paths on xuzhou-base-server, with the content id as a
 * field and, for submission, the comment text as well. Each request is handed with a type-matched
 * parser to toAwait. Neither call keeps state between invocations.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.response.InformationContentCommentRspData
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.http.toAwait
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.wrapResponseParser
import rxhttp.wrapper.parse.Parser

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object NewsRepository {

  /**
   * 查询咨询评论
   */
  fun queryCommentList(contentId: String): SuspendAction<MutableList<InformationContentCommentRspData>> {
    val request = RxHttp
        .postJson(
            "xuzhou-base-server/information/query-list-column-category-content-comment"
        ).add("contentId", contentId)

    // typeOf keeps the list's element type, so javaType yields a parameterized Type rather than a
    // bare list class, and wrapResponseParser receives that full type.
    val converter: Parser<MutableList<InformationContentCommentRspData>> =
        wrapResponseParser<MutableList<InformationContentCommentRspData>>(
            typeOf<MutableList<InformationContentCommentRspData>>().javaType
        )
    return request.toAwait(converter)
  }

  /**
   * 提交评论
   */
  fun submitComment(contentId: String, commentContent: String): SuspendAction<String> {
    val request = RxHttp
        .postJson(
            "xuzhou-base-server/information/submit-column-category-content-comment"
        )
        .add("contentId", contentId)
        .add("commentContent", commentContent)

    // The submission reply is typed as a plain String, so no response model is involved here.
    val converter: Parser<String> = wrapResponseParser<String>(
        typeOf<String>().javaType
    )
    return request.toAwait(converter)
  }

}
