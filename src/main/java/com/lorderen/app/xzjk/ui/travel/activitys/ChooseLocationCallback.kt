/*
 * Callback that, when a result comes back OK with data, reads the MapLocation extra "map_location"
 * and hands it to the owning MapSearchActivity's finishOnResult; any other result is ignored.
 */
package com.lorderen.app.xzjk.ui.travel.activitys

import android.app.Activity
import android.content.Intent
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.lib.amap.bean.MapLocation

class ChooseLocationCallback(private val activity: MapSearchActivity) :
    BaseActivity.ActivityResultCallback {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val mapLocation =
                data.getParcelableExtra<MapLocation>("map_location")
            activity.finishOnResult(mapLocation)

        }
    }
}
