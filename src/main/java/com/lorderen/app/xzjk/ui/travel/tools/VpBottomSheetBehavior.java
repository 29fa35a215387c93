/*
 * Remembers the sheet view on each layout so that invalidateScrollingChild can request a new
 * layout later. from looks up the behaviour on a view the way BottomSheetBehavior.from does, but
 * for this subclass. Call invalidateScrollingChild after a page change, and only once the sheet
 * has been laid out, or it does nothing.
 */
package com.lorderen.app.xzjk.ui.travel.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;

/**
 * A bottom sheet behaviour for sheets that hold a ViewPager: after the pager changes page,
 * invalidateScrollingChild makes the sheet look for its scrolling child again, so dragging follows
 * the list of the page on show.
 */
public class VpBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    /**
     * Weak, so the behaviour does not keep a removed sheet view alive.
     */
    private WeakReference<V> sheetRef;

    public VpBottomSheetBehavior() {
    }

    /**
     * Used when the behaviour is named in a layout's XML attributes and CoordinatorLayout creates
     * it.
     */
    public VpBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        sheetRef = new WeakReference<>(child);
        // BottomSheetBehavior finds the sheet's scrolling child on each layout.
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /** Lays the sheet out again, which finds the scrolling child of the page now shown. */
    public void invalidateScrollingChild() {
        V sheet = sheetRef == null ? null : sheetRef.get();
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> VpBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            // Throws for a view whose parent is not a CoordinatorLayout, or that uses another
            // behaviour.
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof VpBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with VpBottomSheetBehavior");
        }
        // The cast is unchecked because V is erased at run time.
        return (VpBottomSheetBehavior<V>) behavior;
    }
}
