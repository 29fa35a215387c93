package com.lorderen.trackbase.config

import rxhttp.RxHttpPlugins
import com.lorderen.trackbase.network.HttpClientFactory
import com.lorderen.trackbase.task.StartupTask

/**
 * 网络请求初始化任务
 *
 * 使用构建好的网络客户端初始化网络插件。
 */
class AnalyticsTask : StartupTask(taskName, true) {

    companion object {
        /** 任务名称常量 */
        const val taskName: String = "1"
    }

    /**
     * Builds one HTTP client and hands it to RxHttpPlugins with debug output turned off.
     */
    override fun execute(name: String) {
        RxHttpPlugins
            .init(HttpClientFactory.createClientBuilder().build())
            .setDebug(false)
    }
}
