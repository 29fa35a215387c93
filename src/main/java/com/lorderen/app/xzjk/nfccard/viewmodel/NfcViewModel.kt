/*
 * Holds the NFC card screens' request results as LiveData fields and fills them from repository
 * calls. Each public method wraps one blocking repository call (execute) in rxHttpRequest. Inside
 * it, onRequest runs the call and posts the outcome with postValue, and an optional onError
 * decides what observers see when the call fails. Screens observe the fields and call the methods.
 * The recharge methods are linked only by the rechargeNo and card values that the caller passes
 * from one call to the next. The methods share no state beyond these LiveData fields.
 */
package com.lorderen.app.xzjk.nfccard.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.repository.DataPointRepository
import com.lorderen.app.xzjk.model.repository.NfcRepository
import com.lorderen.app.xzjk.nfccard.models.api.NfcCardRechargeOrderInfo
import com.lorderen.app.xzjk.nfccard.models.api.NfcPurchaseInfoResult
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransaction
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransactionRefund
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransactionsResult
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.rxHttpRequest
import com.lorderen.trackbase.helper.UserSession

/**
 * Nfc卡
 */
class NfcViewModel : BaseViewModel() {
    //nfc卡充值订单
    var nfcCardRechargeOrderResult = MutableLiveData<NfcCardRechargeOrderInfo>()

    //是否有效的充值卡
    var nfcCardValidInfoResult = MutableLiveData<Boolean>()

    //是否有未充值的充值单
    var nfcUnPurchaseTransactionResult = MutableLiveData<NfcTransaction?>()

    //充值订单数据请求成功后，请求充值指令
    var nfcPurchaseInfoResult = MutableLiveData<NfcPurchaseInfoResult?>()

    //充值失败
    var nfcPurchaseFailResult = MutableLiveData<Boolean>()

    //充值结果（成功为true，失败为false）
    var nfcPurchaseResult = MutableLiveData<Boolean>()

    //充值列表
    var nfcTransactionsResult = MutableLiveData<NfcTransactionsResult>()

    //充值详情
    var nfcTransactionDetailResult = MutableLiveData<NfcTransaction>()

    //退款结果
    var nfcTransactionRefundResult = MutableLiveData<NfcTransactionRefund>()

    //轮播图
    var boothResourcesData: MutableLiveData<MutableList<BoothResourceRspDataBoothResources>> =
        MutableLiveData()


    //数据埋点，仅在已登录时上报，失败时忽略
    fun addPoint(bizType: String) {
        // Guests are skipped entirely, so no point is sent before login.
        if (UserSession.isLoggedIn()) {
            rxHttpRequest {
                onRequest = {
                    DataPointRepository.addPoint(bizType)
                }
                // The empty handler swallows failures, so tracking errors never surface from this
                // method.
                onError = {

                }
                loadingType = 0

            }

        }
    }

    fun getBanner() {
        // Requests booth resources under the code "nfc" and posts a freshly built list to
        // boothResourcesData.
        rxHttpRequest {
            onRequest = {
                val resp = CommonRepository.getBoothResource(
                    "nfc",
                    listOf("nfc").toTypedArray()
                ).execute()
                if (resp.isEmpty()) {
                    // An empty response still posts an empty list, so observers get a value
                    // instead of waiting.
                    boothResourcesData.postValue(ArrayList())
                } else {
                    // Only entries whose boothCode equals "nfc" post. If no entry matches, nothing
                    // is posted at all. If several match, each posts in turn and observers end up
                    // with the last one.
                    resp.forEach {
                        if (TextUtils.equals("nfc", it.boothCode)) {
                            // A matching entry whose resource list is null or empty clears the
                            // banner by posting an empty list.
                            if (it.boothResources.isNullOrEmpty()) {
                                boothResourcesData.postValue(ArrayList())
                            } else {
                                it.boothResources?.let { boothResource ->
                                    val arrayList = ArrayList<BoothResourceRspDataBoothResources>()
                                    // Copies the elements into a new ArrayList, so the posted
                                    // MutableList is a different list object from the response's
                                    // own list.
                                    arrayList.addAll(boothResource)
                                    boothResourcesData.postValue(arrayList)
                                } ?: let {
                                    boothResourcesData.postValue(ArrayList())
                                }
                            }
                        }
                    }
                }
            }
            // A failed request also posts an empty list, the same as an empty response.
            onError = {
                boothResourcesData.postValue(ArrayList())
            }
            loadingType = 0
        }
    }

    /**
     * nfc卡充值订单
     * @param uid 卡表面的uid
     * @param cardNo 卡号
     * @param amount 充值金额
     */
    fun nfcCardRechargeOrder(uid: String, cardNo: String, amount: String) {
        rxHttpRequest {
            onRequest = {
                val data = NfcRepository.nfcCardRechargeOrder(uid, cardNo, amount).execute()
                if (null != data) {
                    // A null order from the repository posts nothing, so observers see no change
                    // in that case.
                    nfcCardRechargeOrderResult.postValue(data)
                }
            }
            loadingType = 1
        }
    }

    /**
     * 根据卡ic判断是否有效的充值券
     * @param uid 卡表面的uid
     * @param cardNo 卡号
     * @param cardKind 卡金额种类
     * @param cardType 卡类型
     * true:  有效
     */
    fun nfcCardValidInfo(
        token: String,
        uid: String,
        cardNo: String,
        cardKind: String,
        cardType: String,
    ) {
        rxHttpRequest {
            // True is posted once execute returns without throwing. With no onError set, this
            // method never posts false.
            onRequest = {
                val data =
                    NfcRepository.nfcCardValidInfo(token, uid, cardNo, cardKind, cardType).execute()
                nfcCardValidInfoResult.postValue(true)
            }
            loadingType = 1
        }
    }

    /**
     * 是否有未充值的充值单
     * @param uid 卡表面的uid
     * @param cardNo 卡号
     */
    fun nfcUnPurchaseTransaction(uid: String, cardNo: String) {
        rxHttpRequest {
            // A null result and a failed request both end as null, so observers treat "no pending
            // order" and an error the same way.
            onRequest = {
                val data = NfcRepository.nfcUnPurchaseTransaction(uid, cardNo).execute()
                nfcUnPurchaseTransactionResult.postValue(data)
            }
            onError = {
                nfcUnPurchaseTransactionResult.postValue(null)
            }
            loadingType = 1
        }
    }

    /**
     * 轮训当前订单状态
     */
    fun nfcPayOrderState(rechargeNo: String) {
        rxHttpRequest {
            onRequest = {
                val data = NfcRepository.nfcPayOrderState(rechargeNo).execute()
            }
            loadingType = 1
        }
    }

    /**
     * 充值指令
     */
    fun nfcPurchaseInfo(
        cardNo: String,//卡号
        cardKind: String,//卡种类型
        cardType: String,//卡类型
        rechargeNo: String,//订单号
        rechargeAmount: String,//充值金额
        cardBalance: String,//卡原有余额
        purchaseMac1: String,
        purchaseSeqNo: String,//卡交易序号
        purchaseRandom: String,//卡伪随机数
    ) {
        rxHttpRequest {
            // The card's balance, transaction sequence number, random value and MAC1 are forwarded
            // as given to obtain the recharge instruction. The response is posted as it is.
            onRequest = {
                val data = NfcRepository.nfcRechargeInfo(
                    cardNo,
                    cardKind,
                    cardType,
                    rechargeNo,
                    rechargeAmount,
                    cardBalance,
                    purchaseMac1,
                    purchaseSeqNo,
                    purchaseRandom,
                ).execute()
                nfcPurchaseInfoResult.postValue(data)
            }
            // Posting null on failure lets the observer tell a failed instruction request apart
            // from a pending one.
            onError = {
                nfcPurchaseInfoResult.postValue(null)
            }
            loadingType = 0
        }
    }

    /**
     * 充值回调
     */
    fun nfcPurchaseFail(rechargeNo: String, errCode: String, cardNewBal: Int) {
        rxHttpRequest {
            // Reports the failed recharge with the error code and the card's new balance. True is
            // posted only after the report returns. With no onError set, a failure posts nothing.
            onRequest = {
                NfcRepository.nfcRechargeFail(rechargeNo, errCode, cardNewBal).execute()
                nfcPurchaseFailResult.postValue(true)
            }
            loadingType = 0
        }
    }

    /**
     * 充值回调
     */
    fun nfcPurchaseResult(
        cardNo: String,//卡号
        cardKind: String,//卡种类型
        rechargeNo: String,//订单号
        rechargeAmount: String,//充值金额
        tradeId: String,
        cardTac: String,//卡交易TAC
        checkState: String,
        carNewBalance: Int,//卡新余额
    ) {
        rxHttpRequest {
            // Submits the order, the card TAC, checkState and the card's new balance. True is
            // posted only after the call returns normally.
            onRequest = {
                NfcRepository.nfcRechargeResult(
                    cardNo,
                    cardKind,
                    rechargeNo,
                    rechargeAmount,
                    tradeId,
                    cardTac,
                    checkState,
                    carNewBalance
                ).execute()
                nfcPurchaseResult.postValue(true)

            }
            // Any failure posts false, so the observer receives an outcome either way.
            onError = {
                nfcPurchaseResult.postValue(false)
            }
            loadingType = 0
        }
    }

    /**
     * 充值记录列表
     */
    fun nfcTransactions(
        uid: String,
        cardNo: String,
        yearMonth: String?,//交易年月，可为空
        pageNum: String,//页码
        pageSize: String//每页展示条数
    ) {
        rxHttpRequest {
            // yearMonth may be null and is passed on unchanged. Paging values travel as strings,
            // for example pageNum "1" with pageSize "20".
            onRequest = {
                val data =
                    NfcRepository.nfcTransactions(uid, cardNo, yearMonth, pageNum, pageSize).execute()
                nfcTransactionsResult.postValue(data)

            }
            loadingType = 1
        }
    }

    /**
     * 充值记录详情
     * @param rechargeNo 充值订单号
     */
    fun nfcTransactionDetail(rechargeNo: String) {
        rxHttpRequest {
            onRequest = {
                val data = NfcRepository.nfcTransactionDetail(rechargeNo).execute()
                if (null != data) {
                    // A null detail posts nothing, so nfcTransactionDetailResult keeps whatever
                    // value it held before.
                    nfcTransactionDetailResult.postValue(data)
                }
            }
            loadingType = 1
        }
    }

    /**
     * 充值退款
     * @param rechargeNo 充值订单号
     */
    fun nfcTransactionRefund(rechargeNo: String) {
        rxHttpRequest {
            onRequest = {
                val data = NfcRepository.nfcTransactionRefund(rechargeNo).execute()
                if (null != data) {
                    // A null refund response posts nothing, and with no onError set, a failed
                    // refund request leaves nfcTransactionRefundResult unchanged as well.
                    nfcTransactionRefundResult.postValue(data)
                }
            }
            loadingType = 1
        }
    }

}
