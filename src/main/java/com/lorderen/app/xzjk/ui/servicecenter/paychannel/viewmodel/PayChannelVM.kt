/*
 * Exposes payment-channel and third-party account operations to the UI as observable results
 * instead of return values. Each public method starts an rxHttpRequest whose onRequest block calls
 * a repository method and then execute(). The value it gets back is posted into one of the
 * MutableLiveData fields, which the screen must observe to see the outcome. Some responses are
 * tagged with the requested payChannel before posting. The three close and cancel requests all
 * share one result field.
 */
package com.lorderen.app.xzjk.ui.servicecenter.paychannel.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.data.CancelCheckResponse
import com.lorderen.app.xzjk.model.repository.PayChannelRepository
import com.lorderen.app.xzjk.model.repository.UserRepository
import com.lorderen.app.xzjk.model.response.BankPayListResponse
import com.lorderen.app.xzjk.model.response.CommonResultResp
import com.lorderen.app.xzjk.model.response.PayChannelResponse
import com.lorderen.app.xzjk.model.response.PayChannelSignResponse
import com.lorderen.app.xzjk.model.response.PayChannelStateResponse
import com.lorderen.app.xzjk.model.response.SetPayChannelDefaultResponse
import com.lorderen.app.xzjk.model.response.UnbindBankResponse
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest

class PayChannelVM : BaseViewModel() {
    /**
     * Every field is written with postValue, so results may arrive off the main thread. If two
     * posts land before the main thread delivers them, observers see only the latest value.
     */
    var setDefaultPayChannel: MutableLiveData<SetPayChannelDefaultResponse> = MutableLiveData()
    var getPayChannelList: MutableLiveData<List<PayChannelResponse>> = MutableLiveData()
    var getPayChannelState: MutableLiveData<PayChannelStateResponse> = MutableLiveData()
    var signPayChannel: MutableLiveData<PayChannelSignResponse> = MutableLiveData()
    /**
     * unSignPayChannel, cancelUnSignPayChannel and unSignBankPayChannel all post here. An observer
     * receives whichever of those responses arrives and cannot tell from this field which request
     * produced it.
     */
    var unSignPayChannel: MutableLiveData<Any> = MutableLiveData()
    var bindAlipayData: MutableLiveData<CommonResultResp> = MutableLiveData()
    var bindWechatData: MutableLiveData<CommonResultResp> = MutableLiveData()
    var bankPayListData: MutableLiveData<List<BankPayListResponse>> = MutableLiveData()
    var unbindData: MutableLiveData<UnbindBankResponse> = MutableLiveData()
    var cancelCheckListData: MutableLiveData<List<CancelCheckResponse>> = MutableLiveData()


    /**
     * 获取支付通道列表
     */
    fun getPayChannelList() {
        // execute() runs the request synchronously inside onRequest, and the returned list is
        // posted as is, with no filtering or sorting.
        rxHttpRequest {
            onRequest = {
                val data = PayChannelRepository.getPayChannelList().execute()
                getPayChannelList.postValue(data)
            }
            // loadingType = 1 is set on most calls here. getPayChannelState, unBindingCard and
            // getBankPayList leave it unset.
            loadingType = 1
        }
    }

    /**
     * 获取用户指定支付通道的状态
     */
    fun getPayChannelState(payChannel: String) {
        rxHttpRequest {
            onRequest = {
                val data = PayChannelRepository.getPayChannelState(payChannel).execute()
                data.payChannel = payChannel
                getPayChannelState.postValue(data)
            }
        }
    }

    /**
     * 设置默认支付通道
     */
    fun setDefaultPayChannel(payChannel: String, enterpriseId: String) {
        rxHttpRequest {
            onRequest = {
                val data = PayChannelRepository.setDefaultPayChannel(payChannel, enterpriseId).execute()
                val model = SetPayChannelDefaultResponse()
                model.payChannel = payChannel
                model.payChannelDefaultResponse = data
                setDefaultPayChannel.postValue(model)
            }
            loadingType = 1
        }
    }

    /**
     * 申请开通支付通道
     */
    fun signPayChannel(req: Map<String, Any?>?) {
        rxHttpRequest {
            onRequest = {
                val data = PayChannelRepository.signPayChannel(req).execute()
                signPayChannel.postValue(data)
            }
            loadingType = 1
        }
    }

    /**
     * 绑定第三方账号
     */
    fun bindThirdAccount(operation: String?, thirdCode: String?, type: String?) {
        rxHttpRequest {
            onRequest = {
                if (TextUtils.equals(type, "alipay")) {
                    val data = UserRepository.bindThirdAccount(operation, thirdCode, type).execute()
                    bindAlipayData.postValue(data)
                } else {
                    val data = UserRepository.bindThirdAccount(operation, thirdCode, type).execute()
                    bindWechatData.postValue(data)
                }
            }
            loadingType = 1
        }
    }

    /**
     *  解绑账号，关闭服务
     */
    fun unBindingCard(bindingType: String, cardNo: String, payChannel: String) {
        rxHttpRequest {
            onRequest = {
                val data = PayChannelRepository.unBindingCard(bindingType, cardNo, payChannel).execute()
                unbindData.postValue(data)
            }
        }
    }



    /**
     * 申请关闭支付通道
     */
    fun unSignPayChannel(req: Map<String, Any?>?) {
        rxHttpRequest {
            onRequest = {
                val data = PayChannelRepository.unSignPayChannel(req).execute()
                unSignPayChannel.postValue(data)
            }
            loadingType = 1
        }
    }
    /**
     * 申请注销请求
     */
    fun cancelUnSignPayChannel(req: Map<String, Any?>?) {
        rxHttpRequest {
            onRequest = {
                val data = PayChannelRepository.cancelUnSignPayChannel(req).execute()
                unSignPayChannel.postValue(data)
            }
            loadingType = 1
        }
    }

    /**
     * 获取注销检查列表
     */
    fun cancelCheckList() {
        rxHttpRequest {
            onRequest = {
                val data = PayChannelRepository.cancelCheckList().execute()
                cancelCheckListData.postValue(data)
            }
            loadingType = 1
        }
    }
    /**
     * 获取银行卡支付信息
     */
    fun getBankPayList() {
        rxHttpRequest {
            // This call has no loadingType, unlike the list and cancel-check requests above it.
            onRequest = {
                val data = PayChannelRepository.getBankPayList().execute()
                bankPayListData.postValue(data)
            }
        }
    }
/**
 * 申请关闭支付通道
 */
fun unSignBankPayChannel(req: Map<String, Any?>?) {
    rxHttpRequest {
        onRequest = {
            val data = PayChannelRepository.unSignBankPayChannel(req).execute()
            unSignPayChannel.postValue(data)
        }
        loadingType = 1
    }
}
}
