/*
 * Binds each SegmentBean to one row layout and picks what the row shows from its item type. Origin
 * and destination rows show only a name, while ride and walk rows show a title, a hint and a
 * description. setSelect and convert share the selected index, and a row is highlighted when its
 * position matches it.
 */
package com.lorderen.app.xzjk.ui.travel.adapters;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.ui.travel.tools.SegmentBean;
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper;
import com.lorderen.app.xzjk.ui.travel.tools.ViaStopBean;

import java.util.List;

/**
 * The legs of one plan, between an origin row and a destination row: walks offer the hand-off to
 * a navigation app, bus and metro rides the ride-code dialog.
 */
public class TravelRouteDetailListAdapter extends BaseQuickAdapter<SegmentBean, BaseViewHolder> {
    /** When true, the names of the stops a ride passes are listed under it. */
    private final boolean showViaStops;
    /**
     * -1 matches no row, so nothing is highlighted until setSelect is called.
     */
    private int selected = -1;

    public TravelRouteDetailListAdapter(@Nullable List<SegmentBean> data, boolean showViaStops) {
        super(R.layout.travel_item_route_detail, data);
        this.showViaStops = showViaStops;
    }

    /** Marks one row as the current leg. */
    public void setSelect(int position) {
        selected = position;
        // Rebinds every row, so the old selection is cleared as well as the new one set.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SegmentBean item) {
        int position = getItemPosition(item);
        int type = item.getItemType();
        holder.itemView.setSelected(position == selected);
        holder.setImageDrawable(R.id.iv_icon, TravelHelper.getSegmentIconRes(item.type, item.subType));
        boolean ride = type == TravelHelper.BUS_TYPE || type == TravelHelper.METRO_TYPE;
        holder.setGone(R.id.tv_ride_code, !ride);
        holder.setGone(R.id.tv_walking_navi, type != TravelHelper.WALKING_TYPE);
        if (type == TravelHelper.ORIGIN_TYPE || type == TravelHelper.DESTINATION_TYPE) {
            holder.setText(R.id.tv_title, item.name);
            holder.setGone(R.id.tv_hint, true);
            holder.setGone(R.id.tv_desc, true);
            return;
        }
        // The ternary binds looser than +, so a ride shows just the line name and any other leg
        // shows its label followed by its distance.
        holder.setText(R.id.tv_title, ride ? item.lineName : TravelHelper.getSegmentLabel(item)
                + " " + TravelHelper.formatDistance(item.distance));
        String hint = TravelHelper.getSegmentHint(position, item, getData());
        // A ride shows its boarding → alighting stops. Other legs show 到达 and the hint, with
        // nothing after it when the hint is null.
        holder.setText(R.id.tv_hint, ride ? item.departureName + " → " + item.arrivalName : "到达 " + (hint == null ? "" : hint));
        holder.setGone(R.id.tv_hint, false);
        StringBuilder desc = new StringBuilder();
        // Rides get the count of stops passed before the duration, giving a line like "<count>站 ·
        // <duration>".
        if (ride) {
            desc.append(TravelHelper.formatPlusOneText(item.viaNum)).append("站 · ");
        }
        desc.append(TravelHelper.formatDurationCn(item.duration));
        if (ride && showViaStops && item.viaStops != null) {
            for (ViaStopBean stop : item.viaStops) {
                if (!TextUtils.isEmpty(stop.name)) {
                    desc.append('\n').append(stop.name);
                }
            }
        }
        holder.setText(R.id.tv_desc, desc.toString());
        holder.setGone(R.id.tv_desc, false);
    }
}
