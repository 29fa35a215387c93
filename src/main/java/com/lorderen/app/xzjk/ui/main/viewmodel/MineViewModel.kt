/*
 * Supplies the personal-center screen with its remote data: medal count, banner, member rights,
 * user info and points. Each public method starts an rxHttpRequest whose onRequest block runs a
 * repository call synchronously with execute() and hands the result to one MutableLiveData field
 * through postValue. The methods share no state apart from these fields, so they can be called in
 * any order. getUserInfo also reads the auth token from UserSession and writes the fetched user
 * back to it.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.MemberRepository
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.response.MemberRightsResponse
import com.lorderen.app.xzjk.model.response.NumberPersonalMedalsResponse
import com.lorderen.app.xzjk.model.response.UserPointsResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.app.xzjk.utils.UserInfoHelper

class MineViewModel : BaseViewModel() {

    /**
     * Only getUserInfo writes this field, and it only ever posts true.
     */
    var requestSuccess = MutableLiveData<Boolean>()
    var memberRightsSuccess = MutableLiveData<MemberRightsResponse>()
    var numberPersonalMedals = MutableLiveData<NumberPersonalMedalsResponse>()
    var bannerData = MutableLiveData<List<BoothResourceRspDataBoothResources>>()
    var userPointsResponse = MutableLiveData<UserPointsResponse>()

    /**
     * 获取个人勋章数目
     */
    fun requestNumberPersonalMedals() {
        rxHttpRequest {
            onRequest = {
                MemberRepository.getNumberPersonalMedals().execute().apply {
                    numberPersonalMedals.postValue(this)
                }
            }
            loadingType = 0
        }
    }

    /**
     * 获取banner
     */
    fun getBanner() {
        rxHttpRequest {
            onRequest = {
                val response = CommonRepository.getBoothResource(
                    "person_center",
                    arrayOf(
                        "person_center_banner"
                    )
                )
                response.execute().let {
                    // An empty response posts an empty list. A non-empty response with no
                    // "person_center_banner" entry posts nothing at all, so observers keep their
                    // previous banner.
                    if (it.isNotEmpty()) {
                        for (bac in it) {
                            // Each matching entry posts its own value. Because postValue keeps
                            // only the latest pending value, observers may see just the last
                            // match.
                            if (TextUtils.equals("person_center_banner", bac.boothCode)) {
                                // If boothResources is null or empty, an empty list is posted so
                                // observers can clear the banner.
                                if (bac.boothResources?.isNotEmpty() == true) {
                                    bac.boothResources?.let {
                                        // Copies the resources into a new ArrayList, so the posted
                                        // list is not the response's own collection.
                                        bannerData.postValue(arrayListOf<BoothResourceRspDataBoothResources>().apply {
                                            addAll(it)
                                        })
                                    }
                                } else {
                                    bannerData.postValue(arrayListOf())
                                }
                            }
                        }
                    } else {
                        bannerData.postValue(arrayListOf())
                    }
                }
            }
            loadingType = 0
        }
    }

    /**
     * 获取会员权益
     */
    fun getMemberRights() {
        rxHttpRequest {
            onRequest = {
                MemberRepository.getMemberRights().execute().apply {
                    memberRightsSuccess.postValue(this)
                }
            }
            loadingType = 0
        }
    }

    /**
     * 个人信息
     */
    fun getUserInfo() {
        rxHttpRequest {
            onRequest = {
                // 获取token
                val accessToken = UserSession.getAuthToken()
                val userInfoResponse = UserRepository.getUserInfo(accessToken)
                val member = userInfoResponse.execute()
                // A status of "I" is handed to UserInfoHelper instead. The user is not saved
                // and requestSuccess is not posted, so observers get no success signal.
                if (TextUtils.equals(member.status, "I")) {
                    UserInfoHelper.processSignOutStatus(member)
                } else {
                    // The user is saved before success is posted, so observers reacting to
                    // requestSuccess can already read the new user from UserSession.
                    UserSession.saveUser(member)
                    requestSuccess.postValue(true)
                }
            }
            loadingType = 0
        }
    }

    /**
     * 查询用户积分
     */
    fun queryUserPoints() {
        rxHttpRequest {
            onRequest = {
                MemberRepository.queryUserPoints().execute().apply {
                    userPointsResponse.postValue(this)
                }
            }
            loadingType = 0
        }
    }
}
