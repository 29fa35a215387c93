/*
 * Loads nearby stations and ride-page carousel entries from the repositories inside rxHttpRequest
 * blocks, and publishes them on two LiveData fields that the UI observes. Each fetch waits for its
 * repository call, turns an empty result into an empty list, and posts it with postValue, which
 * can be called from a background thread.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.StationRepository
import com.lorderen.app.xzjk.model.response.NearbyStationResp
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

class RidingViewModel : BaseViewModel() {

    var nearbyStationList = MutableLiveData<List<NearbyStationResp>>()

    var bannerData = MutableLiveData<List<BoothResourceRspDataBoothResources>>()

    /**
     * A null or empty reply is posted as a new empty ArrayList, so observers never receive null
     * from this method.
     */
    fun getNearbyStationList(lat: Double, lon: Double) {
        rxHttpRequest {
            onRequest = {
                val list = StationRepository.getNearbyStationList(lat, lon).await()
                if (list.isNullOrEmpty()) {
                    nearbyStationList.postValue(ArrayList())
                } else {
                    nearbyStationList.postValue(list)
                }
            }
            loadingType = 0
        }
    }

    /**
     * Only the entry whose boothCode is ride_qr_carousel is used. An empty reply, or a matching
     * entry with no resources, posts an empty list, but a non-empty reply with no matching entry
     * posts nothing.
     */
    fun getBanner() {
        rxHttpRequest {
            onRequest = {
                val boothResource = CommonRepository.getBoothResource(
                    "ride_qr_page",
                    arrayOf("ride_qr_carousel")
                ).await()
                if (boothResource.isNotEmpty()) {
                    for (item in boothResource) {
                        if (TextUtils.equals("ride_qr_carousel", item.boothCode)) {
                            if (item.boothResources.isNullOrEmpty().not()) {
                                item.boothResources?.let { it1 ->
                                    val arrayList = ArrayList<BoothResourceRspDataBoothResources>()
                                    arrayList.addAll(it1)
                                    bannerData.postValue(arrayList)
                                }
                            } else {
                                bannerData.postValue(ArrayList())
                            }
                        }
                    }
                } else {
                    bannerData.postValue(ArrayList())
                }
            }
            loadingType = 0
        }
    }

}
