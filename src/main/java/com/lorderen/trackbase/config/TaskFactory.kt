/*
 * Maps a task name to a new StartupTask instance. Any name outside the three branches gets a
 * NoOpTask, so createTask never fails on an unknown name.
 */
package com.lorderen.trackbase.config

import com.lorderen.app.xzjk.InitUtils
import com.lorderen.trackbase.task.StartupTask
import com.lorderen.trackbase.task.StartupTaskCreator

/**
 * 启动任务工厂
 *
 * 根据任务名称创建对应的启动任务实例，用于启动框架的任务初始化。
 *
 * 任务名称映射：
 * - "1" -> AnalyticsTask（网络客户端初始化）
 * - "2" -> RefreshTask（刷新组件配置）
 * - "3" -> InitUtils（项目初始化）
 * - 其他 -> NoOpTask（空操作）
 */
object TaskFactory : StartupTaskCreator {

    /**
     * 根据任务名称创建对应的启动任务
     *
     * @param taskName 任务标识符
     * @return 启动任务实例
     */
    override fun createTask(taskName: String): StartupTask {
        // Branches are tested from top to bottom, and the first equal name wins.
        return when (taskName) {
            AnalyticsTask.taskName -> AnalyticsTask()
            RefreshTask.taskName -> RefreshTask()
            InitUtils.CHANNEL_ID -> InitUtils()
            else -> NoOpTask()
        }
    }
}
