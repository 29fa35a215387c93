package com.lorderen.app.xzjk.model.response

/**
 *
 *    desc   : 会员权益
 */
data class MemberRightsResponse(
    /**
     * gradeCode : string
     * gradeName : string
     * pointsCount : 0
     * prizeCount : 0
     * travelDistance : 0
     */
    var gradeCode: String,
    var gradeName: String,
    var pointsCount: Int,
    var prizeCount: Int,
    var travelDistance: Float
)
