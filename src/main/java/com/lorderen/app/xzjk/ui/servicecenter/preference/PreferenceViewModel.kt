/*
 * Loads every preference type and then the user's selected ones, and submits a new choice, each as
 * a request run by rxHttpRequest whose result is posted to LiveData for the UI. getHomeService
 * chains into getPreferenceSelected, so the selected-list request starts only after the full list
 * has been posted.
 */
package com.lorderen.app.xzjk.ui.servicecenter.preference

import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.data.TypeListBean
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.request.AddPreferenceReq
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.toast.ToastHelper

class PreferenceViewModel:BaseViewModel() {

    //所有偏好
    val preferenceList = MutableLiveData<List<TypeListBean>>()

    //选择的偏好
    val selectedList = MutableLiveData<List<TypeListBean>>()

    //添加偏好的结果
    val addPreferenceResult = MutableLiveData<Boolean>()

    /**
     * The raw success flag, which may be null, is always posted, but the toast appears only when
     * showToast is set and success is exactly true.
     */
    fun addPreference(req: AddPreferenceReq, showToast: Boolean) {

        rxHttpRequest {
            onRequest = {
                val resp = CommonRepository.addPreference(req).await()
                addPreferenceResult.postValue(resp.success)
                if (showToast && resp.success == true) {
                    ToastHelper.show("偏好选择成功")
                }
            }
            loadingType = 0
        }
    }

    /**
     * 获取所有偏好，随后获取已选择的偏好
     */
    fun getHomeService() {
        rxHttpRequest {
            // If fetching the full list throws, getPreferenceSelected is never called, so
            // selectedList stays unchanged.
            onRequest = {
                val resp = CommonRepository.getPreferenceList().await()
                preferenceList.postValue(resp.typeList)
                getPreferenceSelected()
            }
            loadingType = 0
        }
    }

    /**
     * 获取已选择的偏好
     */
    fun getPreferenceSelected() {
        rxHttpRequest {
            onRequest = {
                val list = CommonRepository.getPreferenceSelected().await()
                selectedList.postValue(list)
            }
            loadingType = 0
        }
    }
}
