/*
 * Supplies a MagicIndicator navigator for a ViewPager2, with one title per entry and a short
 * fixed-size rounded line indicator. The constructors choose the indicator color: the theme color
 * by default, one given color, or a separate indicator color. Tapping a title selects the matching
 * ViewPager2 page.
 */
package com.lorderen.app.xzjk.widget.indicator;

import android.content.Context;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.viewpager2.widget.ViewPager2;

import com.lorderen.app.xzjk.R;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LineNavigatorAdapterWithVp2 extends CommonNavigatorAdapter {

    public final ViewPager2 viewPager;

    public final List<String> titles;
    public final int indicatorColor;
    public final int color;

    /**
     * Both stored colors default to the theme color.
     */
    public LineNavigatorAdapterWithVp2(List<String> titles, ViewPager2 viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.color = ColorUtils.getColor(R.color.theme_color);
        this.indicatorColor = ColorUtils.getColor(R.color.theme_color);
    }

    /**
     * Uses the one given color for both color fields.
     */
    public LineNavigatorAdapterWithVp2(List<String> titles, ViewPager2 viewPager, @ColorInt int color) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.color = color;
        this.indicatorColor = color;
    }

    public LineNavigatorAdapterWithVp2(List<String> titles, ViewPager2 viewPager, @ColorInt int color, @ColorInt int indicatorColor) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.color = color;
        this.indicatorColor = indicatorColor;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs instead of failing.
        return titles == null ? 0 : titles.size();
    }
    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set below, not the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // A 2dp radius on a 4dp line is half its height, so the ends are fully round.
        indicator.setRoundRadius(SizeUtils.dp2px(2));
        indicator.setLineWidth(SizeUtils.dp2px(17));
        indicator.setLineHeight(SizeUtils.dp2px(4));
        indicator.setColors(indicatorColor);
        return indicator;
    }
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText(titles.get(index));
        // Size 18 is passed as a plain number, unlike the pixel conversion used for the padding.
        titleView.setTextSize(18);
        titleView.setMinScale(0.875f);
        // Adds 5dp on the left and right of each title and no vertical padding.
        titleView.setPadding(ConvertUtils.dp2px(5), 0, ConvertUtils.dp2px(5), 0);
        titleView.setNormalColor(ColorUtils.getColor(R.color.black90));
        // Normal and selected colors are both black90, so selection is not shown by color.
        titleView.setSelectedColor(ColorUtils.getColor(R.color.black90));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the index captured at creation, so each title selects its own page.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }
}
