/*
 * Supplies a MagicIndicator navigator with one clipped title per entry and a rounded line
 * indicator in the theme color, tied to a ViewPager. Tapping a title selects that page. The
 * indicator is sized from the navigator height dimension, leaving 1dp above and below.
 */
package com.lorderen.app.xzjk.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorderen.app.xzjk.R;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class LifeNavigatorAdapterWithVp extends CommonNavigatorAdapter {

    public final ViewPager viewPager;

    public final List<String> titles;

    public LifeNavigatorAdapterWithVp(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs instead of failing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        float indicatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
        float yOffset = UIUtil.dip2px(context, 1);
        // If the height were 30px and 1dp were 3px, yOffset is 3, the line is 30 - 6 = 24px tall,
        // and the radius below is 12px, a pill inset 1dp from top and bottom.
        indicator.setLineHeight(indicatorHeight - (yOffset * 2));
        indicator.setRoundRadius((indicatorHeight - (yOffset * 2)) / 2);
        indicator.setYOffset(yOffset);
        indicator.setColors(ColorUtils.getColor(R.color.theme_color));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView titleView = new ClipPagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setTextSize(SizeUtils.sp2px(14));
        titleView.setTextColor(ColorUtils.getColor(R.color.common_subtitle_color));
        // The part of the text covered by the indicator is drawn in white, the rest in the
        // subtitle color.
        titleView.setClipColor(Color.WHITE);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index was captured when the title was created, so each title always selects
                // its own page.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }
}
