/*
 * Reserves space between RecyclerView items and paints that space as divider bars. getItemOffsets
 * decides, for each adapter position, whether a divider goes before or after the item. onDraw
 * calls getItemOffsets again for each visible child, so it paints the space that was reserved,
 * trimmed across the list by the start and end margins. Settings are plain setters, usually called
 * from the block of RecyclerView.divider before the decoration is added.
 */
package com.lorderen.lib.mvvmhelper.util.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线：条目之间留出 divider 宽度并用 color 填充。includeVisible 时第一个条目之前和最后一个条目之后也画，
 * endVisible 时只在最后一个条目之后多画一条；margin 是分割线两端的缩进。
 */
public class DefaultDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int divider = 1;
    private int marginStart = 0;
    private int marginEnd = 0;
    private boolean includeVisible = false;
    private boolean endVisible = false;
    private DividerOrientation orientation = DividerOrientation.VERTICAL;

    public DefaultDecoration(Context context) {
        this.context = context;
        paint.setColor(0xFFE5E5E5);
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /** 分割线宽度，单位 px */
    public void setDivider(int width) {
        divider = width;
    }

    /** 分割线两端的缩进，dp 为 true 时单位是 dp，否则是 px */
    public void setMargin(int start, int end, boolean dp) {
        // Example: start 16 with dp true at density 2.75 gives 44 px. The cast truncates, so 1 dp
        // at density 1.5 gives 1 px.
        float density = dp ? context.getResources().getDisplayMetrics().density : 1f;
        marginStart = (int) (start * density);
        marginEnd = (int) (end * density);
    }

    public boolean getIncludeVisible() {
        return includeVisible;
    }

    public void setIncludeVisible(boolean includeVisible) {
        this.includeVisible = includeVisible;
    }

    public void setEndVisible(boolean endVisible) {
        this.endVisible = endVisible;
    }

    public DividerOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(DividerOrientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Children without an adapter position, such as one being removed, get no offsets from
        // this decoration.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // Example with three items and both flags false: positions 0 and 1 get a divider after
        // them and position 2 gets none. endVisible adds one after position 2, and includeVisible
        // adds one before position 0 as well.
        int before = position == 0 && includeVisible ? divider : 0;
        int after = position < count - 1 || includeVisible || endVisible ? divider : 0;
        if (orientation == DividerOrientation.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A zero or negative width reserves nothing, so there is nothing to paint.
        if (divider <= 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            if (orientation == DividerOrientation.VERTICAL) {
                // Bars span the list's width inside its padding, shortened by marginStart on the
                // left and marginEnd on the right.
                int left = parent.getPaddingLeft() + marginStart;
                int right = parent.getWidth() - parent.getPaddingRight() - marginEnd;
                if (offsets.top > 0) {
                    // Painted in the reserved gap next to the child's edge; since this is onDraw,
                    // the bars sit behind the items.
                    canvas.drawRect(left, child.getTop() - offsets.top, right, child.getTop(), paint);
                }
                if (offsets.bottom > 0) {
                    canvas.drawRect(left, child.getBottom(), right, child.getBottom() + offsets.bottom, paint);
                }
            } else {
                int top = parent.getPaddingTop() + marginStart;
                int bottom = parent.getHeight() - parent.getPaddingBottom() - marginEnd;
                if (offsets.left > 0) {
                    canvas.drawRect(child.getLeft() - offsets.left, top, child.getLeft(), bottom, paint);
                }
                if (offsets.right > 0) {
                    canvas.drawRect(child.getRight(), top, child.getRight() + offsets.right, bottom, paint);
                }
            }
        }
    }
}
