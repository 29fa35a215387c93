/*
 * A route-planning header bar that holds an ordered list of map locations (the first entry is the
 * start, the last is the destination, anything between is a waypoint) and shows them as text.
 * Clicks on the start or end field make sure the start is known, asking for location permission if
 * needed. They then open the map search screen and copy its returned list back into the same list
 * object. A departure-time popup, a preference popup and a horizontal strategy chip list report
 * choices through EditListener. initView must supply the locations and listener before clicks can
 * do anything.
 */
package com.lorderen.app.xzjk.ui.travel.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.base.BaseActivity;
import com.lorderen.app.xzjk.model.enums.StrategyType;
import com.lorderen.app.xzjk.ui.travel.activitys.MapSearchActivity;
import com.lorderen.app.xzjk.ui.travel.adapters.TravelRouterPreferAdapter;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.lib.mvvmhelper.util.decoration.SpaceItemDecoration;
import com.lorderen.trackbase.location.LocationCallback;
import com.lorderen.trackbase.helper.EventTracker;
import com.lorderen.trackbase.permission.AmapLocationPermission;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorderen.trackbase.bean.PreferOption;
import com.lorderen.trackbase.util.ListUtils2;
import com.lorderen.trackbase.util.DensityUtils2;
import com.lorderen.trackbase.util.StringResUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelRoutePlanEditBar extends LinearLayout implements View.OnClickListener {
    /**
     * Read from the first styled attribute in the constructor and defaulting to true; it has to be
     * set before initViews runs, because initViews uses it.
     */
    public boolean departTimeVisible;
    public final BaseActivity activity;
    public EditListener listener;
    public ImageView backIcon, exchangeIcon, addWaypointIcon;
    public TextView startPointText, endPointText, waypointText;
    public PopupTextView departTimeView, travelPreferView;
    /**
     * Replaced by the caller's list in initView, then reversed, cleared and refilled in place, so
     * the caller sees every change here.
     */
    public ArrayList<MapLocation> locations = new ArrayList<>();
    public ImageView horizontalLine, verticalLine;
    public RecyclerView filterList;
    public TravelRouterPreferAdapter preferAdapter;
    public View leftShadow, rightShadow;
    /**
     * Matches the option that initPreferList marks as selected at the start, and is updated on
     * each chip click.
     */
    public String strategyType = "0";

    public TravelRoutePlanEditBar(Context context) {
        this(context, null);
    }

    public TravelRoutePlanEditBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelRoutePlanEditBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the styleable array is the only attribute read, so the bar shows the
        // departure time unless the layout turns it off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TravelRoutePlanEditBar);
        departTimeVisible = typedArray.getBoolean(0, true);
        typedArray.recycle();
        // The context must be a BaseActivity, because the popups, permission request and activity
        // launch all need it; any other context makes this cast throw.
        activity = (BaseActivity) context;
        initViews();
    }


    /**
     * Call after construction. Until this runs, locations is empty and listener is null, so
     * planRoute and refreshLocationTexts only log and return.
     */
    public void initView(boolean showPreferList, ArrayList<MapLocation> locations, EditListener listener) {
        this.locations = locations;
        this.listener = listener;
        filterList.setVisibility(showPreferList ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (listener != null) {
                listener.onBackClick();
            }
        } else if (id == R.id.iv_exchange) {
            refreshLocationTexts(true);
        } else if (id == R.id.tv_start_point) {
            planRoute(true, false);
        } else if (id == R.id.tv_end_point) {
            planRoute(false, false);
        } else if (id == R.id.iv_add_waypoint) {
            // With exactly two locations this passes true, so the start is marked; with three or
            // more it passes false, so the destination is marked.
            planRoute(locations.size() < 3, true);
        }
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.travel_route_plan_edit_bar, this);
        backIcon = view.findViewById(R.id.iv_back);
        startPointText = view.findViewById(R.id.tv_start_point);
        endPointText = view.findViewById(R.id.tv_end_point);
        waypointText = view.findViewById(R.id.tv_waypoint);
        exchangeIcon = view.findViewById(R.id.iv_exchange);
        addWaypointIcon = view.findViewById(R.id.iv_add_waypoint);
        horizontalLine = view.findViewById(R.id.iv_line_hor);
        verticalLine = view.findViewById(R.id.iv_line_ver);
        departTimeView = view.findViewById(R.id.tv_depart_time);
        if (departTimeVisible) {
            departTimeView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the field's space, so the other fields stay where
            // they are.
            departTimeView.setVisibility(INVISIBLE);
        }
        travelPreferView = view.findViewById(R.id.tv_travel_prefer);
        filterList = view.findViewById(R.id.rv_filter);
        leftShadow = view.findViewById(R.id.sd_left);
        rightShadow = view.findViewById(R.id.sd_right);
        backIcon.setOnClickListener(this);
        startPointText.setOnClickListener(this);
        endPointText.setOnClickListener(this);
        exchangeIcon.setOnClickListener(this);
        // The popups and chip list attach to views found above, so these calls must come after the
        // findViewById lookups.
        initPopupViews();
        initPreferList();
    }

    public final void initPopupViews() {
        StartTimePopupView startTimePopupView = new StartTimePopupView(activity).setListener(new StartTimePopupView.OnStartTimeListener() {
            @Override
            public void onSelected(boolean isMyself, StartTimePopupView.StartTimeItem startTime) {
                departTimeView.setSelectedText(startTime.text);
                departTimeView.dismiss();
                if (listener != null) {
                    listener.onDepartTimeSelected(isMyself, startTime);
                }
            }

            @Override
            public void onStart() {
                // Choosing to leave now calls restore instead of setting a label, so no chosen
                // time stays on screen, and the listener gets onDepartNow instead of a time item.
                departTimeView.restore();
                departTimeView.dismiss();
                if (listener != null) {
                    listener.onDepartNow();
                }
            }
        });
        departTimeView.setShadowPopupView(startTimePopupView);
        TravelPreferPopupView travelPreferPopupView = new TravelPreferPopupView(activity).setListener(new TravelPreferPopupView.OnPreferListener() {
            @Override
            public void onConfirm(String selectedText, String searchText, String key) {
                // On confirm the label is set to empty text, and the chosen values go only to the
                // listener.
                travelPreferView.setSelectedText("");
                travelPreferView.dismiss();
                if (listener != null) {
                    listener.onPreferChanged(selectedText, searchText, key);
                }
            }

            @Override
            public void onCancel() {
                // Cancel restores the label and tells the listener nothing.
                travelPreferView.restore();
                travelPreferView.dismiss();
            }
        });
        travelPreferView.setShadowPopupView(travelPreferPopupView);
    }

    public final void initPreferList() {
        List<PreferOption> strategies = new ArrayList<>();
        // Only the first option starts selected, which matches the initial strategyType of "0".
        strategies.add(new PreferOption("最快捷", true, "0"));
        strategies.add(new PreferOption("推荐", false, "1"));
        strategies.add(new PreferOption("最少换乘", false, "2"));
        strategies.add(new PreferOption("最少步行", false, "3"));
        strategies.add(new PreferOption("最舒适", false, "4"));
        strategies.add(new PreferOption("步行", false, "99"));
        strategies.add(new PreferOption("不乘地铁", false, "5"));

        preferAdapter = new TravelRouterPreferAdapter(strategies);
        filterList.addItemDecoration(new SpaceItemDecoration(DensityUtils2.dp2px(5.0F), 0, false));
        filterList.setAdapter(preferAdapter);
        preferAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                strategyType = preferAdapter.getItem(position).getType();
                // Clears every other option so that exactly one chip stays highlighted;
                // notifyDataSetChanged then redraws all of them.
                for (int i = 0; i < strategies.size(); i++) {
                    strategies.get(i).setSelected(position == i);
                }
                adapter.notifyDataSetChanged();
                travelPreferView.setSelectedText("");
                travelPreferView.dismiss();
                if (listener != null) {
                    // The strategy type itself goes in the selectedText slot, with fixed values in
                    // the other two, which is different from how the popup's onConfirm fills them.
                    listener.onPreferChanged(strategyType, "suggestedType", "0");
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("name", StrategyType.getNameByStrategy(strategyType));
                    EventTracker.trackEventWithParams("c_circuit_plan", jsonObject);
                } catch (JSONException e) {
                    // A failure to build the tracking payload is rethrown unchecked and so is not
                    // swallowed inside the click handler.
                    throw new RuntimeException(e);
                }
            }
        });
        filterList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The shadows show that more chips lie off-screen on that side. They update only
                // on scroll, so before any scroll they keep their layout visibility.
                leftShadow.setVisibility(recyclerView.canScrollHorizontally(-1) ? View.VISIBLE : View.GONE);
                rightShadow.setVisibility(recyclerView.canScrollHorizontally(1) ? View.VISIBLE : View.GONE);
            }
        });
    }

    public final void planRoute(boolean isOriginal, boolean isAddWaypoint) {
        // A route needs at least a start and an end, so a list with fewer than two entries aborts
        // here.
        if (ListUtils2.isEmpty(locations) || locations.size() < 2) {
            LogUtils.e("location is invalid");
            return;
        }
        // A null start means the current position is not known yet. Permissions are requested and
        // a location fetched, and that location replaces index 0 before the search opens.
        if (locations.get(0) == null) {
            XXPermissions.with(activity).permission("android.permission.ACCESS_COARSE_LOCATION").permission("android.permission.ACCESS_FINE_LOCATION").request(new AmapLocationPermission(activity, -1, new LocationCallback() {
                @Override
                public void mapLocation(MapLocation location) {
                    if (location == null) {
                        // If no location comes back, the search is not opened at all.
                        return;
                    }
                    locations.set(0, location);
                    openMapSearch(isOriginal, isAddWaypoint);
                }
            }));
        } else {
            openMapSearch(isOriginal, isAddWaypoint);
        }
    }

    public final void openMapSearch(boolean isOriginal, boolean isAddWaypoint) {
        clearLocationFlags();
        // Exactly one end is flagged so that the search screen knows which point is being edited.
        // For example, with [A, B] and isOriginal false, A is unflagged and B is flagged.
        locations.get(0).selected = isOriginal;
        locations.get(locations.size() - 1).selected = !isOriginal;
        MapSearchActivity.startActivityForResult(activity, isAddWaypoint, locations, (resultCode, data) -> handleLocationResult(resultCode, data));
    }

    private void handleLocationResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A canceled result, a missing intent or an empty list leaves the current locations
            // and texts as they are.
            if(ListUtils2.isEmpty(data.getParcelableArrayListExtra("location_list"))) {
                LogUtils.e("location is invalid");
                return;
            }
            // Clear and addAll refill the existing list instead of assigning a new one, which
            // keeps it shared with the caller from initView.
            locations.clear();
            locations.addAll(data.getParcelableArrayListExtra("location_list"));
            if (locations.size() > 2) {
                horizontalLine.setVisibility(GONE);
                waypointText.setVisibility(VISIBLE);
                StringBuilder sb = new StringBuilder();
                // For more than one waypoint, a count tip comes first. For example, with [S, A, B,
                // E] the tip gets 2 and then "A、B" is appended; with [S, A, E] only "A" is shown.
                if (locations.size() > 3) {
                    sb.append(StringResUtils.getString(R.string.travel_pass_location_tip, locations.size() - 2));
                }
                for (int i = 1; i < locations.size() - 1; i++) {
                    MapLocation location = locations.get(i);
                    sb.append(location.name);
                    // The separator goes after every waypoint except the last one, at index size -
                    // 2.
                    if (i != locations.size() - 2) {
                        sb.append("、");
                    }
                }
                waypointText.setText(sb.toString());
            } else {
                waypointText.setText("");
            }
            // Passing false means no reversal; the start and end fields just show the new list and
            // the listener is told.
            refreshLocationTexts(false);
        }
    }

    // 清除列表中所有实体的 flag 属性（设置为默认值 false）
    public final void clearLocationFlags() {
        for (int i = 0; i < locations.size(); i++) {
            MapLocation location = locations.get(i);
            // Entries can be null, such as a start that has not been located yet, so they are
            // skipped.
            if (location != null) {
                location.selected = false;
            }
        }
    }

    /**
     * Sets the two labels only; the locations list and the listener are left alone.
     */
    public void updateLocationInfo(String startPoint, String endPoint) {
        startPointText.setText(startPoint);
        endPointText.setText(endPoint);
    }

    public final void refreshLocationTexts(boolean isExchange) {
        // A null start is rejected here as well, so the swap and the labels only ever work on a
        // located start point.
        if (ListUtils2.isEmpty(locations) || locations.size() < 2 || locations.get(0) == null) {
            LogUtils.e("location is invalid");
            return;
        }
        if (isExchange) {
            // Reversing in place swaps the start and end and also reverses the waypoint order. For
            // example, [A, B, C] becomes [C, B, A].
            Collections.reverse(locations);
        }
        startPointText.setText(locations.get(0).name);
        endPointText.setText(locations.get(locations.size() - 1).name);
        if (listener != null) {
            listener.onLocationChanged();
        }
    }

    /**
     * Callbacks from the bar to its host. Each call site checks for null first, so a host may
     * leave the listener unset.
     */
    public interface EditListener {
        void onBackClick();

        void onLocationChanged();

        void onDepartNow();

        void onDepartTimeSelected(boolean isMyself, StartTimePopupView.StartTimeItem startTime);

        void onPreferChanged(String selectedText, String searchText, String key);
    }

}
