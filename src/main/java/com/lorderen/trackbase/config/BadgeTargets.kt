/*
 * Has no members. Its annotation lists the four view types the badge library is set up to support.
 */
package com.lorderen.trackbase.config

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.bingoogolapple.badgeview.annotation.BGABadge

/**
 * BadgeView注解配置
 *
 * 入口类，用于注册允许添加BadgeView的目标View类型。
 */
@BGABadge(
    View::class,
    ImageView::class,
    TextView::class,
    LinearLayout::class
)
class BadgeTargets
