/*
 * Fetches home_page booth resources for the home_screen_banner code and posts them to bannerData
 * as a new ArrayList. An empty list is posted when the response is empty or the matching entry has
 * no resources.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import android.text.TextUtils
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.repository.CommonRepository

/**
 * 获取banner
 */
suspend fun loadBanner(model: HomeViewModel) {
    val list = CommonRepository.getBoothResource("home_page", arrayOf("home_screen_banner")).await()
    if (list.isNotEmpty()) {
        for (data in list) {
            // Entries with other booth codes are skipped and post nothing, so a non-empty response
            // without home_screen_banner leaves bannerData unchanged.
            if (TextUtils.equals("home_screen_banner", data.boothCode)) {
                if (data.boothResources != null && data.boothResources!!.isNotEmpty()) {
                    if (data.boothResources != null) {
                        val boothResourcesResp = ArrayList<BoothResourceRspDataBoothResources>()
                        boothResourcesResp.addAll(data.boothResources!!)
                        model.bannerData.postValue(boothResourcesResp)
                    }
                } else {
                    model.bannerData.postValue(ArrayList())
                }
            }
        }
    } else {
        model.bannerData.postValue(ArrayList())
    }
}
