/*
 * Gives the error page for the loading-state switcher: onCreateView names the multi_error layout,
 * and onViewCreate then edits that inflated view according to network connectivity.
 */
package com.lorderen.app.xzjk.widget.callback

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lorderen.app.xzjk.R
import com.lorderen.lib.mvvmhelper.ext.getStringExt
import com.lorderen.lib.mvvmhelper.loadsir.callback.Callback
import com.blankj.utilcode.util.NetworkUtils

class ErrorStateCallback : Callback() {

    /**
     * The returned id is the layout shown while this callback is the current state.
     */
    override fun onCreateView(): Int {
        return R.layout.multi_error
    }


    /**
     * 执行Callback成功的回调
     */
    override fun onViewCreate(context: Context?, view: View) {
        // When NetworkUtils.isConnected() returns false, the image, title and message are swapped for the
        // no-network versions; otherwise multi_error's defaults stay.
        if (!NetworkUtils.isConnected()) {
            // Each id must exist in multi_error, because the looked-up views are used straight
            // away with no null check.
            view.findViewById<ImageView>(R.id.iv_state).setImageResource(R.mipmap.multi_state_no_network)
            view.findViewById<TextView>(R.id.tv_state_title).text = getStringExt(R.string.multi_tv_state_no_network_title)
            view.findViewById<TextView>(R.id.tv_state_message).text = getStringExt(R.string.multi_tv_state_no_network_content)
        }
    }

}
