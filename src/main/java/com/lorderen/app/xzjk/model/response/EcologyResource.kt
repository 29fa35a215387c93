/*
 * Describes one resource item inside an ecology response, as listed by ExclusiveResponse.
 */
package com.lorderen.app.xzjk.model.response

/**
 * Fields typed Any take whatever value deserialization yields, while the String and Int fields are
 * declared non-null.
 */
data class EcologyResource(
    val authorize: Int,
    val bindBiz: Any,
    val classify: Any,
    val content: Any,
    val createTime: Any,
    val ecologyCode: String,
    val ecologyId: String,
    val endTime: Any,
    val id: String,
    val jumpContent: String,
    val jumpType: String,
    val name: String,
    val pageCode: String,
    val sort: Any,
    val startTime: Any,
    val subName: Any,
    val thumbnail: Any,
    val tips: String,
    val updateTime: Any
)
