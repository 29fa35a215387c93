/*
 * Keeps two pools of item views taken out of a WheelView. One holds views for real adapter
 * positions, the other views for positions outside the adapter on a non-cyclic wheel. recycleViews
 * removes layout children whose index is outside the visible range and passes each to recycleView,
 * which chooses the pool. getRecycledItem and getEmptyItem take views back out in first-in,
 * first-out order. Both lists are created only on the first add, so the getters return null until
 * something has been recycled.
 */
package com.lorderen.app.xzjk.widget.pickerview.wheel;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycle {
    public List<View> emptyItems;
    public List<View> recycleItems;
    public WheelView wheelView;

    public WheelRecycle(WheelView wheel) {
        this.wheelView = wheel;
    }

    /**
     * Empties both pools but keeps the list objects.
     */
    public void clearAll() {
        if (this.recycleItems != null) {
            this.recycleItems.clear();
        }
        if (this.emptyItems != null) {
            this.emptyItems.clear();
        }
    }

    /**
     * Creates a LinkedList when items is null, so callers must store the returned list, as
     * recycleView does.
     */
    public final List<View> addView(View view, List<View> items) {
        if (items == null) {
            items = new LinkedList<>();
        }
        items.add(view);
        return items;
    }

    /**
     * Takes the oldest view from the head of the list. Returns null for a null or empty list.
     */
    public final View popView(List<View> items) {
        if (items == null || items.size() <= 0) {
            return null;
        }
        View item = items.get(0);
        items.remove(0);
        return item;
    }

    /**
     * Walks the children alongside their item index, starting at firstItemNumber. A kept child
     * advances i. A removed child does not, because the next child moves into slot i. Example:
     * firstItemNumber 3, range 5..7, children 3 to 7. Child 3 is removed at i=0, so the first item
     * becomes 4. Child 4 is removed the same way, giving 5. Children 5 to 7 are kept, and 5 is
     * returned.
     */
    public int recycleViews(LinearLayout layout, int firstItemNumber, ItemsRange range, int diff) {
        int index = firstItemNumber;
        int i = 0;
        // getChildCount is read on every pass because removals shrink the layout.
        while (i < layout.getChildCount()) {
            if (range.contains(index)) {
                i++;
            } else {
                View item = layout.getChildAt(i);
                recycleView(item, index, diff);
                layout.removeViewAt(i);
                if (i == 0) {
                    firstItemNumber++;
                }
            }
            index++;
        }
        return firstItemNumber;
    }

    public final void recycleView(View view, int index, int diff) {
        int count = this.wheelView.getViewAdapter().getItemsCount();
        // On a non-cyclic wheel, an index outside 0..count-1 has no item, so its view goes to the
        // empty pool.
        if ((index < 0 || index >= count) && !this.wheelView.isCyclic()) {
            this.emptyItems = addView(view, this.emptyItems);
            return;
        }
        // On a cyclic wheel, a negative index is wrapped by adding the item count, so -3 with 10
        // items becomes 7.
        while (index < 0) {
            index += count;
        }
        int i2 = index % count;
        // Views for real positions, or for any position on a cyclic wheel, go to the recycle pool
        // whatever their index.
        this.recycleItems = addView(view, this.recycleItems);
    }

    public View getEmptyItem() {
        return popView(this.emptyItems);
    }

    public View getRecycledItem() {
        return popView(this.recycleItems);
    }
}
