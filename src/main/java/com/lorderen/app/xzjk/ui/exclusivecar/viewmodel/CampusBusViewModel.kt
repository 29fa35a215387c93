/*
 * Loads paged campus-bus requirement and linked-child lists, unbinds a child and checks whether a
 * school offers campus bus, publishing each result through a MutableLiveData the UI observes.
 * Every operation runs its repository call inside rxHttpRequest's onRequest block and posts the
 * outcome with postValue. The two list loaders share one page counter.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.ExclusiveCarRepository
import com.lorderen.app.xzjk.model.response.CampusBusRequirementResponse
import com.lorderen.app.xzjk.model.response.CampusChildListResponse
import com.lorderen.app.xzjk.model.response.CustomPageResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

class CampusBusViewModel : BaseViewModel() {
    /**
     * Shared by both list loaders. A refresh resets it to 1, and each load requests the current
     * page and then increments it. So a refresh fetches page 1 and leaves 2, and the next
     * non-refresh call from either loader asks for page 2.
     */
    private var pageNum = 1

    //孩子列表
    var campusChildListResponse = MutableLiveData<CustomPageResponse<CampusChildListResponse>>()

    //尊享服务需求列表
    var campusBusRequirementResponse =
        MutableLiveData<CustomPageResponse<CampusBusRequirementResponse>>()

    //关联孩子解绑
    var deleteCampusBusChild = MutableLiveData<Boolean>()

    //判断学校是否开通校车
    var verifyValidSchoolJumpContent = MutableLiveData<String>()
    /**
     * Receives the server's failure message when the school check does not succeed.
     */
    var verifyValidSchoolJumpFail = MutableLiveData<String>()


    /**
     * 获取我的校车列表
     */
    fun getCampusBusRequirementList(isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
        }
        rxHttpRequest {
            // pageNum advances only after the response has been posted, so the page just delivered
            // is the one that was requested.
            onRequest = {
                val response = ExclusiveCarRepository.getCampusBusRequirementList(pageNum).execute()
                campusBusRequirementResponse.postValue(response)
                pageNum++
            }
            requestCode = "xuzhou-biz-server/api/school-custom-bus/list"
            loadingType = 0
            // Only refresh loads are marked as refresh requests; later-page loads leave the flag
            // unset.
            if (isRefresh) {
                isRefreshRequest = true
            }
        }
    }

    /**
     * 获取关联孩子的列表
     */
    fun getCampusChildList(isRefresh: Boolean) {
        if (isRefresh) {
            pageNum = 1
        }
        rxHttpRequest {
            onRequest = {
                val response = ExclusiveCarRepository.getCampusChildList(pageNum).execute()
                campusChildListResponse.postValue(response)
                pageNum++
            }
            requestCode = "xuzhou-biz-server/api/school-custom-bus/student"
            loadingType = 0
            if (isRefresh) {
                isRefreshRequest = true
            }
        }
    }


    /**
     * 解绑关联的孩子
     */
    fun deleteCampusBusChild(id: String) {
        rxHttpRequest {
            // Posts true as soon as execute returns, without reading the response body.
            onRequest = {
                val response = ExclusiveCarRepository.deleteCampusBusChild(id).execute()
                deleteCampusBusChild.postValue(true)
            }
            requestCode = "xuzhou-biz-server/api/school-custom-bus/studentRemove"
            loadingType = 0
        }
    }

    /**
     * 判断名字是否是开通过校车返回的学校
     */
    fun verifyValidSchool(schoolName: String, params: String) {
        rxHttpRequest {
            onRequest = {
                val response = ExclusiveCarRepository.verifyValidSchool(schoolName).execute()
                if (response.success == true) {
                    verifyValidSchoolJumpContent.postValue(params)
                } else {
                    // Concatenating with an empty string keeps the posted value a non-null String
                    // even if failureMessage is null.
                    verifyValidSchoolJumpFail.postValue("" + response.failureMessage)
                }
            }
            requestCode = "xuzhou-biz-server/api/school-custom-bus/verifyValidSchool"
            loadingType = 0
        }

    }

}
