package com.lorderen.trackbase.config

import com.lorderen.trackbase.project.StartupProject

/**
 * 启动项目的任务工厂，由 TaskFactory 按任务名称创建具体任务。
 */
class ProviderTask : StartupProject.Factory(TaskFactory)
