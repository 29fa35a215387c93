/*
 * A mutable column record whose fields all start as null.
 */
package com.lorderen.app.xzjk.model.response

/**
 * 栏目
 */
class QueryListColumnResp {
    var id : String?=null
    var code : String?=null
    var columnCode : String?=null
    var name : String?=null
    var pageCode : String?=null
    var icon : String?=null
    /**
     * Starts at zero, unlike the nullable fields.
     */
    var sort : Int = 0
    var createTime : String?=null
    var updateTime : String?=null
}
