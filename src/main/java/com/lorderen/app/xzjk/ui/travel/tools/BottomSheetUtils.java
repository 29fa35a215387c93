/*
 * Configures a Material BottomSheetBehavior on a sheet view: peek height, initial state, whether
 * the sheet fits its contents, a 0.6 half-expanded ratio, and optionally a state callback or a
 * deferred fixed height. Peek heights come either as pixels or as dimension resources, which are
 * resolved through the application's Resources before being passed on. Most helpers go through
 * BottomSheetBehavior.from, so the view must be a direct child of a CoordinatorLayout whose
 * behavior is a BottomSheetBehavior. bindViewPager climbs from a ViewPager to the enclosing
 * VpBottomSheetBehavior sheet and adds a page listener that, after each page change, asks that
 * behavior to refresh its scrolling child.
 */
package com.lorderen.app.xzjk.ui.travel.tools;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetUtils {

    /**
     * Checks the given view first, then each ancestor in turn, and returns the first one whose
     * CoordinatorLayout params carry a VpBottomSheetBehavior. It returns null once the parent
     * chain reaches a non-View parent without a match.
     */
    public static View findBottomSheetView(View view) {
        while (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) lp).getBehavior();
                if (behavior instanceof VpBottomSheetBehavior) {
                    return view;
                }
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /**
     * 配置 BottomSheet，并在布局后修改高度
     *
     * @param state         状态
     * @param peekHeightRes peekHeight
     * @param height        高度
     */
    public static void setFixedHeight(View view, int state, @DimenRes int peekHeightRes, int height) {
        // Behavior setup happens at once, but the height change is posted to run after the current
        // layout pass; height is a raw pixel value or a LayoutParams constant and is not resolved
        // from resources.
        configureBottomSheet(view, state, Utils.getApp().getResources().getDimensionPixelSize(peekHeightRes));

        view.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            }
        });
    }


    /**
     * Applies the same settings as configureBottomSheet, then replaces any earlier callback with
     * one that forwards both events; callback is only dereferenced when an event arrives, so it
     * must be non-null by then.
     */
    public static void setupBottomSheet(View view, int state, @DimenRes int peekHeightRes, BottomSheetBehavior.BottomSheetCallback callback) {
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(view);
        bottomSheetBehavior.setPeekHeight(Utils.getApp().getResources().getDimensionPixelSize(peekHeightRes));
        bottomSheetBehavior.setState(state);
        // With fit-to-contents off the sheet has a distinct half-expanded state, and the 0.6 ratio
        // puts it at 60% of the parent height, e.g. 1200 px for a 2000 px parent.
        bottomSheetBehavior.setFitToContents(false);
        bottomSheetBehavior.setHalfExpandedRatio(0.6F);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                callback.onStateChanged(bottomSheet, newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                callback.onSlide(bottomSheet, slideOffset);
            }
        });
    }

    /**
     * peekHeight is already in pixels; the resource-taking variants resolve their dimension and
     * delegate here.
     */
    public static void configureBottomSheet(View view, int state, int peekHeight) {
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(view);
        bottomSheetBehavior.setPeekHeight(peekHeight);
        bottomSheetBehavior.setState(state);
        bottomSheetBehavior.setFitToContents(false);
        bottomSheetBehavior.setHalfExpandedRatio(0.6F);
    }

    //修改bottom状态
    public static void setBottomSheetState(View view, int state) {
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(view);
        bottomSheetBehavior.setState(state);
    }

    /**
     * Can only be created through bindViewPager because its constructor is private; it keeps the
     * pager and the sheet's behavior for as long as it stays registered.
     */
    public static class BottomSheetViewPagerListener extends ViewPager.SimpleOnPageChangeListener {

        private final ViewPager mViewPager;
        private final VpBottomSheetBehavior<View> mBehavior;

        private BottomSheetViewPagerListener(ViewPager viewPager, View view) {
            mViewPager = viewPager;
            // The behavior is looked up once at bind time, so later page changes always refresh
            // this same instance.
            mBehavior = VpBottomSheetBehavior.from(view);
        }

        @Override
        public void onPageSelected(int position) {
            // 切页后延迟刷新滚动子 View
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mBehavior.invalidateScrollingChild();
                }
            });
        }
    }

    /**
     * 绑定 ViewPager 以适配 Vp BottomSheetBehavior
     *
     * @param viewPager the viewpager which is under the bottom sheet
     */
    public static void bindViewPager(ViewPager viewPager) {
        // find bottom sheet view
        View view = findBottomSheetView(viewPager);
        // A pager outside such a sheet gets no listener and no error; binding the same pager twice
        // adds two listeners, and both refresh on each page change.
        if (view != null) {
            viewPager.addOnPageChangeListener(new BottomSheetUtils.BottomSheetViewPagerListener(viewPager, view));
        }

    }

    @SuppressWarnings("SameParameterValue")
    public static void collapseBottomSheet(@NonNull View view, @DimenRes int peekRes) {
        // Delegates with the fixed state STATE_HALF_EXPANDED and the peek height taken from the
        // peekRes dimension resource.
        configureBottomSheetPeek(view, BottomSheetBehavior.STATE_HALF_EXPANDED, peekRes);
    }

    public static void configureBottomSheetPeek(@NonNull View view, int state,
                                                @DimenRes int peek) {
        int height = Utils.getApp().getResources().getDimensionPixelSize(peek);
        configureBottomSheet(view, state, height);
    }

    public static void setStateAndPeekHeight(@NonNull View view,
                                             @SuppressWarnings("SameParameterValue") int state,
                                             int peekHeight) {
        // Changes only the state and then the peek height, leaving fit-to-contents, the
        // half-expanded ratio and any callback as they were.
        BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(view);
        bottomSheetBehavior.setState(state);
        bottomSheetBehavior.setPeekHeight(peekHeight);
    }

    /**
     * 设置高度
     *
     * @param view           view
     * @param state          状态
     * @param peekHeightRes  peekHeight
     * @param expandedHeight 状态变化（拖拽中除外）时设置的高度
     */
    public static void setStateHeightAndCallback(@NonNull View view,
                                                 @SuppressWarnings("SameParameterValue") int state,
                                                 @DimenRes int peekHeightRes,
                                                 int expandedHeight) {
        // The peekHeightRes argument goes straight to setPeekHeight as pixels, so callers must
        // pass an already resolved size, as setStateWithHeightRes does.
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(view);
        bottomSheetBehavior.setState(state);
        bottomSheetBehavior.setPeekHeight(peekHeightRes);
        // Replaces any earlier callback. On every state except STATE_DRAGGING the sheet's layout
        // height is reset to expandedHeight, so a drag that ends in SETTLING and then EXPANDED
        // sets the same height twice.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState != BottomSheetBehavior.STATE_DRAGGING) {
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    layoutParams.height = expandedHeight;
                    bottomSheet.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * 设置状态与 peekHeight
     *
     * @param view          view
     * @param state         状态
     * @param peekHeightRes peekHeight
     */
    public static void setStateWithPeekRes(@NonNull View view, int state, @DimenRes int peekHeightRes) {
        // Resolves the dimension resource to pixels and hands it to setStateAndPeekHeight.
        setStateAndPeekHeight(view, state, Utils.getApp().getResources().getDimensionPixelSize(peekHeightRes));
    }

    /**
     * 设置状态与 peekHeight，状态变化（拖拽中除外）时重设高度
     *
     * @param view           view
     * @param state          状态
     * @param peekHeightRes  peekHeight
     * @param expandedHeight 高度
     */
    public static void setStateWithHeightRes(@NonNull View view, int state,
                                             @DimenRes int peekHeightRes,
                                             int expandedHeight) {
        // Resolves the dimension resource to pixels first, which is what setStateHeightAndCallback
        // expects in its peekHeightRes argument.
        setStateHeightAndCallback(view, state, Utils.getApp().getResources().getDimensionPixelSize(peekHeightRes), expandedHeight);
    }
}
