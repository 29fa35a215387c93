/*
 * The contract for one row kind: its layout, which items it claims, and how it binds them.
 */
package com.lorderen.app.payment.adapter.base;

public interface ItemViewDelegate<T>
{

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(IViewHolder holder,T item, int position);

}
