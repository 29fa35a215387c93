/*
 * Registers the receiver at once and unregisters it on ON_DESTROY through a lifecycle observer, so
 * each call pairs one register with one unregister.
 */
package com.lorderen.trackbase.network

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Registers a receiver for network changes for as long as the activity lives. */
object NetworkControl {
    @Suppress("DEPRECATION")
    fun observe(activity: ComponentActivity, receiver: BroadcastReceiver) {
        // Call this before the activity is destroyed. An observer added later gets no ON_DESTROY,
        // and the receiver stays registered.
        activity.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) activity.unregisterReceiver(receiver)
        })
    }
}
