/*
 * Sends the map chooser's result back into DestinationPlanActivity. On RESULT_OK with data, it
 * reads the "map_location" parcelable and passes it to mapChooseResult; any other result is
 * ignored.
 */
package com.lorderen.app.xzjk.ui.travel.activitys

import android.app.Activity
import android.content.Intent
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.lib.amap.bean.MapLocation

class LocationResultListener(private val activity: DestinationPlanActivity): BaseActivity.ActivityResultCallback{
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val mapLocation = data.getParcelableExtra<MapLocation?>("map_location")
            activity.mapChooseResult(mapLocation!!)
        }
    }
}
