/*
 * Mutable Serializable holder for one booth resource record, with every field nullable and null by
 * default except authorize, which starts at 0.
 */
package com.lorderen.app.xzjk.model.data

import java.io.Serializable

class BoothResourceRspDataBoothResources : Serializable {
    var authorize: Int = 0
    var boothCode: String? = null
    var content: String? = null
    var createTime: String? = null
    var endTime: String? = null
    var id: String? = null
    var jumpContent: String? = null
    var jumpType: String? = null
    var name: String? = null
    var pageCode: String? = null
    var sort: Int? = null
    /**
     * startTime and updateTime are Long, while createTime and endTime are String, so the two pairs
     * carry times in different forms.
     */
    var startTime: Long? = null
    var subName: String? = null
    var thumbnail: String? = null
    var thumbnailNew: String? = null
    var tips: String? = null
    var upColorEnd: String? = null
    var upColorStart: String? = null
    var updateTime: Long? = null
}
