/*
 * Gives typed access to the five required views of the travel_activity_search layout: a
 * LinearLayout root with an EditText, a back ImageView and three containers. Callers either
 * inflate and bind in one step or bind a view that already exists. In both cases all five lookups
 * must succeed before an instance exists, and the first miss ends binding with a
 * NullPointerException that names that ID.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;

public final class TravelActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final FrameLayout flMapLocChoose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout myLocation;

  private TravelActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch, @NonNull FrameLayout flMapLocChoose, @NonNull ImageView ivBack, @NonNull LinearLayout llCenter, @NonNull LinearLayout myLocation) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.flMapLocChoose = flMapLocChoose;
    this.ivBack = ivBack;
    this.llCenter = llCenter;
    this.myLocation = myLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; the caller decides where getRoot ends
    // up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.travel_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, so if both edt_search and ll_center are absent, the
    // exception reports edt_search.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.fl_map_loc_choose;
      FrameLayout flMapLocChoose = ViewBindings.findChildViewById(rootView, id);
      if (flMapLocChoose == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.my_location;
      LinearLayout myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new TravelActivitySearchBinding((LinearLayout) rootView, edtSearch, flMapLocChoose, ivBack, llCenter, myLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
