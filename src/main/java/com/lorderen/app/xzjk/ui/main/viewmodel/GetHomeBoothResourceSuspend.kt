/*
 * Fetches home_page booth resources for the home_top_banner and home_pop_up codes and posts the
 * first resource of each matching entry to bannerTopData or popUpData. A null is posted to both
 * when the whole response is empty, or to one when its matching entry has no resources.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import android.text.TextUtils
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.trackbase.util.ListUtils2

/**
 * 首页:获取首页资源位信息
 */
suspend fun loadHomeBoothResource(model: HomeViewModel) {
    val list = CommonRepository.getBoothResource(
        "home_page",
        arrayOf("home_top_banner", "home_pop_up")
    ).await()
    if (list.isNotEmpty()) {
        for (data in list) {
            // A code missing from a non-empty response leaves its LiveData untouched; if a code
            // appears twice, the later entry is posted last.
            if (TextUtils.equals("home_top_banner", data.boothCode)) {
                if (data.boothResources != null && data.boothResources!!.isNotEmpty()) {
                    if (ListUtils2.isNotEmpty(data.boothResources)) {
                        model.bannerTopData.postValue(data.boothResources!![0])
                    }
                } else {
                    model.bannerTopData.postValue(null)
                }
            } else if (TextUtils.equals("home_pop_up", data.boothCode)) {
                if (data.boothResources != null && data.boothResources!!.isNotEmpty()) {
                    if (ListUtils2.isNotEmpty(data.boothResources)) {
                        model.popUpData.postValue(data.boothResources!![0])
                    }
                } else {
                    model.popUpData.postValue(null)
                }
            }
        }
    } else {
        model.bannerTopData.postValue(null)
        model.popUpData.postValue(null)
    }
}
