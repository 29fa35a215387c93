/*
 * Fetches the weather for cityName from CommonRepository and posts the WeatherResponse as-is to
 * weatherResponse.
 */
package com.lorderen.app.xzjk.ui.main.viewmodel

import com.lorderen.app.xzjk.model.repository.CommonRepository
import com.lorderen.app.xzjk.model.response.WeatherResponse

 suspend fun HomeViewModel.loadWeather(cityName:String) {
    val response: WeatherResponse = CommonRepository.getWeather(cityName).execute()
    weatherResponse.postValue(response)
}
