/*
 * Describes one scene or service entry with a selection flag and nested children.
 */
package com.lorderen.app.xzjk.model.data

class SceneBean {
    var id:String ?=null
    var icon:String ?=null
    var infoId:String ?=null
    var jumpType:String ?=null
    var name:String ?=null
    var pageUrl:String ?=null
    var sceneId:String ?=null
    var selected:Boolean = false
    /**
     * Child entries use the same class, so scenes nest as a tree; the list stays null until set.
     */
    var serviceInfoList:MutableList<SceneBean> ?=null
}
