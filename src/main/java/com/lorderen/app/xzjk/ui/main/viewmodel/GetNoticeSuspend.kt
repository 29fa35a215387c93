/*
 * Fetches home_page booth resources for the home_notice code and posts a new ArrayList holding the
 * matching entry's resources to noticeList. An empty list is posted when the response is null or
 * empty or the entry has no resources.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import android.text.TextUtils
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.trackbase.util.ListUtils2

/**
 * 获取公告
 */
suspend fun loadNotice(model: HomeViewModel) {
    val list = CommonRepository.getBoothResource("home_page", arrayOf("home_notice")).await()
    if (list != null && list.isNotEmpty()) {
        for (data in list) {
            // Non-matching codes post nothing, so a non-empty response lacking home_notice leaves
            // noticeList unchanged.
            if (TextUtils.equals("home_notice", data.boothCode)) {
                if (ListUtils2.isNotEmpty(data.boothResources)) {
                    val boothResourcesResp = ArrayList<BoothResourceRspDataBoothResources>()
                    data.boothResources?.let { boothResourcesResp.addAll(it) }
                    model.noticeList.postValue(boothResourcesResp)
                } else {
                    model.noticeList.postValue(ArrayList())
                }
            }
        }
    } else {
        model.noticeList.postValue(ArrayList())
    }
}
