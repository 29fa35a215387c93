/*
 * Loads data for the exclusive-car screens and hands each result to observers by posting it to a
 * MutableLiveData. Each public loader runs its repository call inside rxHttpRequest, calls
 * execute() and posts a value only when that call returns. The two requirement lists are paged,
 * each with its own counter. getBannerData reads only what getBanner has already posted, so
 * getBanner must have completed first or it returns an empty list.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.ExclusiveCarRepository
import com.lorderen.app.xzjk.model.request.AddCompBusReq
import com.lorderen.app.xzjk.model.request.AddRentalReq
import com.lorderen.app.xzjk.model.request.AddScatteredBusReq
import com.lorderen.app.xzjk.model.response.BoothResourceRspData
import com.lorderen.app.xzjk.model.response.BusPersonRequirementResponse
import com.lorderen.app.xzjk.model.response.CharterBusRequirementResponse
import com.lorderen.app.xzjk.model.response.CustomPageResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.util.ListUtils2

class ExclusiveCarViewModel : BaseViewModel() {
    /**
     * 专属旅行车行业解决方案
     */
    var exclusiveResult = MutableLiveData<ArrayList<String>>()

    /**
     * 包车/商务合作需求发布
     */
    var addCompBusResult = MutableLiveData<Boolean>()

    /**
     * 散客拼车需求发布
     */
    var addScatteredBusResult = MutableLiveData<Boolean>()

    /**
     * 专属旅行车租赁
     */
    var leaseSubmitResult = MutableLiveData<Boolean>()

    /**
     * 包车/商务合作需求列表
     */
    var charterBusRequirementResponse = MutableLiveData<CustomPageResponse<CharterBusRequirementResponse>>()

    /**
     * 散客拼车需求列表
     */
    var busPersonRequirementResponse =
        MutableLiveData<CustomPageResponse<BusPersonRequirementResponse>>()

    /**
     * Banner数据
     */
    var boothResourcesData = MutableLiveData<List<BoothResourceRspData>>()

    /**
     * Next page of the bus-person list; a refresh resets it to 1.
     */
    private var pageNum = 1

    /**
     * Next page of the chartered-bus list; a refresh resets it to 1.
     */
    private var charterPageNum = 1

    /**
     * Reads the posted banner value directly and returns a new list copied from the first booth
     * whose boothCode equals code. For example, if lease_banner holds two resources,
     * getBannerData("lease_banner") returns a fresh list of those two. It returns an empty list
     * when nothing has been posted yet, when no booth matches, or when the matching booth's
     * boothResources is null or empty.
     */
    fun getBannerData(code:String):List<BoothResourceRspDataBoothResources>{
        if(ListUtils2.isEmpty(boothResourcesData.value)){
            return arrayListOf()
        }
        boothResourcesData.value!!.forEach {
            // The first match returns at once, so any later booth with the same code is ignored.
            if(TextUtils.equals(code, it.boothCode)){
                if(!it.boothResources.isNullOrEmpty())
                    it.boothResources?.let { resources ->
                        return ArrayList<BoothResourceRspDataBoothResources>().apply {addAll(resources)}
                    }
                else
                    return arrayListOf()
            }
        }
        return arrayListOf()
    }

    /**
     * 散客拼车需求列表
     */
    fun getBusPersonRequirementList(isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
        }
        // The page is captured before the request starts. pageNum moves past it only after the
        // response has been posted, so if execute() throws, the next call asks for the same page
        // again. For example, a refresh requests page 1 and then sets pageNum to 2.
        val page = pageNum

        rxHttpRequest {
            onRequest = {
                val response =
                    ExclusiveCarRepository.getBusPersonRequirementList(page).execute()
                busPersonRequirementResponse.postValue(response)
                pageNum = page + 1
            }
            requestCode = "xuzhou-biz-server/api/scatteredBus/list"
            loadingType = 0
            // isRefreshRequest is set only on a refresh; a load-more call leaves it unset.
            if (isRefresh) {
                isRefreshRequest = true
            }
        }
    }

    /**
     * 包车/商务合作服务列表
     */
    fun getCharteredBusRequirementList(isRefresh: Boolean) {
        if (isRefresh) {
            charterPageNum = 1
        }
        // Uses the same capture-then-advance paging as the bus-person list, but with
        // charterPageNum, so the two lists page independently.
        val page = charterPageNum

        rxHttpRequest {
            onRequest = {
                val response =
                    ExclusiveCarRepository.getCharteredBusRequirementList(page).execute()
                charterBusRequirementResponse.postValue(response)
                charterPageNum = page + 1
            }
            requestCode = "xuzhou-biz-server/api/companyBus/list"
            loadingType = 0
            if (isRefresh) {
                isRefreshRequest = true
            }
        }
    }

    /**
     * 包车/商务合作需求发布
     */
    fun addCompBus(req: AddCompBusReq) {
        // The response is ignored. true is posted once execute() returns without throwing, and
        // this method never posts false.
        rxHttpRequest {
            onRequest = {
                // 发起请求 对返回值不关心
                val response = ExclusiveCarRepository.addCompBus(req).execute()
                addCompBusResult.postValue(true)
            }
            loadingType = 0
        }
    }

    /**
     * 散客拼车需求发布
     */
    fun addScatteredBus(req: AddScatteredBusReq) {
        // Follows the same pattern as addCompBus: it posts true after the call returns and
        // discards the response body.
        rxHttpRequest {
            onRequest = {
                // 发起请求 对返回值不关心
                val response = ExclusiveCarRepository.addScatteredBus(req).execute()
                addScatteredBusResult.postValue(true)
            }
            loadingType = 0
        }
    }

    fun getBanner() {
        // Requests the shared_car group for four fixed booth codes; these are the only codes
        // getBannerData can then match.
        rxHttpRequest {
            onRequest = {

                val response = CommonRepository.getBoothResource(
                    "shared_car", arrayOf(
                        "scatter_bus_banner",
                        "school_bus_banner",
                        "lease_banner",
                        "company_bus_banner"
                    )
                )
                    .execute()
                if (response.isNotEmpty()) {
                    boothResourcesData.postValue(response)
                } else {
                    // An empty result still posts an empty list, which replaces any banners posted
                    // earlier.
                    boothResourcesData.postValue(arrayListOf())
                }
            }
            loadingType = 0
        }
    }

    /**
     * 专属旅行车行业解决方案
     */
    fun getExclusive() {
        rxHttpRequest {
            onRequest = {
                val response = ExclusiveCarRepository.getExclusive().execute()
                val exclusiveList = ArrayList<String>()
                response[0].ecologyResources?.forEach {
                    it?.let {
                        exclusiveList.add(it.name)
                    }
                }
                exclusiveResult.postValue(exclusiveList)
            }
            loadingType = 0
        }
    }

    /**
     * 专属旅行车租赁
     */
    fun leaseSubmit(req: AddRentalReq) {
        // Follows the same pattern as the other submits: leaseSubmitResult receives true once
        // execute() returns.
        rxHttpRequest {
            onRequest = {
                // 发起请求 对返回值不关心
                val response = ExclusiveCarRepository.leaseSubmit(req).execute()
                leaseSubmitResult.postValue(true)
            }
            loadingType = 0
        }
    }
}
