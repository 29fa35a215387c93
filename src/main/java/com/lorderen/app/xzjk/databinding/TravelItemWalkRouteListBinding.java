/*
 * Wraps the travel_item_walk_route_list layout so callers reach its child views through typed
 * final fields instead of repeated lookups. Both inflate overloads end in bind. bind resolves
 * seven child ids under the root and reuses the root itself as itemRootView. It builds the
 * instance only when every lookup succeeds, and otherwise throws naming the first missing id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.lib.mvvmhelper.widget.shadowlayout.ShadowLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;

public final class TravelItemWalkRouteListBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShapeButton btnNav;

  /**
   * Not a child lookup: bind casts the root itself, so this field and getRoot() return the same
   * ShadowLayout.
   */
  @NonNull
  public final ShadowLayout itemRootView;

  @NonNull
  public final ShapeLinearLayout llItem;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ShapeTextView tvFlag;

  @NonNull
  public final ImageView tvImg;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  private TravelItemWalkRouteListBinding(@NonNull ShadowLayout rootView,
      @NonNull ShapeButton btnNav, @NonNull ShadowLayout itemRootView,
      @NonNull ShapeLinearLayout llItem, @NonNull TextView tvDesc, @NonNull ShapeTextView tvFlag,
      @NonNull ImageView tvImg, @NonNull TextView tvPrice, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnNav = btnNav;
    this.itemRootView = itemRootView;
    this.llItem = llItem;
    this.tvDesc = tvDesc;
    this.tvFlag = tvFlag;
    this.tvImg = tvImg;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelItemWalkRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelItemWalkRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it, and attach is
    // always false here because addView below does the attaching.
    View root = inflater.inflate(R.layout.travel_item_walk_route_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelItemWalkRouteListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // A break leaves id holding the lookup that failed; if btn_nav is found but ll_item is not, id
    // is R.id.ll_item when control reaches the throw.
    missingId: {
      id = R.id.btn_nav;
      ShapeButton btnNav = ViewBindings.findChildViewById(rootView, id);
      if (btnNav == null) {
        break missingId;
      }

      // If the root is not a ShadowLayout this cast throws ClassCastException rather than
      // reporting a missing id.
      ShadowLayout itemRootView = (ShadowLayout) rootView;

      id = R.id.ll_item;
      ShapeLinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      ShapeTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_img;
      ImageView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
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

      return new TravelItemWalkRouteListBinding((ShadowLayout) rootView, btnNav, itemRootView,
          llItem, tvDesc, tvFlag, tvImg, tvPrice, tvTime);
    }
    // The name has the form package:type/entry, for example "com.lorderen.app.xzjk:id/tv_price".
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException here signals a layout lacking a required id, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
