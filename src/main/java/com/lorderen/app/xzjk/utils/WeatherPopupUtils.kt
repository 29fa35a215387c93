/*
 * Shows a weather warning popup only when the weather text mentions rain, snow or fog. The popup
 * gets style 0, 1 or 2 for these. The popup cannot be dismissed by touching outside it. Any other
 * weather, or a null weather or temperature, shows nothing.
 */
package com.lorderen.app.xzjk.utils

import android.content.Context
import com.lorderen.app.xzjk.widget.view.WeatherPopup
import com.lxj.xpopup.XPopup

class WeatherPopupUtils {

    companion object {

        fun showWeatherPopup(context: Context, weather: String?, temperature: String?) {

            if (weather == null) {
                return
            }
            if (temperature == null) {
                return
            }
            // The checks run in order and only one popup opens. So text holding both 雨 and 雪 gets
            // the rain style 0.
            if (weather.contains("雨")) {
                XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        WeatherPopup(context, 0, weather, temperature)
                    )
                    .show()
            } else if (weather.contains("雪")) {
                XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        WeatherPopup(
                            context,
                            1, weather, temperature
                        )
                    )
                    .show()
            } else if (weather.contains("雾")) {
                XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        WeatherPopup(
                            context,
                            2, weather, temperature
                        )
                    )
                    .show()
            }
        }

    }
}
