/*
 * Tab title for a MagicIndicator navigator that keeps the base class's colour transition and adds
 * scaling between minScale and full size as a page scrolls in or out. It also resets to the normal
 * typeface when deselected. Both constructors lead to initStyle, which sets text size, horizontal
 * padding and the normal and selected colours.
 */
package com.lorderen.app.xzjk.widget.indicator;

import android.content.Context;
import android.graphics.Typeface;

import com.lorderen.app.xzjk.R;
import com.lorderen.trackbase.util.DensityUtils2;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    public float minScale = 0.75f;
    public float maxScale = 0.80F;
    public boolean useDefaults;

    public ScaleTransitionPagerTitleView(Context context) {
        this(context, true);
    }

    public ScaleTransitionPagerTitleView(Context context, boolean useDefaults) {
        super(context);
        this.useDefaults = useDefaults;
        initStyle();
    }

    public final void initStyle() {
        setTextSize(20);
        setPadding(DensityUtils2.dp2px(5.0f), 0, DensityUtils2.dp2px(5.0f), 0);
        setNormalColor(getResources().getColor(R.color._999999));
        setSelectedColor(getResources().getColor(R.color._333333));
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale grows linearly from minScale at enterPercent 0 to 1.0 at enterPercent 1. With
        // minScale 0.75 and enterPercent 0.5: 0.75 + 0.25 * 0.5 = 0.875.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: scale shrinks from 1.0 toward minScale. With leavePercent 0.5 and
        // minScale 0.75: 1.0 - 0.25 * 0.5 = 0.875.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
    }
}
