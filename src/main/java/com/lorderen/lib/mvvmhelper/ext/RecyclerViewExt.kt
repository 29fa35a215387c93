/*
 * Adds chainable RecyclerView setup helpers for a vertical layout, divider decorations and
 * throttled item clicks; each returns the same RecyclerView.
 */
package com.lorderen.lib.mvvmhelper.ext

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorderen.lib.mvvmhelper.util.decoration.DefaultDecoration

/**
 * 竖向列表
 */
fun RecyclerView.vertical(): RecyclerView {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    return this
}

/**
 * 添加分割线，在 block 里配置颜色、宽度、方向等
 */
fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    // block runs before the decoration is added, so its settings apply from the first layout.
    val decoration = DefaultDecoration(context).apply(block)
    addItemDecoration(decoration)
    return this
}

/**
 * 列表条目点击，间隔小于 interval 毫秒的重复点击被忽略
 */
fun RecyclerView.setOnItemClick(
    adapter: BaseQuickAdapter<*, *>,
    interval: Long = 500,
    onItemClick: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
): RecyclerView {
    // Kept per call and shared by every item of this adapter. A skipped click leaves it unchanged,
    // so the interval is measured from the last accepted click.
    var lastClickTime = 0L
    adapter.setOnItemClickListener { clicked, view, position ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= interval) {
            lastClickTime = now
            onItemClick(clicked, view, position)
        }
    }
    return this
}
