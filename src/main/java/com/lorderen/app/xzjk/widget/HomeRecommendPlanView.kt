/*
 * Shows a recommended-trip card: it inflates its layout into itself, looks up its text views and
 * fills some of them from a TravelPlanDataItem. A tap on the card opens the trip-plan page, but
 * only for a logged-in user.
 */
package com.lorderen.app.xzjk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.model.response.TravelPlanDataItem
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.trackbase.helper.UserSession
import com.blankj.utilcode.util.ActivityUtils

class HomeRecommendPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The lateinit views are all assigned in init, so they are ready once the constructor returns.
     */
    lateinit var timeTv: TextView
    lateinit var startTimeTv: TextView
    lateinit var endTimeTv: TextView
    lateinit var startLocationTv: TextView
    lateinit var endLocationTv: TextView

    init {
        // A non-null root means the layout is attached to this LinearLayout, and the call returns
        // that root, so contentView is this view itself.
        val contentView = View.inflate(context, R.layout.view_home_recommend_plan, this)

        timeTv = contentView.findViewById(R.id.timeTv)
        startTimeTv = contentView.findViewById(R.id.startTimeTv)
        startLocationTv = contentView.findViewById(R.id.startLocationTv)
        endTimeTv = contentView.findViewById(R.id.endTimeTv)
        endLocationTv = contentView.findViewById(R.id.endLocationTv)
        // Because contentView is this view, a tap anywhere on the card reaches this listener.
        contentView.setOnClickListener {
            // Taps made while logged out are ignored.
            if (UserSession.isLoggedIn()) {
                // Navigation starts from whichever activity is on top, not from this view's own
                // context.
                val activity = ActivityUtils.getTopActivity()
                CommonJumpUtils.jumpToAppPage(activity, "mpaas", "pages/trip/plan/index")
            }
        }
    }

    /**
     * Each call overwrites the previous text, so the same view can be rebound to a new item.
     */
    fun setViewData(recordBean: TravelPlanDataItem) {
        timeTv.text = recordBean.depatureInfo
        startLocationTv.text = recordBean.originName
        endLocationTv.text = recordBean.destinationName
    }

}
