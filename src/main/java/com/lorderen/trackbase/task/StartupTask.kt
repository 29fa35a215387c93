/*
 * Subclasses implement execute, which TrackClient calls with the step's own name.
 */
package com.lorderen.trackbase.task

/**
 * One startup step, known by its name. An async step may run off the main thread unless the start
 * waits for it (see TrackClient.setCodes).
 */
abstract class StartupTask(val name: String, val isAsync: Boolean) {
    abstract fun execute(name: String)
}
