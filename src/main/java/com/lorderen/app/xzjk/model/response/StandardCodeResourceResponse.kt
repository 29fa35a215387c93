/*
 * Holds one booth as an immutable value with its code, name and resource list; every field is
 * non-null, so each must be supplied when built.
 */
package com.lorderen.app.xzjk.model.response

data class StandardCodeResourceResponse(
    val boothCode: String,
    val boothName: String,
    val boothResources: List<BoothResource>
){
    /**
     * Fields typed Any accept a value of any type.
     */
    data class BoothResource(
        val authorize: Int,
        val bindBiz: Any,
        val boothCode: String,
        val boothId: String,
        val classify: Any,
        val content: Any,
        val createTime: Long,
        val endTime: Long,
        val id: String,
        val jumpContent: String,
        val jumpType: String,
        val name: String,
        val pageCode: String,
        val sort: Int,
        val startTime: Long,
        val subName: String,
        val thumbnail: String,
        val tips: Any,
        val updateTime: Long
    )
}
