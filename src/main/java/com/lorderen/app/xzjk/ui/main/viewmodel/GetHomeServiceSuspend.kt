/*
 * Awaits the home service response and posts up to nine of the user's selected scenes to
 * functionData, followed by one blank SceneBean in both branches.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.data.SceneBean
import com.lorderen.app.xzjk.model.repository.HomeRepository

/**
 * Description:获取首页各项服务信息
 */
suspend fun loadHomeService(model: HomeViewModel) {
    val resp = HomeRepository.getHomeService().await()
    if (resp.userSelectedSceneInfo != null && resp.userSelectedSceneInfo!!.isNotEmpty()) {
        // 最多取9项，末尾追加一个空的SceneBean
        val list: MutableList<SceneBean> =
            resp.userSelectedSceneInfo!!.subList(0, Math.min(resp.userSelectedSceneInfo!!.size, 9)).toMutableList()
        list.add(SceneBean())
        model.functionData.postValue(list)
    } else {
        val sceneBeans = ArrayList<SceneBean>()
        sceneBeans.add(SceneBean())
        model.functionData.postValue(sceneBeans)
    }
}
