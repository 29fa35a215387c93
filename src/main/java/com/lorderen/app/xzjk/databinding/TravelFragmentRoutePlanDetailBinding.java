/*
 * Binds the travel_fragment_route_plan_detail layout: a CoordinatorLayout root whose required
 * children include two TextView buttons, three LinearLayouts, a RecyclerView and an included
 * sub-layout. The included part is not stored as a raw View. bind finds its root by ID and hands
 * it to TravelLayoutRouteDetailTopInfoBinding.bind, so callers reach the nested views through a
 * second binding object. Every lookup, the nested ones included, must succeed before this binding
 * exists.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;

public final class TravelFragmentRoutePlanDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnEndNav;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutBtnExitNav;

  @NonNull
  public final LinearLayout layoutGoNav;

  /**
   * A nested binding rather than a view; its own getRoot is the view found under
   * maps_route_detail_top_info.
   */
  @NonNull
  public final TravelLayoutRouteDetailTopInfoBinding mapsRouteDetailTopInfo;

  @NonNull
  public final LinearLayout routeDetailBottomSheet;

  @NonNull
  public final RecyclerView rvRouteDetail;

  @NonNull
  public final TextView tvJoinSchedule;

  @NonNull
  public final TextView tvStartNavi;

  private TravelFragmentRoutePlanDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView btnEndNav, @NonNull ImageView ivBack, @NonNull LinearLayout layoutBtnExitNav, @NonNull LinearLayout layoutGoNav, @NonNull TravelLayoutRouteDetailTopInfoBinding mapsRouteDetailTopInfo, @NonNull LinearLayout routeDetailBottomSheet, @NonNull RecyclerView rvRouteDetail, @NonNull TextView tvJoinSchedule, @NonNull TextView tvStartNavi) {
    this.rootView = rootView;
    this.btnEndNav = btnEndNav;
    this.ivBack = ivBack;
    this.layoutBtnExitNav = layoutBtnExitNav;
    this.layoutGoNav = layoutGoNav;
    this.mapsRouteDetailTopInfo = mapsRouteDetailTopInfo;
    this.routeDetailBottomSheet = routeDetailBottomSheet;
    this.rvRouteDetail = rvRouteDetail;
    this.tvJoinSchedule = tvJoinSchedule;
    this.tvStartNavi = tvStartNavi;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelFragmentRoutePlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelFragmentRoutePlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; attachment is left to the step below.
    View root = inflater.inflate(R.layout.travel_fragment_route_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelFragmentRoutePlanDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_end_nav;
      TextView btnEndNav = ViewBindings.findChildViewById(rootView, id);
      if (btnEndNav == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_btn_exit_nav;
      LinearLayout layoutBtnExitNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnExitNav == null) {
        break missingId;
      }

      id = R.id.layout_go_nav;
      LinearLayout layoutGoNav = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoNav == null) {
        break missingId;
      }

      id = R.id.maps_route_detail_top_info;
      // Looked up as a plain View because its concrete type is handled by the nested binding,
      // whose cast requires a LinearLayout.
      View mapsRouteDetailTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapsRouteDetailTopInfo == null) {
        break missingId;
      }
      // A missing view inside the included layout throws from the nested bind with that view's ID,
      // not through this method's error path. The nested binding is also built before the later
      // checks, so it is discarded if one of them fails.
      TravelLayoutRouteDetailTopInfoBinding binding_mapsRouteDetailTopInfo = TravelLayoutRouteDetailTopInfoBinding.bind(mapsRouteDetailTopInfo);

      id = R.id.route_detail_bottom_sheet;
      LinearLayout routeDetailBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (routeDetailBottomSheet == null) {
        break missingId;
      }

      id = R.id.rv_route_detail;
      RecyclerView rvRouteDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvRouteDetail == null) {
        break missingId;
      }

      id = R.id.tv_join_schedule;
      TextView tvJoinSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinSchedule == null) {
        break missingId;
      }

      id = R.id.tv_start_navi;
      TextView tvStartNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNavi == null) {
        break missingId;
      }

      // Passes the nested binding object in place of the included view, so the field's type
      // differs from what was looked up.
      return new TravelFragmentRoutePlanDetailBinding((CoordinatorLayout) rootView, btnEndNav, ivBack, layoutBtnExitNav, layoutGoNav, binding_mapsRouteDetailTopInfo, routeDetailBottomSheet, rvRouteDetail, tvJoinSchedule, tvStartNavi);
    }
    // Reached only on a break, with id holding the lookup that returned null; for example it is
    // R.id.layout_go_nav if that was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
