/*
 * Shows a centered weather notice with a condition name, a temperature and a close icon, styled by
 * type. One layout resource is always inflated. onCreate then fills in the texts and sets the
 * background, icon and reminder tip that match the type.
 */
package com.lorderen.app.xzjk.widget.view

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.lorderen.app.xzjk.R
import com.lxj.xpopup.core.CenterPopupView

class WeatherPopup(context: Context) : CenterPopupView(context) {

    /**
     * 0 selects rain, 1 snow and 2 fog; any other value keeps the layout's own background, icon
     * and tip.
     */
    var type = 0
    var name = "小雨"
    /**
     * Shown with a degree sign appended, so "12" appears as 12°.
     */
    var temp = "0"

    constructor(context: Context, type: Int, name: String, temp: String) : this(context){
        this.type = type
        this.name = name
        this.temp = temp
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wigdet_weather_rain
    }

    override fun onCreate() {
        super.onCreate()
        val weather_bg = findViewById<LinearLayout>(R.id.weather_bg)
        val weather_img = findViewById<AppCompatImageView>(R.id.weather_image)
        val weather_name = findViewById<TextView>(R.id.weather_name)
        val weather_temp = findViewById<TextView>(R.id.weather_temp)
        val weather_tip = findViewById<TextView>(R.id.weather_desc)
        weather_name.text = name
        weather_temp.text = "$temp°"

        findViewById<AppCompatImageView>(R.id.weather_close).setOnClickListener {
            dismiss()
        }

        // Each branch sets the background, icon and tip together so they always match; name and
        // temp are shown as given, whatever the type.
        when(type){
            0->{
                weather_bg.setBackgroundResource(R.mipmap.ic_weather_rain_bg)
                weather_img.setImageResource(R.mipmap.ic_weather_rain)
                weather_tip.text = "雨天路滑徐州出行提醒您"
            }
            1->{
                weather_bg.setBackgroundResource(R.mipmap.ic_weather_snow_bg)
                weather_img.setImageResource(R.mipmap.ic_weather_snow)
                weather_tip.text = "雪天路滑徐州出行提醒您"
            }
            2->{
                weather_bg.setBackgroundResource(R.mipmap.ic_weather_fog_bg)
                weather_img.setImageResource(R.mipmap.ic_weather_fog)
                weather_tip.text = "雾天能见度低徐州出行提醒您"
            }
        }
    }
}
