/*
 * Chooses the axis along which DefaultDecoration reserves and paints its dividers.
 */
package com.lorderen.lib.mvvmhelper.util.decoration

/**
 * 列表方向：VERTICAL 竖向列表（条目之间画横线），HORIZONTAL 横向列表（条目之间画竖线）
 */
enum class DividerOrientation {
    VERTICAL, HORIZONTAL
}
