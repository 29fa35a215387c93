/*
 * Describes a type or preference entry, holding nested entries of the same class.
 */
package com.lorderen.app.xzjk.model.data

class TypeListBean {
    var typeId :String ?= null
    var name:String ?= null
    var preferenceId :String ?= null
    var preferenceName:String ?= null
    var preferenceList: List<TypeListBean> ?= null
}
