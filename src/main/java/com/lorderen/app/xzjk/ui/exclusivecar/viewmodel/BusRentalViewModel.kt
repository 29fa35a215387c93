/*
 * Loads bus rental requirements ten at a time and publishes each page through listData. pageIndex
 * holds the next page number: a refresh resets it to 1, and each completed request posts its page
 * and then increments it. The request is tagged with a request code and, on refresh, a refresh
 * flag for the base request handling.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.ExclusiveCarRepository
import com.lorderen.app.xzjk.model.request.BusRentalReq
import com.lorderen.app.xzjk.model.response.BusRentalResponse
import com.lorderen.app.xzjk.model.response.CustomPageResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

/**
 * 巴士租赁VM
 */
class BusRentalViewModel : BaseViewModel() {
  private var pageIndex = 1
  var listData: MutableLiveData<CustomPageResponse<BusRentalResponse>> = MutableLiveData()

  fun getBusRentalRequirement(isRefresh: Boolean) {
    // Example: after two pages pageIndex is 3, and a refresh sets it back to 1, so the refresh
    // fetches page 1 and leaves pageIndex at 2.
    if (isRefresh) pageIndex = 1
    rxHttpRequest {
      onRequest = {
        val req = BusRentalReq().apply {
          this.pageNum = this@BusRentalViewModel.pageIndex
          this.pageSize = 10
        }
        val data = ExclusiveCarRepository.getBusRental(req).execute()
        listData.postValue(data)
        pageIndex++
      }
      // The base request handling uses this string to identify the request in its callbacks.
      requestCode = "xuzhou-biz-server/api/lease/list" // 请求的地址
      if (isRefresh) {
        isRefreshRequest = true
      }
    }
  }
}
