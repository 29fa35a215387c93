/*
 * Describes one child in a list by name, photo, school and sex.
 */
package com.lorderen.app.xzjk.model.response

data class CampusChildListResponse(
    val id:String,
    //学生姓名
    val name:String,
    // 学生头像
    val photo:String,
    // 学校名称
    val schoolName:String,
    val schoolId:String,
    val sex: String
)
