/*
 * Binds the travel_layout_route_detail_top_info layout, a LinearLayout root with a RecyclerView
 * and four TextViews. Besides its own inflate overloads, it is bound by
 * TravelFragmentRoutePlanDetailBinding, which passes the included view's root to bind. A missing
 * view here therefore also makes binding of that parent layout fail.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;

public final class TravelLayoutRouteDetailTopInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRidingMode;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only from bind, once all five children are found, so the NonNull annotations hold.
   */
  private TravelLayoutRouteDetailTopInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRidingMode, @NonNull TextView tvDesc, @NonNull TextView tvFlag, @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rvRidingMode = rvRidingMode;
    this.tvDesc = tvDesc;
    this.tvFlag = tvFlag;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelLayoutRouteDetailTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelLayoutRouteDetailTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params; attachment is separate so that bind sees this layout's own
    // root.
    View root = inflater.inflate(R.layout.travel_layout_route_detail_top_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also called directly by the detail binding, where rootView is the included view found under
   * maps_route_detail_top_info and must be a LinearLayout.
   */
  @NonNull
  public static TravelLayoutRouteDetailTopInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rv_riding_mode and tv_time are both missing, only rv_riding_mode is reported, because
      // the first failed check stops the lookups.
      id = R.id.rv_riding_mode;
      RecyclerView rvRidingMode = ViewBindings.findChildViewById(rootView, id);
      if (rvRidingMode == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new TravelLayoutRouteDetailTopInfoBinding((LinearLayout) rootView, rvRidingMode, tvDesc, tvFlag, tvPrice, tvTime);
    }
    // The exception propagates unchanged to any caller, including the detail binding's bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
