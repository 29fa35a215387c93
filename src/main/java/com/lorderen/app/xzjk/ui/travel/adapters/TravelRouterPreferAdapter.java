/*
 * Binds each PreferOption's name and selected flag to one chip. The flag is read afresh at every
 * bind, so to move the selection the caller changes the items and notifies the adapter.
 */
package com.lorderen.app.xzjk.ui.travel.adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorderen.app.xzjk.R;
import com.lorderen.trackbase.bean.PreferOption;

import java.util.List;

/**
 * The row of route preferences on the plan screen; the chosen one is shown selected.
 */
public class TravelRouterPreferAdapter extends BaseQuickAdapter<PreferOption, BaseViewHolder> {

    public TravelRouterPreferAdapter(List<PreferOption> data) {
        super(R.layout.travel_item_route_prefer, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PreferOption item) {
        holder.setText(R.id.tv_name, item.getName());
        // Selection is set on the text view itself, for its selector styling.
        holder.getView(R.id.tv_name).setSelected(item.isSelected());
    }
}
