/*
 * Parcelable wrapper of basic and sub code/description strings around a required
 * TravelInfoListResp payload, which is itself Parcelable.
 */
package com.lorderen.app.xzjk.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelInfoResp(
	var basicCode:String = "",
    var basicDesc:String = "",
    var subCode:String = "",
    var subDesc:String = "",
    var data:TravelInfoListResp
) : Parcelable
