/*
 * Installs process-wide defaults on SmartRefreshLayout: an initializer, a Material header tinted
 * with the theme color, and a classic footer tinted black. The three private companion functions
 * are passed by reference in execute, so they apply to refresh layouts created after this task
 * runs.
 */
package com.lorderen.trackbase.config

import android.content.Context

import com.lorderen.app.xzjk.R
import com.lorderen.lib.mvvmhelper.ext.getColorExt
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.lorderen.trackbase.task.StartupTask
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 刷新组件配置任务
 *
 * 配置SmartRefreshLayout的默认初始化器，设置Header和Footer样式。
 */
class RefreshTask : StartupTask(taskName, true) {

    companion object {
        /**
         * 任务名称常量
         */
        const val taskName: String = "2"

        /**
         * 配置刷新布局：加载后滚动内容，触发率0.6
         */
        private fun configureRefresh(context: Context, layout: RefreshLayout) {
            layout.apply {
                setEnableScrollContentWhenLoaded(true) // 加载完成后滚动内容
                // The drag needed to trigger loading is 0.6 of the footer height.
                setFooterTriggerRate(.6f) // 底部触发率60%
            }
        }

        /**
         * 创建Material风格Header
         */
        private fun createHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return MaterialHeader(context).apply {
                setColorSchemeResources(R.color.theme_color)
            }
        }

        /**
         * 创建经典风格Footer
         */
        private fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return ClassicsFooter(context).apply {
                // The accent color resource comes from another library's R class and is resolved
                // through getColorExt rather than the passed context.
                setAccentColor(getColorExt(com.chinaums.pppay.R.color.black))
            }
        }
    }

    /**
     * Only the defaults are set here, so layouts that already exist keep their current header and
     * footer. The name "2" is what TaskFactory matches to create this task.
     */
    override fun execute(name: String) {
        SmartRefreshLayout.setDefaultRefreshInitializer(::configureRefresh)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(::createHeader)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(::createFooter)
    }
}
