/*
 * Fetches and updates the signed-in user's profile. Each request runs inside an rxHttpRequest
 * block whose onRequest awaits a repository call, and results reach observers through two LiveData
 * flags. Avatar changes run as a chain: upload, then updateUserInfo, then getUserInfo. A chain
 * that succeeds therefore ends with the session user re-saved and requestSuccess posted.
 */
package com.lorderen.app.xzjk.ui.login.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.request.UpdateUserInfoReq
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.app.xzjk.utils.UserInfoHelper
import com.lorderen.trackbase.helper.UserSession

class UserInfoViewModel : BaseViewModel() {
    var requestSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var updateSuccess: MutableLiveData<Boolean> = MutableLiveData()

    fun getUserInfo() {
        rxHttpRequest {
            onRequest = {
                val userInfo = UserRepository.getUserInfo(UserSession.getAuthToken()).await()
                if (TextUtils.equals(userInfo.status, "I")) {
                    UserInfoHelper.processSignOutStatus(userInfo)
                } else {
                    UserSession.saveUser(userInfo)
                    requestSuccess.postValue(true)
                }
            }
            // Unlike the update paths, which use 1, this uses loading type 0, and so does the
            // refresh nested in updateUserInfo.
            loadingType = 0
        }
    }

    /**
     * Posts updateSuccess without re-fetching, so the user saved in UserSession keeps its old
     * fields.
     */
    fun onlyUpdateUserInfo(req: UpdateUserInfoReq) {
        rxHttpRequest {
            onRequest = {
                UserRepository.updateUserInfo(req).await()
                updateSuccess.postValue(true)
            }
            loadingType = 1
        }
    }

    /**
     * Starts getUserInfo as a second request after the update, so observers see requestSuccess
     * rather than updateSuccess.
     */
    fun updateUserInfo(req: UpdateUserInfoReq) {
        rxHttpRequest {
            onRequest = {
                UserRepository.updateUserInfo(req).await()
                getUserInfo()
            }
            loadingType = 1
        }
    }

    fun uploadImg(path: String) {
        rxHttpRequest {
            onRequest = {
                //1.上传文件
                val imgUrl = CommonRepository.uploadFile(path).await()
                //2.修改用户信息
                val req = UpdateUserInfoReq().apply {
                    // Only the avatar is set, so every other field keeps the default of
                    // UpdateUserInfoReq.
                    avatar = imgUrl
                }
                updateUserInfo(req)
            }
            loadingType = 1
        }
    }

    fun uploadImgBase64(base64: String) {
        rxHttpRequest {
            onRequest = {
                //1.上传文件
                val imgUrl = CommonRepository.uploadFileBase64(base64).await()
                //2.修改用户信息
                val req = UpdateUserInfoReq().apply {
                    avatar = imgUrl
                }
                updateUserInfo(req)
            }
            loadingType = 1
        }
    }
}
