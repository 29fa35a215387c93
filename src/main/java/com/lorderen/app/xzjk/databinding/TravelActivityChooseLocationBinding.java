/*
 * Binds the travel_activity_choose_location layout: an EditText, a map view, an ImageView, a
 * RecyclerView and four TextViews under a LinearLayout root. inflate inflates the layout and
 * passes its root to bind. bind looks up the eight children by id in a fixed order and throws on
 * the first one absent. The constructor stores the results, so every field is non-null once an
 * instance exists.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.amap.api.maps.MapView;
import com.lorderen.app.xzjk.R;

/**
 * Only views are held here; nothing in this class forwards lifecycle calls to mapView or sets up
 * the list, so the caller does both.
 */
public final class TravelActivityChooseLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtEndPoint;

  /**
   * The map view from the com.amap.api.maps package, found by its map_view id like the other
   * children.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView posToCurrent;

  @NonNull
  public final RecyclerView rvListView;

  @NonNull
  public final TextView tvLocationAddress;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvSearching;

  @NonNull
  public final TextView tvTravelPlan;

  /**
   * Private; only bind calls it, and only after all eight lookups have returned views.
   */
  private TravelActivityChooseLocationBinding(@NonNull LinearLayout rootView, @NonNull EditText edtEndPoint, @NonNull MapView mapView, @NonNull ImageView posToCurrent, @NonNull RecyclerView rvListView, @NonNull TextView tvLocationAddress, @NonNull TextView tvLocationName, @NonNull TextView tvSearching, @NonNull TextView tvTravelPlan) {
    this.rootView = rootView;
    this.edtEndPoint = edtEndPoint;
    this.mapView = mapView;
    this.posToCurrent = posToCurrent;
    this.rvListView = rvListView;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationName = tvLocationName;
    this.tvSearching = tvSearching;
    this.tvTravelPlan = tvTravelPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by addView below so root remains
    // the inflated LinearLayout, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.travel_activity_choose_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelActivityChooseLocationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.edt_end_point;
      EditText edtEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (edtEndPoint == null) {
        break missingId;
      }

      id = R.id.map_view;
      // If a view with this id exists but is not this map view class, the assignment cast throws
      // ClassCastException instead of breaking out.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.pos_to_current;
      ImageView posToCurrent = ViewBindings.findChildViewById(rootView, id);
      if (posToCurrent == null) {
        break missingId;
      }

      id = R.id.rv_list_view;
      RecyclerView rvListView = ViewBindings.findChildViewById(rootView, id);
      if (rvListView == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_searching;
      TextView tvSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvSearching == null) {
        break missingId;
      }

      id = R.id.tv_travel_plan;
      TextView tvTravelPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelPlan == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // LinearLayout.
      return new TravelActivityChooseLocationBinding((LinearLayout) rootView, edtEndPoint, mapView, posToCurrent, rvListView, tvLocationAddress, tvLocationName, tvSearching, tvTravelPlan);
    }
    // The numeric id becomes a readable name, such as <package>:id/rv_list_view when the list is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
