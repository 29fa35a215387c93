/*
 * Filters candidate transit route plans against the server and publishes the survivors.
 * getBusRentalRequirement turns each plan's bus and metro segments into a request keyed by the
 * plan's list index. It sends all requests together. It then removes the plans at the returned
 * indices from the caller's list and posts that same list to routePlan. sendTaskCollect is a
 * separate request whose result is not kept.
 */
package com.lorderen.app.xzjk.ui.travel.fragments

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.RouteRepository
import com.lorderen.app.xzjk.model.request.RoutePlanReq
import com.lorderen.app.xzjk.ui.travel.tools.TransitBean
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.blankj.utilcode.util.LogUtils
import java.util.ArrayList
import java.util.Collections

class RoutePlanListViewModel : BaseViewModel() {
    fun sendTaskCollect(taskType: String) {
        rxHttpRequest {
            onRequest = {
                CommonRepository.sendTaskCollect(taskType).await()
            }
            loadingType = 0
        }
    }

    /**
     * Receives the same list object passed to getBusRentalRequirement, after it has been filtered
     * in place, not a copy.
     */
    var routePlan = MutableLiveData<MutableList<TransitBean>>()

    /**
     * 匹配租班线路信息
     */
    fun getBusRentalRequirement(data: MutableList<TransitBean>) {
        try {
            val routePlanReqs = ArrayList<RoutePlanReq>()
            for (index in data.indices) {
                // The list position serves as the request id, so the ids the server returns can be
                // used directly as indices into data.
                val id = index
                val transitBean = data[index]
                val items: MutableList<RoutePlanReq.Item> = ArrayList()
                // Segments of any other itemType add nothing, so a plan without bus or metro
                // segments still gets a request with an empty item list.
                transitBean.segments.forEach { segmentItem ->
                    if (segmentItem.itemType == 1006) {
                        var name: String = segmentItem.lineName
                        // Strip the parenthesised suffix from the line name
                        if (name.contains("(") && name.contains(")")) {
                            val strBuffer = StringBuffer()
                            strBuffer.append(name)
                            strBuffer.delete(name.indexOf("("), strBuffer.length)
                            name = strBuffer.toString()
                        }
                        val routePlanReq = RoutePlanReq.Item(name, "bus")
                        items.add(routePlanReq)
                    } else if (segmentItem.itemType == 1005) {
                        var name: String = segmentItem.lineName
                        if (name.contains("(") && name.contains(")")) {
                            val strBuffer = StringBuffer()
                            strBuffer.append(name)
                            strBuffer.delete(name.indexOf("("), strBuffer.length)
                            name = strBuffer.toString()
                        }
                        val routePlanReq = RoutePlanReq.Item(name, "metro")
                        items.add(routePlanReq)
                    }
                }
                val routePlanReq = RoutePlanReq(id, items)
                routePlanReqs.add(routePlanReq)
            }
            rxHttpRequest {
                onRequest = {
                    val routePlan = RouteRepository.getRoutePlanList(routePlanReqs)
                    val ids = routePlan.await()!!
                    // Remove from the highest index down so earlier indices stay valid
                    Collections.sort<Int>(ids, Collections.reverseOrder())
                    ids.forEach { id: Int ->
                        if (id in 0 until data.size) {
                            // With returned ids [1, 3], index 3 is removed before index 1, so both
                            // original plans go; ids outside the list are ignored.
                            data.removeAt(id)
                        }
                    }
                    this@RoutePlanListViewModel.routePlan.postValue(data)
                }
                requestCode = "xuzhou-biz-server/api/line/check/selectNoExistLine"
            }
        } catch (e: Exception) {
            // An exception thrown in this block is logged, and routePlan is left unchanged.
            LogUtils.e("匹配线路处理失败")
        }
    }
}
