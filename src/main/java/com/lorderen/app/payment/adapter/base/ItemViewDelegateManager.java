/*
 * Holds the delegates that a multi-type adapter dispatches to, keyed by view type. getItemViewType
 * picks the key for an item, and getItemViewDelegate turns that key back into its delegate.
 * convert asks the delegates again, so isForViewType must give the same answer both times.
 */
package com.lorderen.app.payment.adapter.base;

import androidx.collection.SparseArrayCompat;

/**
 * The view types of a MultiItemTypeAdapter: each registered delegate gets a view type (its
 * registration index unless given), and an item's type is the first delegate that claims it.
 */
public class ItemViewDelegateManager<T> {
    private final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // The default key is the current count. If addDelegate(1, d) came first, the count is 1,
        // so the next default add tries key 1 and throws.
        return addDelegate(delegates.size(), delegate);
    }

    public ItemViewDelegateManager<T> addDelegate(int viewType, ItemViewDelegate<T> delegate) {
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("viewType " + viewType + " is already registered");
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public int getItemViewType(T item, int position) {
        // SparseArrayCompat iterates in ascending key order, so when several delegates claim an
        // item, the lowest view type wins, not the first one registered.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    public void convert(IViewHolder holder, T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }
}
