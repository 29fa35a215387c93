/*
 * Ignores what the intent carries: every broadcast received triggers a fresh
 * NetworkUtils.isConnected check. The result is posted to the default EventBus as
 * EventMessage.NetworkStatus, so subscribers see every result, repeats included.
 */
package com.lorderen.app.xzjk.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.NetworkUtils
import com.lorderen.app.xzjk.event.EventMessage
import org.greenrobot.eventbus.EventBus

/** Tells the pages on EventBus whether the network is connected, on each connectivity change. */
class NetworkBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        EventBus.getDefault().post(EventMessage.NetworkStatus(NetworkUtils.isConnected()))
    }
}
