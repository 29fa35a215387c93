/*
 * Builder asks the factory for each step when it is added, so steps are created at add time; build
 * copies the list, so adds after build don't reach an existing config.
 */
package com.lorderen.trackbase.trackconfig

import com.lorderen.trackbase.project.StartupProject
import com.lorderen.trackbase.task.StartupTask

/** The startup steps of one project, in the order they were added. */
class TrackConfig private constructor(val name: String, val tasks: List<StartupTask>) {

    class Builder(private val name: String, private val factory: StartupProject.Factory) {
        private val tasks = mutableListOf<StartupTask>()

        fun add(taskName: String): Builder {
            tasks.add(factory.getTask(taskName))
            return this
        }

        fun build(): TrackConfig = TrackConfig(name, tasks.toList())
    }
}
