/*
 * Connects the view_navigation_bar layout to typed fields: inflate builds the view tree and passes
 * its root to bind, bind looks up each required child by id, and the private constructor stores
 * what bind found. The bar has five numbered slots, each with a LinearLayout container, an
 * ImageView icon and a TextView label, plus a stroked background image, a bottom container and a
 * charge value text. Either every field is filled or bind throws, so callers can read any field
 * without a null check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.hjq.shape.view.ShapeImageView;

public final class ViewNavigationBarBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same LinearLayout that bind
   * received as its argument.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ShapeImageView and the first view bind looks up, so a layout that lacks it reports
   * iv_bg_stroke even if other views are missing too.
   */
  @NonNull
  public final ShapeImageView ivBgStroke;

  /**
   * Icon, container and label fields that share a number form one slot, but bind finds each one by
   * its own id under the root and does not check that they are nested inside each other.
   */
  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ImageView ivIcon4;

  @NonNull
  public final ImageView ivIcon5;

  @NonNull
  public final LinearLayout llIcon1;

  @NonNull
  public final LinearLayout llIcon2;

  @NonNull
  public final LinearLayout llIcon3;

  @NonNull
  public final LinearLayout llIcon4;

  @NonNull
  public final LinearLayout llIcon5;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final TextView tvChargeValue;

  @NonNull
  public final TextView tvIcon1;

  @NonNull
  public final TextView tvIcon2;

  @NonNull
  public final TextView tvIcon3;

  @NonNull
  public final TextView tvIcon4;

  @NonNull
  public final TextView tvIcon5;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private ViewNavigationBarBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeImageView ivBgStroke, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIcon3, @NonNull ImageView ivIcon4, @NonNull ImageView ivIcon5,
      @NonNull LinearLayout llIcon1, @NonNull LinearLayout llIcon2, @NonNull LinearLayout llIcon3,
      @NonNull LinearLayout llIcon4, @NonNull LinearLayout llIcon5, @NonNull LinearLayout lyBottom,
      @NonNull TextView tvChargeValue, @NonNull TextView tvIcon1, @NonNull TextView tvIcon2,
      @NonNull TextView tvIcon3, @NonNull TextView tvIcon4, @NonNull TextView tvIcon5) {
    this.rootView = rootView;
    this.ivBgStroke = ivBgStroke;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.llIcon1 = llIcon1;
    this.llIcon2 = llIcon2;
    this.llIcon3 = llIcon3;
    this.llIcon4 = llIcon4;
    this.llIcon5 = llIcon5;
    this.lyBottom = lyBottom;
    this.tvChargeValue = tvChargeValue;
    this.tvIcon1 = tvIcon1;
    this.tvIcon2 = tvIcon2;
    this.tvIcon3 = tvIcon3;
    this.tvIcon4 = tvIcon4;
    this.tvIcon5 = tvIcon5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached
   * until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ViewNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root; attaching is done
    // by hand below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing, the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ViewNavigationBarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and id is set before each one so that a break carries the id
      // that failed. For example, if iv_icon3 is absent, the first three lookups succeed, id holds
      // R.id.iv_icon3, and the message ends in id/iv_icon3.
      id = R.id.iv_bg_stroke;
      ShapeImageView ivBgStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivBgStroke == null) {
        break missingId;
      }

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_icon4;
      ImageView ivIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_icon5;
      ImageView ivIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon5 == null) {
        break missingId;
      }

      id = R.id.ll_icon1;
      LinearLayout llIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (llIcon1 == null) {
        break missingId;
      }

      id = R.id.ll_icon2;
      LinearLayout llIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (llIcon2 == null) {
        break missingId;
      }

      id = R.id.ll_icon3;
      LinearLayout llIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (llIcon3 == null) {
        break missingId;
      }

      id = R.id.ll_icon4;
      LinearLayout llIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (llIcon4 == null) {
        break missingId;
      }

      id = R.id.ll_icon5;
      LinearLayout llIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (llIcon5 == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.tv_charge_value;
      TextView tvChargeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeValue == null) {
        break missingId;
      }

      id = R.id.tv_icon1;
      TextView tvIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_icon2;
      TextView tvIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon2 == null) {
        break missingId;
      }

      id = R.id.tv_icon3;
      TextView tvIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon3 == null) {
        break missingId;
      }

      id = R.id.tv_icon4;
      TextView tvIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon4 == null) {
        break missingId;
      }

      id = R.id.tv_icon5;
      TextView tvIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon5 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root is cast last, so a root that is
      // not a LinearLayout fails with ClassCastException only after every child has been found.
      return new ViewNavigationBarBinding((LinearLayout) rootView, ivBgStroke, ivIcon1, ivIcon2,
          ivIcon3, ivIcon4, ivIcon5, llIcon1, llIcon2, llIcon3, llIcon4, llIcon5, lyBottom,
          tvChargeValue, tvIcon1, tvIcon2, tvIcon3, tvIcon4, tvIcon5);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message, and it throws Resources.NotFoundException itself if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
