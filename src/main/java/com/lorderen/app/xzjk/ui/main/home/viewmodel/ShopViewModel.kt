/*
 * Fetches the shop home page's three booth sections in one request and splits the response by
 * booth code into banner, icon and recommend lists, each held in its own LiveData. getBoothData
 * asks CommonRepository for the codes shop_home_banner, shop_home_icon and shop_home_recommend
 * under home_page. It then walks the returned list and posts a copy of each matching section's
 * resources, or an empty list when that section has none. Items with any other code are ignored.
 */
package com.lorderen.app.xzjk.ui.main.home.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.response.BoothResourceRspData
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.util.ListUtils2

class ShopViewModel:BaseViewModel() {
    var bannerList = MutableLiveData<MutableList<BoothResourceRspDataBoothResources>>()
    var iconList = MutableLiveData<MutableList<BoothResourceRspDataBoothResources>>()
    var recommendList = MutableLiveData<MutableList<BoothResourceRspDataBoothResources>>()
    fun getBoothData() {
        rxHttpRequest {
            onRequest = m@{
                val arr = arrayOf(
                    "shop_home_banner",
                    "shop_home_icon",
                    "shop_home_recommend"
                )
                val dataArr: List<BoothResourceRspData>? =
                    CommonRepository.getBoothResource("home_page", arr).await()
                // A null or empty response posts an empty list to bannerList only. iconList and
                // recommendList keep whatever they held, so their observers see no new value.
                if (dataArr == null || dataArr.isEmpty()) {
                    bannerList.postValue(ArrayList())
                    return@m
                }
                // If the response holds two items with the same code, the last one posted is the
                // value left in that LiveData.
                for (d in dataArr) {
                    if (TextUtils.equals("shop_home_banner", d.boothCode)) {
                        if (ListUtils2.isNotEmpty(d.boothResources)) {
                            // The resources are copied into a fresh ArrayList, so the posted list
                            // is mutable and separate from the response object's own list.
                            val temp = ArrayList<BoothResourceRspDataBoothResources>()
                            d.boothResources?.let { temp.addAll(it) }
                            bannerList.postValue(temp)
                        } else {
                            bannerList.postValue(ArrayList())
                        }
                    } else if (TextUtils.equals(
                            "shop_home_icon",
                            d.boothCode
                        )
                    ) {
                        if (ListUtils2.isNotEmpty(d.boothResources)) {
                            val temp = ArrayList<BoothResourceRspDataBoothResources>()
                            d.boothResources?.let { temp.addAll(it) }
                            iconList.postValue(temp)
                        } else {
                            iconList.postValue(ArrayList())
                        }
                    } else if (TextUtils.equals(
                            "shop_home_recommend",
                            d.boothCode
                        )
                    ) {
                        if (ListUtils2.isNotEmpty(d.boothResources)) {
                            val temp = ArrayList<BoothResourceRspDataBoothResources>()
                            d.boothResources?.let { temp.addAll(it) }
                            recommendList.postValue(temp)
                        } else {
                            recommendList.postValue(ArrayList())
                        }
                    }
                }
            }
            loadingType = 2
        }
    }
}
