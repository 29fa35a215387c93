/*
 * A Serializable problem-category tree; each node nests its child categories in the mutable
 * subclass list.
 */
package com.lorderen.app.xzjk.model.response

import java.io.Serializable

data class FeedbackProblemResponse(
    val mainClass: String,
    val mainClassName: String,
    val problemParentClass: String,
    val problemParentClassName: String,
    val subclass: MutableList<FeedbackProblemResponse>
):Serializable
