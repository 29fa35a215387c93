/*
 * Forwards page-change events from a ViewPager or a ViewPager2 to a MagicIndicator, so the
 * indicator follows scrolling and selection. Each bind method registers a new anonymous listener
 * and keeps no reference to it. Binding the same pager twice therefore delivers every event twice,
 * and nothing here removes a listener.
 */
package com.lorderen.app.xzjk.widget.indicator;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPager2Helper {
    public static void bindViewPager(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    public static void bindViewPager2(final MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        // ViewPager2 takes an abstract OnPageChangeCallback through registerOnPageChangeCallback
        // instead of the ViewPager listener interface, so the same forwarding body is repeated
        // here. Position, offset and state pass through unchanged.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
