/*
 * Serializable information content item with nullable text fields, like and collect counters, and
 * a comment switch.
 */
package com.lorderen.app.xzjk.model.response

import java.io.Serializable

class InformationContentRspData :Serializable{
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var contentType: String? = null
    var status: Int? = null
    var thumbnail: String? = null
    var categoryId: String? = null
    var categoryCode: String? = null
    var columnCode: String? = null
    var content: String? = null
    var createTime: Long = 0
    var updateTime: String = ""
    var coverPic: String? = null
    var author: String? = null
    var sort: Int? = null
    /**
     * The like and collect states default to false, and their counts to zero, when they are not
     * set.
     */
    var hasLiked :Boolean= false
    var likeNumber :Int= 0
    var hasCollected :Boolean= false
    var collectNumber :Int= 0
    var commentNumber :Int= 0
    var comment = 0
    var releaseTime :Long= 0
    var recommend = 0

    /**
     * Only exactly 1 enables comments, so any other value, including the default 0, returns false.
     */
    fun showComment()= comment == 1 //评论是否开启：1：开启，0：关闭
}
