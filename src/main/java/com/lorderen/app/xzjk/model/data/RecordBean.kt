/*
 * Holds one trip record as a Parcelable: times, cost, origin, destination, the transit route and
 * status. Times and dates are kept as nullable text and are not parsed here.
 */
package com.lorderen.app.xzjk.model.data

import android.os.Parcelable
import com.lorderen.app.xzjk.ui.travel.tools.TransitBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecordBean(
    var arrivedTime: String? = null, //到达时间
    var cost: Double = 0.0, //费用
    var depatureInfo: String? = null, //出发时间
    var depatureDate: String? = null,
    var depatureTime: String? = null,
    var destinationName: String? = null, //终点名称
    var destinationPlace: String? = null,
    var originName: String? = null, //起点名称
    var originPlace: String? = null,
    var travelDate: String? = null,
    var finishTime: String? = null, //完成时间
    var remindId: String? = null, //提醒id
    var isEvaluate: Boolean = false, //是否已经评价
    var transLineRes: TransitBean? = null,
    var travelId: String? = null, //行程id
    var travelStatus: String? = null,
) : Parcelable
