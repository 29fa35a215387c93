/*
 * Wraps a target view in a FrameLayout and stacks one status view at a time on top of it, hiding
 * the target while a status shows. Status views are inflated lazily from the registered Callbacks,
 * cached by class and reused. setCallback lets callers adjust a status view before each show, and
 * clicks on a status view reach onReload unless its Callback handles them.
 */
package com.lorderen.lib.mvvmhelper.loadsir.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lorderen.lib.mvvmhelper.loadsir.callback.Callback

/**
 * 页面状态管理：把目标控件放进一个容器，按需在它上面显示某个状态页（Callback），showSuccess 时恢复目标控件。
 * 目标已有父布局时容器替换它的位置；否则 loadLayout 作为页面根布局使用。
 */
class LoadService(target: View, private val callbacks: List<Callback>, private val onReload: () -> Unit) {

    val loadLayout: FrameLayout = FrameLayout(target.context)
    private val context: Context = target.context
    private val content: View = target
    /**
     * Inflated status views keyed by Callback class; each is created at most once per LoadService.
     */
    private val views = HashMap<Class<out Callback>, View>()
    private val transports = HashMap<Class<out Callback>, (Context, View) -> Unit>()
    private var current: View? = null

    init {
        val parent = target.parent as? ViewGroup
        if (parent != null) {
            // The target is removed first because a view can have only one parent. The container
            // takes the target's index and layout params, so the surrounding layout is unchanged.
            val index = parent.indexOfChild(target)
            val params = target.layoutParams
            parent.removeViewAt(index)
            parent.addView(loadLayout, index, params)
        }
        loadLayout.addView(target, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * 状态页下次显示前对它的布局做的配置
     */
    fun setCallback(callback: Class<out Callback>, transport: (Context, View) -> Unit) {
        transports[callback] = transport
    }

    /**
     * 显示某个状态页；没有注册这种状态时显示原内容
     */
    fun show(callback: Class<out Callback>?) {
        // Matching is by exact class, so a subclass of a registered Callback does not match, and a
        // null class shows the content; duplicates resolve to the first.
        val state = callbacks.firstOrNull { it.javaClass == callback }
        if (state == null) {
            showSuccess()
            return
        }
        val view = views.getOrPut(state.javaClass) {
            LayoutInflater.from(context).inflate(state.onCreateView(), loadLayout, false).also { view ->
                state.onViewCreate(context, view)
                view.setOnClickListener {
                    if (!state.onReloadEvent(context, view)) onReload()
                }
            }
        }
        transports[state.javaClass]?.invoke(context, view)
        current?.let { loadLayout.removeView(it) }
        loadLayout.addView(view)
        current = view
        // The status view is added after the target, so it draws over it; INVISIBLE keeps the
        // target's place in the layout.
        content.visibility = View.INVISIBLE
    }

    fun showSuccess() {
        current?.let { loadLayout.removeView(it) }
        current = null
        content.visibility = View.VISIBLE
    }
}
