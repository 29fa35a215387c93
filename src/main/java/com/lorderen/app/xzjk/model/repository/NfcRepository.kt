/*
 * Wraps the NFC card recharge server calls: each method turns its arguments into form fields,
 * builds a parser from its result's Java type and returns toAwait's SuspendAction. The methods
 * share no state and enforce no call order. Several take a rechargeNo, the only value here that
 * links one call to another, and no result is fed into a later call in this file, so the caller
 * must pass values on itself. Several wire keys differ from the parameter names, so renaming a
 * parameter leaves the request unchanged, while renaming a key string changes it.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.response.CommonResultResp
import com.lorderen.app.xzjk.nfccard.models.api.NfcCardRechargeOrderInfo
import com.lorderen.app.xzjk.nfccard.models.api.NfcPurchaseInfoResult
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransaction
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransactionRefund
import com.lorderen.app.xzjk.nfccard.models.api.NfcTransactionsResult
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.http.toAwait
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.wrapResponseParser
import rxhttp.wrapper.parse.Parser

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 *  NFC 数据仓库
 */
object NfcRepository {

    // NFC卡充值 start

    /**
     * 查询NFC卡交易记录
     */
    fun nfcTransactions(
        uid: String,
        cardNo: String,
        yearMonth: String?,
        pageNum: String,
        pageSize: String
    ): SuspendAction<NfcTransactionsResult> {
        // Every NFC call is a form POST under xzNFC that picks the BaseUrlNfc domain before adding fields,
        // unlike the JSON and GET calls of the other repositories.
        val request = RxHttp
            .postForm("xzNFC/nfcRecharge/getRechargeList")
            .setDomainToBaseUrlNfcIfAbsent()
            .add("uid", uid)
            .add("cardNo", cardNo)
            .add("yearMonth", yearMonth ?: "")
            .add("pageNum", pageNum)
            .add("pageSize", pageSize)

        // As in every method here, the parser is built anew on each call from the result's Java
        // type and is not cached.
        val converter: Parser<NfcTransactionsResult> = wrapResponseParser<NfcTransactionsResult>(
            typeOf<NfcTransactionsResult>().javaType
        )
        // The request built above sends yearMonth as an empty string when it is null, so the field
        // is always present; pageNum and pageSize go out exactly as given.
        return request.toAwait(converter)
    }

    /**
     * NFC卡交易详情
     */
    fun nfcTransactionDetail(
        rechargeNo: String
    ): SuspendAction<NfcTransaction> {
        // Posts only the recharge number and decodes a single NfcTransaction, the same result type
        // as nfcUnPurchaseTransaction.
        val request = RxHttp
            .postForm("xzNFC/nfcRecharge/getRechargeDetail")
            .setDomainToBaseUrlNfcIfAbsent()
            .add("rechargeNo", rechargeNo)

        val converter: Parser<NfcTransaction> = wrapResponseParser<NfcTransaction>(
            typeOf<NfcTransaction>().javaType
        )
        return request.toAwait(converter)
    }

    /**
     * NFC卡交易退款
     */
    fun nfcTransactionRefund(
        rechargeNo: String
    ): SuspendAction<NfcTransactionRefund> {
        // The refund path sits under xzUnifiedPay rather than nfcRecharge, like the order call at
        // the end, yet it is keyed only by rechargeNo, as the detail call is.
        val request = RxHttp
            .postForm("xzNFC/xzUnifiedPay/appRefund")
            .setDomainToBaseUrlNfcIfAbsent()
            .add("rechargeNo", rechargeNo)

        val converter: Parser<NfcTransactionRefund> = wrapResponseParser<NfcTransactionRefund>(
            typeOf<NfcTransactionRefund>().javaType
        )
        return request.toAwait(converter)
    }

    /**
     * 查询NFC卡未完成交易记录
     */
    fun nfcUnPurchaseTransaction(
        uid: String,
        cardNo: String
    ): SuspendAction<NfcTransaction> {
        // Identifies the card by uid and cardNo alone and expects one NfcTransaction back, not the
        // paged result that nfcTransactions returns.
        val request = RxHttp
            .postForm("xzNFC/nfcRecharge/getUnRechargeRecord")
            .setDomainToBaseUrlNfcIfAbsent()
            .add("uid", uid)
            .add("cardNo", cardNo)

        val converter: Parser<NfcTransaction> = wrapResponseParser<NfcTransaction>(
            typeOf<NfcTransaction>().javaType
        )
        return request.toAwait(converter)
    }

    /**
     * 校验NFC卡能否充值
     */
    fun nfcCardValidInfo(
        token: String,
        uid: String,
        cardNo: String,
        cardKind: String,
        cardType: String
    ): SuspendAction<CommonResultResp> {
        // The token argument is sent under the key tokenApp, while the card fields keep their
        // parameter names as keys.
        val request = RxHttp
            .postForm("xzNFC/nfcRecharge/cardValid")
            .setDomainToBaseUrlNfcIfAbsent()
            .add("tokenApp", token)
            .add("uid", uid)
            .add("cardNo", cardNo)
            .add("cardKind", cardKind)
            .add("cardType", cardType)

        val converter: Parser<CommonResultResp> = wrapResponseParser<CommonResultResp>(
            typeOf<CommonResultResp>().javaType
        )
        return request.toAwait(converter)
    }

    /**
     * NFC卡充值获取MAC2
     */
    fun nfcRechargeInfo(
        cardNo: String,
        cardKind: String,
        cardType: String,
        rechargeNo: String,
        rechargeAmount: String,
        cardBalance: String,
        purchaseMac1: String,
        purchaseSeqNo: String,
        purchaseRandom: String
    ): SuspendAction<NfcPurchaseInfoResult> {
        // Wire keys differ from the parameter names here: rechargeAmount goes as tradeMoney,
        // cardBalance as cardOldBal, purchaseMac1 as mac1, purchaseSeqNo as cardSupplyNo and
        // purchaseRandom as rndNumber. All nine values are strings sent unchanged, so any
        // formatting of amounts must happen in the caller.
        val request = RxHttp
            .postForm("xzNFC/nfcRecharge/getNfcMac2")
            .setDomainToBaseUrlNfcIfAbsent()
            .add("cardNo", cardNo)
            .add("cardKind", cardKind)
            .add("cardType", cardType)
            .add("rechargeNo", rechargeNo)
            .add("tradeMoney", rechargeAmount)
            .add("cardOldBal", cardBalance)
            .add("mac1", purchaseMac1)
            .add("cardSupplyNo", purchaseSeqNo)
            .add("rndNumber", purchaseRandom)

        val converter: Parser<NfcPurchaseInfoResult> = wrapResponseParser<NfcPurchaseInfoResult>(
            typeOf<NfcPurchaseInfoResult>().javaType
        )
        return request.toAwait(converter)
    }

    /**
     * NFC卡充值查询支付结果
     */
    fun nfcPayOrderState(
        rechargeNo: String
    ): SuspendAction<CommonResultResp> {
        // Takes only rechargeNo and returns the shared CommonResultResp type, as the card-check,
        // failure and confirm calls do.
        val request = RxHttp
            .postForm("xzNFC/nfcRecharge/payOrder")
            .setDomainToBaseUrlNfcIfAbsent()
            .add("rechargeNo", rechargeNo)

        val converter: Parser<CommonResultResp> = wrapResponseParser<CommonResultResp>(
            typeOf<CommonResultResp>().javaType
        )
        return request.toAwait(converter)
    }

    /**
     * NFC卡充值提交失败
     */
    fun nfcRechargeFail(
        rechargeNo: String,
        errCode: String,
        cardNewBal: Int
    ): SuspendAction<CommonResultResp> {
        // errCode is sent as errorCode, and cardNewBal is added as an Int rather than a string,
        // unlike most fields in this object.
        val request = RxHttp
            .postForm("xzNFC/nfcRecharge/rechargeFail")
            .setDomainToBaseUrlNfcIfAbsent()
            .add("rechargeNo", rechargeNo)
            .add("errorCode", errCode)
            .add("cardNewBal", cardNewBal)

        val converter: Parser<CommonResultResp> = wrapResponseParser<CommonResultResp>(
            typeOf<CommonResultResp>().javaType
        )
        return request.toAwait(converter)
    }

    /**
     * NFC卡充值确认
     */
    fun nfcRechargeResult(
        cardNo: String,
        cardKind: String,
        rechargeNo: String,
        rechargeAmount: String,
        tradeId: String,
        cardTac: String,
        checkState: String,
        carNewBalance: Int
    ): SuspendAction<CommonResultResp> {
        // Confirmation repeats cardNo, cardKind and rechargeNo, sends rechargeAmount as tradeMoney
        // again and adds tradeId, cardTac and checkState; carNewBalance is added as an Int under
        // carNewBal.
        val request = RxHttp
            .postForm("xzNFC/nfcRecharge/rechargeSure")
            .setDomainToBaseUrlNfcIfAbsent()
            .add("cardNo", cardNo)
            .add("cardKind", cardKind)
            .add("rechargeNo", rechargeNo)
            .add("tradeMoney", rechargeAmount)
            .add("tradeId", tradeId)
            .add("cardTac", cardTac)
            .add("checkState", checkState)
            .add("carNewBal", carNewBalance)

        val converter: Parser<CommonResultResp> = wrapResponseParser<CommonResultResp>(
            typeOf<CommonResultResp>().javaType
        )
        return request.toAwait(converter)
    }

    /**
     * NFC充值数据提交
     */
    fun nfcCardRechargeOrder(
        uid: String,
        cardNo: String,
        amount: String
    ): SuspendAction<NfcCardRechargeOrderInfo> {
        // amount is sent as orderAmount with no conversion, and the reply is decoded as
        // NfcCardRechargeOrderInfo rather than CommonResultResp.
        val request = RxHttp
            .postForm("xzNFC/xzUnifiedPay/appPay")
            .setDomainToBaseUrlNfcIfAbsent()
            .add("uid", uid)
            .add("cardNo", cardNo)
            .add("orderAmount", amount)

        val converter: Parser<NfcCardRechargeOrderInfo> = wrapResponseParser<NfcCardRechargeOrderInfo>(
            typeOf<NfcCardRechargeOrderInfo>().javaType
        )
        return request.toAwait(converter)
    }

    // NFC卡充值 end
}
