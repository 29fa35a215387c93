/*
 * Holds nullable lists of SceneBean: the user-selected scenes and the full scene list.
 */
package com.lorderen.app.xzjk.model.response

import com.lorderen.app.xzjk.model.data.SceneBean

class GetSceneBeanResp {
    var userSelectedSceneInfo: List<SceneBean>? = null
    var sceneList: List<SceneBean>? = null
}
