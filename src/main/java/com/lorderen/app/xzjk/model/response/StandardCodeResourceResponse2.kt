/*
 * Mutable, nullable counterpart of the booth response: a wrapper holding a list of booths, each
 * with its own resource list, and every property has a default so an empty instance can be filled
 * field by field.
 */
package com.lorderen.app.xzjk.model.response

class StandardCodeResourceResponse2 {
    var data: List<DataDTO>? = null

    class DataDTO {
        var boothCode: String? = null
        var boothName: String? = null
        /**
         * Starts at 0, so an unset limit reads the same as a limit of zero.
         */
        var showLimit: Int = 0
        var boothResources: List<BoothResourcesDTO>? = null

        class BoothResourcesDTO {
            var boothId: String? = null
            var pageCode: String? = null
            var boothCode: String? = null
            var id: String? = null
            var authorize: Int = 0
            var name: String? = null
            var subName: String? = null
            var thumbnail: String? = null
            var startTime: Long = 0L
            var endTime: Long = 0L
            var bindBiz: Any? = null
            var jumpType: String? = null
            var jumpContent: String? = null
            var content: Any? = null
            var sort: Int = 0
            var classify: Any? = null
            var createTime: Long = 0L
            var updateTime: Long = 0L
            var tips: Any? = null
        }
    }
}
