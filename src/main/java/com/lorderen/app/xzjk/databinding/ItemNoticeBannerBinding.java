/*
 * Wraps the item_notice_banner layout, a ConstraintLayout root with a background image, a location
 * row, four text views and a close view. inflate creates the tree and passes it to bind, which
 * resolves seven child ids in the order of the fields. All seven must exist before the holder is
 * built, and the first one missing stops the search and produces an exception naming it. Callers
 * fill the texts and handle the close view through the public fields, and they place the item
 * through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class ItemNoticeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * The location row is exposed as a whole LinearLayout, so callers can show or hide the start and
   * end texts together.
   */
  @NonNull
  public final LinearLayout llTravelLocation;

  @NonNull
  public final TextView tvCarMsg;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvStartLocation;

  /**
   * The close control is held as a plain View, so the layout may use any view class for it without
   * changing this field's type.
   */
  @NonNull
  public final View viewClose;

  private ItemNoticeBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull LinearLayout llTravelLocation, @NonNull TextView tvCarMsg,
      @NonNull TextView tvEndLocation, @NonNull TextView tvMsg, @NonNull TextView tvStartLocation,
      @NonNull View viewClose) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.llTravelLocation = llTravelLocation;
    this.tvCarMsg = tvCarMsg;
    this.tvEndLocation = tvEndLocation;
    this.tvMsg = tvMsg;
    this.tvStartLocation = tvStartLocation;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the view is attached only by the later addView;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_notice_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup overwrites id before it runs. For example, if iv_bg and ll_travel_location are
    // found but tv_car_msg is not, id is R.id.tv_car_msg at the break, and the last four lookups
    // are skipped.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_travel_location;
      LinearLayout llTravelLocation = ViewBindings.findChildViewById(rootView, id);
      if (llTravelLocation == null) {
        break missingId;
      }

      id = R.id.tv_car_msg;
      TextView tvCarMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCarMsg == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.view_close;
      // Because the target type is View, any element carrying the view_close id passes this
      // lookup.
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // All seven lookups have succeeded here; the cast still requires the layout's root to be a
      // ConstraintLayout, or ClassCastException follows.
      return new ItemNoticeBannerBinding((ConstraintLayout) rootView, ivBg, llTravelLocation,
          tvCarMsg, tvEndLocation, tvMsg, tvStartLocation, viewClose);
    }
    // id names the lookup that failed, and getResourceName turns it into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
