/*
 * Wires an HttpRequestDsl to call loadWeather for the stored city name on the given HomeViewModel.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.lib.mvvmhelper.ext.HttpRequestDsl

class GetWeatherRequest(val cityName:String,val  HomeViewModel: HomeViewModel): (HttpRequestDsl) -> Unit {
    override fun invoke(rxHttpRequest: HttpRequestDsl) {
        // This only assigns the lambda; the fetch runs when the DSL calls onRequest.
        rxHttpRequest.onRequest = { HomeViewModel.loadWeather(cityName) }
        rxHttpRequest.loadingType = 0
    }
}
