/*
 * Serializable record of one card recharge transaction, with helper methods that turn raw fields
 * into display text. Times go through DateUtils.millisToString as yyyy-MM-dd HH:mm:ss, amounts are
 * divided by 100 for display, and the two status ints are matched against the nested enums'
 * values.
 */
package com.lorderen.app.xzjk.nfccard.models.api

import com.lorderen.trackbase.util.DateUtils

import java.io.Serializable

class NfcTransaction : Serializable {
    var beforeTradeMoney: Int? = 0
    var afterTradeMoney: Int? = 0
    var cardMac1: String? = null
    var cardMac2: String? = null
    var cardNo: String? = null
    var cardRandom: String? = null
    var cardTac: String? = null
    var createTime: Long? = 0L
    var hostDate: String? = null
    var hostTime: String? = null
    var id: String? = null
    var payStatus: Int? = PayStatus.UN_PAY.value
    var rechargeNo: String? = null
    var rechargeStatus: Int? = RechargeStatus.UN_PURCHASE.value
    var tradeId: String? = null
    var tradeMoney: Int? = 0
    var tradeSeqNo: String? = null
    var updateTime: Long? = 0L

    fun createTimeStr(): String? {
        // A createTime of 0, the default, counts as unset and gives null instead of a formatted
        // date.
        return if (createTime?.toInt() == 0) {
            null
        } else {
            DateUtils.millisToString(createTime!!, "yyyy-MM-dd HH:mm:ss")
        }
    }

    fun payStatusStr(): String {
        // Any value other than PAYED or REFUNDED, including UN_PAY and null, reads as 未支付.
        var payStatusStr = "未支付"
        if (payStatus == PayStatus.PAYED.value) {
            payStatusStr = "支付成功"
        } else if (payStatus == PayStatus.REFUNDED.value) {
            payStatusStr = "已退款"
        }
        return payStatusStr
    }

    fun rechargeStatusStr(): String {
        // Anything not matched below, including UN_PURCHASE and null, falls back to 未圈存.
        var rechargeStatusStr = "未圈存"
        if (rechargeStatus == RechargeStatus.UN_CONFIRM.value) {
            rechargeStatusStr = "待确认"
        } else if (rechargeStatus == RechargeStatus.PURCHASE_CANCEL.value) {
            rechargeStatusStr = "交易作废"
        } else if (rechargeStatus == RechargeStatus.PURCHASE_FAIL.value) {
            rechargeStatusStr = "圈存失败"
        } else if (rechargeStatus == RechargeStatus.PURCHASE_SUCC.value) {
            rechargeStatusStr = "圈存成功"
        }
        return rechargeStatusStr
    }

    fun timeStr(): String? {
        // updateTime is preferred; when it is 0 the method falls back to createTime, and it
        // returns null only when both are 0.
        return if (updateTime?.toInt() == 0) {
            if (createTime?.toInt() == 0) {
                null
            } else {
                DateUtils.millisToString(createTime!!, "yyyy-MM-dd HH:mm:ss")
            }
        } else {
            DateUtils.millisToString(updateTime!!, "yyyy-MM-dd HH:mm:ss")
        }
    }

    fun updateTimeStr(): String? {
        return if (updateTime?.toInt() == 0) {
            null
        } else {
            DateUtils.millisToString(updateTime!!, "yyyy-MM-dd HH:mm:ss")
        }
    }

    fun tradeMoneyStr(): String {
        // Double division, so tradeMoney 1250 gives "12.5" and 100 gives "1.0".
        val money = tradeMoney!!.toDouble() / 100.0
        return money.toString()
    }

    /**
     * payStatus stores the int value rather than the enum itself, and payStatusStr compares
     * against these values.
     */
    enum class PayStatus(val value: Int) {
        UN_PAY(0), PAYED(1), REFUNDED(2)
    }

    /**
     * rechargeStatus stores these int codes, and rechargeStatusStr maps each one to its display
     * text by value.
     */
    enum class RechargeStatus(val value: Int) {
        UN_PURCHASE(0), UN_CONFIRM(1), PURCHASE_SUCC(2), PURCHASE_FAIL(3), PURCHASE_CANCEL(4);
    }
}
