/*
 * Parcelable page of RecordBean records with current, size and total counters; every field has a
 * default, and records defaults to null.
 */
package com.lorderen.app.xzjk.model.response

import android.os.Parcelable
import com.lorderen.app.xzjk.model.data.RecordBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class TravelInfoListResp(
	var current:Int = 0,
    var size:Int = 0,
    var total:Int = 0,
    var records:List<RecordBean>? = null
) : Parcelable
