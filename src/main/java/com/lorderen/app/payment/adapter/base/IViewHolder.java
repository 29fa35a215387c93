/*
 * Inflates a row layout and sets text, typeface style, images and visibility on its child views by
 * id, each setter returning the holder so that calls chain. Every setter goes through getView,
 * which looks a view up once and keeps it for later binds of the same row.
 */
package com.lorderen.app.payment.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of MultiItemTypeAdapter: caches the row's views by id and sets their content.
 */
public class IViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public IViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    /**
     * Inflated with attachToRoot false, because the RecyclerView adds the row itself.
     */
    public static IViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        return new IViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id absent from the row yields null and the setters then throw; the cast is unchecked,
        // so asking for the wrong view class fails with ClassCastException where the result is
        // assigned.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public IViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public IViewHolder setTextStyle(int viewId, int style) {
        TextView tv = getView(viewId);
        // Keeps the current typeface and applies only the style, such as Typeface.BOLD.
        tv.setTypeface(tv.getTypeface(), style);
        return this;
    }

    public IViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public IViewHolder setVisible(int viewId, boolean visible) {
        // false means GONE, which frees the view's space, whereas setInvisible keeps the space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public IViewHolder setInvisible(int viewId, boolean invisible) {
        getView(viewId).setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }
}
