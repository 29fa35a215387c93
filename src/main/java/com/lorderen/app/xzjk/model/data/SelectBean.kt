/*
 * Mutable row: children starts as an empty list, so a choice row has none, and isMulti and
 * isSelected start false.
 */
package com.lorderen.app.xzjk.model.data

/**
 * One row of a pick list: a group (isMulti, with children) or a choice in it. key is the choice's
 * id and parentKey its group's id.
 */
class SelectBean {
    var name: String? = null
    var key: String? = null
    var parentKey: String? = null
    var isMulti: Boolean = false
    var isSelected: Boolean = false
    var children: MutableList<SelectBean> = ArrayList()
}
