/*
 * Loads three kinds of home-screen data inside rxHttpRequest blocks and publishes each one to its
 * own LiveData with postValue, so observers receive it on the main thread. The booth banners, the
 * user's selected function scenes (capped at nine) and the ecology entries are fetched
 * independently. The three calls share no state and can run in any order. Empty results are posted
 * as empty lists, except in the ecology call, which posts whatever the repository returns.
 */
package com.lorderen.app.xzjk.ui.old.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.data.SceneBean
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.HomeRepository
import com.lorderen.app.xzjk.model.response.EcologyRspData
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.util.ListUtils2
import kotlin.math.min

class OldViewModel : BaseViewModel() {

    var functionData: MutableLiveData<List<SceneBean?>> = MutableLiveData()
    var bannerList: MutableLiveData<List<BoothResourceRspDataBoothResources?>?> = MutableLiveData()
    var ecologyRspDataList: MutableLiveData<List<EcologyRspData?>?> = MutableLiveData()
    fun getBoothData() {
        rxHttpRequest {
            onRequest = {
                val boothCodes = arrayOf("home_screen_banner")
                val list = CommonRepository.getBoothResource("home_page", boothCodes).execute()
                if (list != null && list.isNotEmpty()) {
                    // Each booth record whose code equals "home_screen_banner" posts to
                    // bannerList, so if the response holds duplicates, the last match wins.
                    // Records with other codes post nothing, and if no record matches, bannerList
                    // is not updated at all.
                    for (boothResourceRspData in list) {
                        if (TextUtils.equals(
                                "home_screen_banner",
                                boothResourceRspData.boothCode
                            )
                        ) {
                            if (ListUtils2.isNotEmpty(boothResourceRspData.boothResources)) {
                                //有数据
                                val listBanner: MutableList<BoothResourceRspDataBoothResources?> =
                                    ArrayList()
                                val boothResources = boothResourceRspData.boothResources
                                if (boothResources != null) {
                                    // The resources are copied into a fresh list, so the posted
                                    // value is a separate list from the one held by the response
                                    // record.
                                    listBanner.addAll(boothResources)
                                }
                                bannerList.postValue(listBanner)
                            } else {     //没数据
                                bannerList.postValue(java.util.ArrayList())
                            }
                        }
                    }
                } else {
                    bannerList.postValue(java.util.ArrayList())
                }
            }
            loadingType = 0
        }
    }
    fun getFunctionList() {
        rxHttpRequest {
            onRequest = {
                val sceneBean = HomeRepository.getHomeService().execute()
                val sceneBeanList = sceneBean.sceneList
                if (sceneBeanList != null && sceneBeanList.isNotEmpty()) {
                    val list2 = sceneBean.userSelectedSceneInfo
                    // Selections are read only when sceneList has entries. subList(0, min(size,
                    // 9)) keeps the first 9 of 12 selections, or all 5 of 5, and the result is a
                    // view backed by the response list.
                    if (list2 != null && list2.isNotEmpty()) {
                        // 最多展示 9 个
                        sceneBean.userSelectedSceneInfo?.let { functionData.postValue(it.subList(0, min(it.size, 9))) }
                        //有数据
                    } else {     //没数据
                        functionData.postValue(java.util.ArrayList())
                    }
                } else {
                    functionData.postValue(java.util.ArrayList())
                }
            }
            loadingType = 0
        }
    }
    fun queryListEcology() {
        rxHttpRequest {
            // The repository result is posted unchanged, including null.
            onRequest = {
                val list = HomeRepository.queryListEcology()
                    .execute()
                ecologyRspDataList.postValue(list)
            }
            loadingType = 0
        }
    }
}
