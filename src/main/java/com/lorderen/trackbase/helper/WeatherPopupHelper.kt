/*
 * Shows a weather popup that cannot be closed by touching outside it, but only when the weather
 * text mentions rain, snow or fog. It does nothing for other weather or when either argument is
 * null.
 */
package com.lorderen.trackbase.helper

import android.content.Context
import com.lorderen.app.xzjk.widget.view.WeatherPopup
import com.lxj.xpopup.XPopup

class WeatherPopupHelper {
    companion object {

        fun showWeatherPopup(context: Context, weather: String?, temp: String?) {
            if (weather != null && temp != null) {
                // Checks run in the order rain, snow, fog, passing type 0, 1 or 2 to WeatherPopup;
                // text containing both 雨 and 雪 gets type 0.
                if (weather.contains("雨")) {
                    XPopup.Builder(context).dismissOnTouchOutside(false)
                        .asCustom(WeatherPopup(context, 0, weather, temp))
                        .show()
                } else if (weather.contains("雪")) {
                    XPopup.Builder(context).dismissOnTouchOutside(false)
                        .asCustom(WeatherPopup(context, 1, weather, temp))
                        .show()
                } else if (weather.contains("雾")) {
                    XPopup.Builder(context).dismissOnTouchOutside(false)
                        .asCustom(WeatherPopup(context, 2, weather, temp))
                        .show()
                }
            }
        }
    }
}
