/*
 * Fallback startup task named "0" whose execute does nothing. TaskFactory returns it for any
 * unmatched name.
 */
package com.lorderen.trackbase.config

import com.lorderen.trackbase.task.StartupTask

/**
 * 空操作任务
 *
 * 当任务名称未匹配到有效实现时使用，不执行任何操作。
 */
class NoOpTask : StartupTask(taskName, true) {

    companion object {
        /** 任务名称常量 */
        const val taskName: String = "0"
    }

    override fun execute(name: String) {
        // 空实现，不执行任何操作
    }
}
