/*
 * frameOf maps each position to a fixed cell of its page in content coordinates. onLayoutChildren
 * works out the page count and total width, and fill lays out only the items whose cells meet the
 * visible window at offsetX. scrollHorizontallyBy moves offsetX and calls fill again, so the
 * methods share offsetX and totalWidth. totalWidth is only known after a layout pass.
 */
package com.lorderen.app.xzjk.ui.travel.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in horizontal pages of rows x columns (filled row by row, each page as wide as the
 * list), scrolled sideways; PagingScrollHelper snaps it page by page.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    private int offsetX = 0;
    private int totalWidth = 0;

    public HorizontalPageLayoutManager(int rows, int columns) {
        // Clamping to 1 keeps rows * columns from being zero in the divisions below.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Frame of the item at position, in content coordinates (before scrolling). */
    private Rect frameOf(int position) {
        int perPage = rows * columns;
        int page = position / perPage;
        int index = position % perPage;
        int itemWidth = pageWidth() / columns;
        int itemHeight = pageHeight() / rows;
        int left = page * pageWidth() + (index % columns) * itemWidth;
        int top = (index / columns) * itemHeight;
        // With 2 rows, 3 columns and a 900 x 400 page, position 7 is page 1, index 1, so its frame
        // runs from 1200,0 to 1500,200. Pixels left over by the integer divisions stay empty.
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            totalWidth = 0;
            return;
        }
        // Pre-layout lays nothing out, so there are no predictive item animations.
        if (state.isPreLayout()) {
            return;
        }
        // Ceiling division: 7 items at 6 per page make 2 pages.
        int pages = (getItemCount() + rows * columns - 1) / (rows * columns);
        totalWidth = pages * pageWidth();
        // Pulls offsetX back when the data shrinks, so the last page still fills the view.
        offsetX = Math.max(0, Math.min(offsetX, totalWidth - pageWidth()));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(offsetX, 0, offsetX + pageWidth(), pageHeight());
        for (int i = 0; i < getItemCount(); i++) {
            Rect frame = frameOf(i);
            if (!Rect.intersects(visible, frame)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            lp.width = frame.width();
            lp.height = frame.height();
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child,
                    getPaddingLeft() + frame.left - offsetX, getPaddingTop() + frame.top,
                    getPaddingLeft() + frame.right - offsetX, getPaddingTop() + frame.bottom);
        }
        // A copy is iterated because recycling a scrapped view takes it off the scrap list. The
        // views left here are the ones no longer visible.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With offsetX 800, a page of 900 and a total of 1800, dx 300 stops at 900 and 100 is
        // returned, telling RecyclerView the edge was hit.
        int target = Math.max(0, Math.min(offsetX + dx, totalWidth - pageWidth()));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }
}
