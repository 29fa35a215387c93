/*
 * One instance per process: setDebug and setCodes configure it, then init walks a TrackConfig's
 * steps in list order. Queued steps share one background thread, so they keep their order among
 * themselves but overlap in time with the inline steps that follow.
 */
package com.lorderen.trackbase.track

import android.util.Log
import com.lorderen.trackbase.task.StartupTask
import com.lorderen.trackbase.trackconfig.TrackConfig
import java.util.concurrent.Executors

/**
 * Runs a project's startup steps in order. Steps named by setCodes, and steps that aren't async,
 * run on the calling thread before init returns; the other async steps run one after another on a
 * background thread.
 */
class TrackClient private constructor() {
    var isDebug: Boolean = false
        private set
    /**
     * Insertion-ordered set: repeated setCodes calls add up and duplicate names collapse.
     */
    private val codes = linkedSetOf<String>()
    /**
     * Lazy, so a config with no background steps starts no thread.
     */
    private val background by lazy { Executors.newSingleThreadExecutor() }

    fun setDebug(debug: Boolean): TrackClient {
        isDebug = debug
        return this
    }

    fun setCodes(vararg names: String): TrackClient {
        codes.addAll(names)
        return this
    }

    fun init(config: TrackConfig) {
        for (task in config.tasks) {
            // Example: A (not async), B (async) and C (async, named in codes) run A then C on the
            // calling thread while B runs in the background.
            if (!task.isAsync || task.name in codes) {
                run(task)
            } else {
                background.execute { run(task) }
            }
        }
    }

    private fun run(task: StartupTask) {
        val start = System.currentTimeMillis()
        task.execute(task.name)
        if (isDebug) {
            Log.d(TAG, "task ${task.name} took ${System.currentTimeMillis() - start} ms")
        }
    }

    companion object {
        private const val TAG = "TrackClient"
        private val instance = TrackClient()

        @JvmStatic
        fun getInstance(): TrackClient = instance
    }
}
