/*
 * Binds the travel_fragment_route_plan_list layout: a CoordinatorLayout root with two ImageViews,
 * a LinearLayout, a RecyclerView and a TravelRoutePlanEditBar. Inflating goes through bind, which
 * resolves the five children in the order shown and creates the object only if all are present. A
 * missing child stops binding with a NullPointerException that names its resource.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.ui.travel.custom.TravelRoutePlanEditBar;

public final class TravelFragmentRoutePlanListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivReturnMyLocation;

  @NonNull
  public final ImageView ivSwitchMapLayer;

  @NonNull
  public final LinearLayout routePlanListBottomSheet;

  @NonNull
  public final RecyclerView rvRouteList;

  @NonNull
  public final TravelRoutePlanEditBar travelPlanTopView;

  private TravelFragmentRoutePlanListBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivReturnMyLocation, @NonNull ImageView ivSwitchMapLayer, @NonNull LinearLayout routePlanListBottomSheet, @NonNull RecyclerView rvRouteList, @NonNull TravelRoutePlanEditBar travelPlanTopView) {
    this.rootView = rootView;
    this.ivReturnMyLocation = ivReturnMyLocation;
    this.ivSwitchMapLayer = ivSwitchMapLayer;
    this.routePlanListBottomSheet = routePlanListBottomSheet;
    this.rvRouteList = rvRouteList;
    this.travelPlanTopView = travelPlanTopView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelFragmentRoutePlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelFragmentRoutePlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.travel_fragment_route_plan_list, parent, false);
    // Inflating with attachToRoot false and adding by hand afterwards keeps bind's argument the
    // inflated root; a null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelFragmentRoutePlanListBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks matters only for error reporting: the first null lookup decides
    // which ID the exception names.
    missingId: {
      id = R.id.iv_return_my_location;
      ImageView ivReturnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnMyLocation == null) {
        break missingId;
      }

      id = R.id.iv_switch_map_layer;
      ImageView ivSwitchMapLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMapLayer == null) {
        break missingId;
      }

      id = R.id.route_plan_list_bottom_sheet;
      LinearLayout routePlanListBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (routePlanListBottomSheet == null) {
        break missingId;
      }

      id = R.id.rv_route_list;
      RecyclerView rvRouteList = ViewBindings.findChildViewById(rootView, id);
      if (rvRouteList == null) {
        break missingId;
      }

      id = R.id.travel_plan_top_view;
      // The generic lookup takes TravelRoutePlanEditBar from the variable it is assigned to, so a
      // different view type under travel_plan_top_view throws ClassCastException here rather than
      // the missing-view error.
      TravelRoutePlanEditBar travelPlanTopView = ViewBindings.findChildViewById(rootView, id);
      if (travelPlanTopView == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout is the last check, made only after all five lookups
      // succeed.
      return new TravelFragmentRoutePlanListBinding((CoordinatorLayout) rootView, ivReturnMyLocation, ivSwitchMapLayer, routePlanListBottomSheet, rvRouteList, travelPlanTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
