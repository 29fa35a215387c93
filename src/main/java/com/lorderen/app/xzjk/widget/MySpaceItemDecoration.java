/*
 * Adds spacing along a LinearLayoutManager's orientation: startMargin before the first item,
 * margin after every item except the last, and endMargin after the last. Lists using other layout
 * managers get no offsets.
 */
package com.lorderen.app.xzjk.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MySpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int margin;
    private final int startMargin;
    private final int endMargin;

    public MySpaceItemDecoration(int margin, int startMargin, int endMargin) {
        this.margin = margin;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                // Example with 3 items, margin 8, start 16 and end 24: item 0 gets top 16 and
                // bottom 8, item 1 gets bottom 8, and item 2 gets bottom 24. A single item gets
                // both start and end offsets. A view with no adapter position (-1) is neither
                // first nor last, so it gets margin.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = startMargin;
                }
                if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                    outRect.bottom = endMargin;
                }
                if (parent.getChildAdapterPosition(view) != layoutManager.getItemCount() - 1) {
                    outRect.bottom = margin;
                }
            } else {
                // Horizontal lists use left and right offsets, which are not swapped for
                // right-to-left layouts. GridLayoutManager subclasses LinearLayoutManager, so it
                // also takes these branches.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = startMargin;
                }
                if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                    outRect.right = endMargin;
                }
                if (parent.getChildAdapterPosition(view) != layoutManager.getItemCount() - 1) {
                    outRect.right = margin;
                }
            }
        }
    }

}
