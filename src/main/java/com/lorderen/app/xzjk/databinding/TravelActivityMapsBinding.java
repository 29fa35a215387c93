/*
 * Binds the travel_activity_maps layout, whose root is a FrameLayout holding a bottom-sheet
 * container and an AMapNaviView. Both inflate overloads delegate to bind, which resolves the two
 * children in order and throws, naming the ID, when either one is missing.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.amap.api.navi.AMapNaviView;
import com.lorderen.app.xzjk.R;

public final class TravelActivityMapsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBottomSheetContainer;

  @NonNull
  public final AMapNaviView naviView;

  private TravelActivityMapsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBottomSheetContainer, @NonNull AMapNaviView naviView) {
    this.rootView = rootView;
    this.flBottomSheetContainer = flBottomSheetContainer;
    this.naviView = naviView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done separately so that bind gets
    // the inflated root.
    View root = inflater.inflate(R.layout.travel_activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelActivityMapsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the failure message names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.fl_bottom_sheet_container;
      FrameLayout flBottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (flBottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.navi_view;
      AMapNaviView naviView = ViewBindings.findChildViewById(rootView, id);
      if (naviView == null) {
        break missingId;
      }

      // Reaching this line means both views were found; the cast requires the layout root to be a
      // FrameLayout.
      return new TravelActivityMapsBinding((FrameLayout) rootView, flBottomSheetContainer, naviView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
