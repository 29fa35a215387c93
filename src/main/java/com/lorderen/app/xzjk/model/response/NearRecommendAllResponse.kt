package com.lorderen.app.xzjk.model.response

/**
 *
 *    desc   : 附近所有地点
 */
data class NearRecommendAllResponse(
    /**
     * id : string
     * lat : 0
     * lon : 0
     * name : string
     */
    var id: String,
    var code: String,
    var name: String,
    var lat: Double,
    var lon: Double
)
