/*
 * Builds the ride-code requests, from opening codes to fetching code info, online and offline QR
 * codes and trip notices, plus one booth-resource lookup on the base server. Each method adds its
 * fields and a rideType header and returns a SuspendAction typed to the response via
 * toAwaitResponse. No state is kept between calls.
 */
package com.lorderen.app.xzjk.model.repository

import com.lorderen.app.xzjk.model.response.BoothResourceRspData
import com.lorderen.app.xzjk.model.response.OfflineQRCodeResponse
import com.lorderen.app.xzjk.model.response.StandardCodeResponse
import com.lorderen.app.xzjk.model.response.StandardQRCodeResponse
import com.lorderen.trackbase.async.SuspendAction
import com.lorderen.trackbase.helper.TransportMode
import com.lorderen.trackbase.http.RxHttp
import com.lorderen.trackbase.http.toAwaitResponse

/**
 * 标准二维码
 */

object StandardCodeRepository {

    /**
     * 展位资源
     */

    fun getResource(boothCode:String,pageCode: String): SuspendAction<List<BoothResourceRspData>> {
        // The calls in this file use TransportMode.getPrimaryMode() for the header, while
        // PayChannelRepository uses getSecondaryMode().
        return RxHttp.postJson("xuzhou-base-server/booth/query-list-booth-resource")
            .add("boothCode", boothCode)
            .add("pageCode", pageCode)
            .addHeader("rideType", TransportMode.getPrimaryMode())
            .toAwaitResponse<List<BoothResourceRspData>>()
    }

    /**
     * 乘车码开通
     */
    fun rideCodeOpen(): SuspendAction<String> {
        // The result is parsed as a plain String, not as a typed object.
        return RxHttp.postJson("ride-server/api/ride/rideCodeOpen")
            .addHeader("rideType", TransportMode.getPrimaryMode())
            .toAwaitResponse<String>()
    }

    /**
     * 省码开通
     */
    fun provinceCodeOpen(): SuspendAction<String> {
        // This has the same shape as rideCodeOpen but uses the province endpoint.
        return RxHttp.postJson("ride-server/api/ride/provinceCodeOpen")
            .addHeader("rideType", TransportMode.getPrimaryMode())
            .toAwaitResponse<String>()
    }

    /**
     * 乘车码信息
     */
    fun standardCodeInfo(): SuspendAction<StandardCodeResponse> {
        // Connect, read and write timeouts are each set to 2000 ms, unlike most calls here, so a
        // slow network fails after about two seconds per phase.
        return RxHttp.postJson("ride-server/api/ride/rideCodeInfo")
            .addHeader("rideType", TransportMode.getPrimaryMode())
            .connectTimeout(2000)
            .readTimeout(2000)
            .writeTimeout(2000)
            .toAwaitResponse<StandardCodeResponse>()
    }

    /**
     * 乘车二维码
     */
    fun getStandQRCode(qrCodeId: String): SuspendAction<StandardQRCodeResponse> {
        // Uses the same 2000 ms timeouts as standardCodeInfo, and qrCodeId is sent as given.
        return RxHttp.postJson("ride-server/api/ride/qrCode")
            .add("qrCodeId", qrCodeId)
            .addHeader("rideType", TransportMode.getPrimaryMode())
            .connectTimeout(2000)
            .readTimeout(2000)
            .writeTimeout(2000)
            .toAwaitResponse<StandardQRCodeResponse>()
    }

    /**
     * 离线码
     */
    fun getOfflineCode(qrCodeId: String,rideType:String): SuspendAction<OfflineQRCodeResponse> {
        // rideType comes from the caller instead of TransportMode, so the header carries whatever
        // mode is passed, which can differ from the primary mode.
        return RxHttp.postJson("ride-server/api/ride/offlineQrCode")
            .add("qrCodeId", qrCodeId)
            .addHeader("rideType", rideType)
            .toAwaitResponse<OfflineQRCodeResponse>()
    }

    /**
     * 行程通知列表
     */
    fun callTripNotifyList(): SuspendAction<List<String>> {
        // Returns plain strings, and the header uses the primary mode like the other calls.
        return RxHttp.postJson("ride-server/api/ride/tripNotifyList")
            .addHeader("rideType", TransportMode.getPrimaryMode())
            .toAwaitResponse<List<String>>()
    }
}
