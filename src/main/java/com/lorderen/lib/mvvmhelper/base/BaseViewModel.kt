/*
 * Gives every ViewModel two LiveData channels that rxHttpRequest writes and observeLoading reads,
 * so requests can drive dialogs and status pages without holding a reference to the page; LiveData
 * keeps only the latest value of each.
 */
package com.lorderen.lib.mvvmhelper.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.errors.LoadingDialog2

/**
 * ViewModel 基类：loadingChange 把请求的加载状态和失败交给页面（BaseVBActivity/BaseVBFragment）显示
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    inner class UiLoadingChange {
        /** 显示或关闭加载框、加载中页面（按 loadingType） */
        val loading = MutableLiveData<LoadingDialog2>()

        /** 请求失败 */
        val showError = MutableLiveData<LoadStatusEntity>()
    }
}
