/*
 * Configures a request DSL to run loadNearbyStationList with the held latitude, longitude and view
 * model, and sets loadingType to 0.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.lib.mvvmhelper.ext.HttpRequestDsl

/**
 * 获取附近站点
 */
class GetNearbyStationListRequestBlock(private val lat: Double, private val lon: Double, private val model: HomeViewModel) :
    Function1<HttpRequestDsl, Unit> {
    override fun invoke(rxHttpRequest: HttpRequestDsl) {
        rxHttpRequest.run {
            onRequest = {
                loadNearbyStationList(lat, lon, model)
            }
            loadingType = 0
        }
    }
}
