package com.lorderen.trackbase.analytics

import android.app.Activity
import android.content.Context
import android.util.Log
import org.json.JSONObject

/**
 * Front of the monitoring service that the app reports events to. The service itself can't be had
 * here: this keeps its settings, the signed-in user and the global properties, and writes each
 * event, with those properties merged in, to the log while reporting is on.
 */
class Analytics private constructor() {
    var serverUrl: String? = null
        private set
    var projectCode: String? = null
        private set
    var channel: String? = null
        private set
    var flags: Int = 0
        private set
    var isEnabled: Boolean = false
        private set
    var userId: String? = null
        private set
    private var globalProperty = JSONObject()

    fun init(context: Context, serverUrl: String, projectCode: String, channel: String, flags: Int, enabled: Boolean) {
        this.serverUrl = serverUrl
        this.projectCode = projectCode
        this.channel = channel
        this.flags = flags
        this.isEnabled = enabled
    }

    fun setFlags(flags: Int) {
        this.flags = flags
    }

    fun setGlobalProperty(property: JSONObject) {
        globalProperty = property
    }

    fun login(uid: String?) {
        userId = uid
    }

    fun logout() {
        userId = null
    }

    /** The event's own params with the global properties and the user added. */
    fun onEvent(eventId: String, activity: Activity?, params: JSONObject): JSONObject {
        val event = JSONObject(params.toString())
        globalProperty.keys().forEach { if (!event.has(it)) event.put(it, globalProperty.get(it)) }
        userId?.let { event.put("uid", it) }
        activity?.let { event.put("page", it.javaClass.simpleName) }
        if (isEnabled) {
            Log.i(TAG, "$eventId $event")
        }
        return event
    }

    companion object {
        private const val TAG = "Analytics"
        private val instance = Analytics()

        @JvmStatic
        fun getInstance(): Analytics = instance
    }
}
