/*
 * Request holding a nullable list of main class strings; leaving it null is distinct from sending
 * an empty list.
 */
package com.lorderen.app.xzjk.model.request

class FeedbackQuestionTypeReq {
    // 问题主分类
    var mainClass: List<String>? = null
}
