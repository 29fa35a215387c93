/*
 * Builds the ride server's payment-channel requests, plus one base-server account-cancellation
 * check. Each method creates an RxHttp request, adds its fields and headers, and converts it with
 * toAwaitResponse into a SuspendAction typed to the expected response. The object holds no state,
 * so calls can be made in any order.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.data.CancelCheckResponse
import com.lorderen.app.xzjk.model.response.BankPayListResponse
import com.lorderen.app.xzjk.model.response.PayChannelDefaultResponse
import com.lorderen.app.xzjk.model.response.PayChannelResponse
import com.lorderen.app.xzjk.model.response.PayChannelSignResponse
import com.lorderen.app.xzjk.model.response.PayChannelStateResponse
import com.lorderen.app.xzjk.model.response.UnbindBankResponse
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.helper.TransportMode
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse

/**
 * Every call here except cancelCheckList sends the rideType header from
 * TransportMode.getSecondaryMode(), not getPrimaryMode() as StandardCodeRepository does.
 */
object PayChannelRepository {

    /**
     * 获取支付通道列表
     */
    fun getPayChannelList(): SuspendAction<List<PayChannelResponse>> {
        // No fields are added, so the rideType header is the only input specific to this request.
        return RxHttp.postJson("ride-server/api/ride/payChannelList")
            .addHeader("rideType", TransportMode.getSecondaryMode())
            .toAwaitResponse<List<PayChannelResponse>>()
    }

    /**
     * 获取绑定银行卡信息
     */
    fun getBankPayList(): SuspendAction<List<BankPayListResponse>?> {
        // This one is a GET and its result type is nullable, so callers must handle a null list as
        // well as an empty one.
        return RxHttp.get("ride-server/api/ride/unionBankPayChannelList")
            .addHeader("rideType", TransportMode.getSecondaryMode())
            .toAwaitResponse<List<BankPayListResponse>?>()
    }

    /**
     * 查询支付通道状态
     */
    fun getPayChannelState(payChannel: String): SuspendAction<PayChannelStateResponse> {
        // payChannel goes into the JSON body unchecked, so an empty code reaches the server as it
        // is.
        return RxHttp.postJson("ride-server/api/ride/payChannelQuery")
            .add("payChannel", payChannel)
            .addHeader("rideType", TransportMode.getSecondaryMode())
            .toAwaitResponse<PayChannelStateResponse>()
    }

    /**
     * 设置默认支付通道
     */
    fun setDefaultPayChannel(payChannel: String, enterpriseId: String): SuspendAction<PayChannelDefaultResponse> {
        // Neither ID is validated here, so the server decides what an empty enterpriseId means.
        return RxHttp.postJson("ride-server/api/ride/payChannelDefault")
            .add("payChannel", payChannel)
            .add("enterpriseId", enterpriseId)
            .addHeader("rideType", TransportMode.getSecondaryMode())
            .toAwaitResponse<PayChannelDefaultResponse>()
    }

    /**
     * 支付通道签约信息
     */
    fun signPayChannel(map: Map<String, Any?>?): SuspendAction<PayChannelSignResponse> {
        // postBody serializes the whole map as the body, so its keys must match what this endpoint
        // expects; the map is not checked here.
        return RxHttp.postBody("ride-server/api/ride/payChannelSign")
            .setBody(map)
            .addHeader("rideType", TransportMode.getSecondaryMode())
            .toAwaitResponse<PayChannelSignResponse>()
    }

    /**
     * 支付通道解约申请
     */
    fun unSignPayChannel(map: Map<String, Any?>?): SuspendAction<Any> {
        // payChannelUnSignApply starts an unsign application, and cancelUnSignPayChannel withdraws
        // it. The result is typed Any, so no typed fields are read from it.
        return RxHttp.postBody("ride-server/api/ride/payChannelUnSignApply")
            .setBody(map)
            .addHeader("rideType", TransportMode.getSecondaryMode())
            .toAwaitResponse<Any>()
    }

    /**
     * 支付通道解约
     */
    fun unSignBankPayChannel(map: Map<String, Any?>?): SuspendAction<Any> {
        // Body handling is the same as in unSignPayChannel, but this calls payChannelUnSign
        // directly rather than the apply endpoint.
        return RxHttp.postBody("ride-server/api/ride/payChannelUnSign")
            .setBody(map)
            .addHeader("rideType", TransportMode.getSecondaryMode())
            .toAwaitResponse<Any>()
    }

    /**
     * 取消解约
     */
    fun cancelUnSignPayChannel(map: Map<String, Any?>?): SuspendAction<Any> {
        return RxHttp.postBody("ride-server/api/ride/payChannelUnSignApplyCancel")
            .setBody(map)
            .addHeader("rideType", TransportMode.getSecondaryMode())
            .toAwaitResponse<Any>()
    }

    /**
     * 解绑银行卡
     */
    fun unBindingCard(bindingType: String, cardNo: String, payChannel: String): SuspendAction<UnbindBankResponse> {
        // All three values go into the JSON body exactly as given, with no checks.
        return RxHttp.postJson("ride-server/api/ride/unBindingCard")
            .add("bindingType", bindingType)
            .add("cardNo", cardNo)
            .add("payChannel", payChannel)
            .addHeader("rideType", TransportMode.getSecondaryMode())
            .toAwaitResponse<UnbindBankResponse>()
    }

    /**
     * 获取注销校验列表
     */
    fun cancelCheckList(): SuspendAction<List<CancelCheckResponse>?> {
        // Goes to the base server with no rideType header. A member-less anonymous object is set
        // as the body, so the POST carries a body even though it has no fields.
        return RxHttp.postBody("xuzhou-base-server/user/cancelCheckList")
            .setBody(object {})
            .toAwaitResponse<List<CancelCheckResponse>?>()
    }
}
