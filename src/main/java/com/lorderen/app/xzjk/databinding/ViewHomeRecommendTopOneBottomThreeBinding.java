/*
 * Binds the view_home_recommend_top_one_bottom_three layout, rooted in a ConstraintLayout, to
 * fifteen required child views. These are a top item made of an image and a container, three
 * bottom items each made of an image, a ShapeRelativeLayout container and a title, and content,
 * more and two title views. inflate builds the tree and forwards its root to bind, and bind can
 * also wrap a tree inflated elsewhere. bind finds each id under the root in a fixed order and
 * passes all of them to the private constructor, or throws naming the first id it could not find.
 * All fields are final and point at the same views for the binding's lifetime.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.lorderen.lib.widget.view.DrawableTextView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;

public final class ViewHomeRecommendTopOneBottomThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView bottomOneIv;

  @NonNull
  public final ShapeRelativeLayout bottomOneLayout;

  @NonNull
  public final MediumBoldTextView bottomOneTitleTv;

  @NonNull
  public final ShapeImageView bottomThreeIv;

  @NonNull
  public final ShapeRelativeLayout bottomThreeLayout;

  @NonNull
  public final MediumBoldTextView bottomThreeTitleTv;

  @NonNull
  public final ShapeImageView bottomTwoIv;

  @NonNull
  public final ShapeRelativeLayout bottomTwoLayout;

  @NonNull
  public final MediumBoldTextView bottomTwoTitleTv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DrawableTextView moreTv;

  @NonNull
  public final MediumBoldTextView titleTv;

  /**
   * A separate title view with its own id titleTv2, looked up independently of titleTv.
   */
  @NonNull
  public final MediumBoldTextView titleTv2;

  /**
   * The top item has only an image and a container; unlike the bottom items it has no title view.
   */
  @NonNull
  public final ShapeImageView topOneIv;

  @NonNull
  public final ShapeRelativeLayout topOneLayout;

  /**
   * Parameter order follows the alphabetical field order, not the top-then-bottom visual order.
   * bind must pass arguments in exactly this order, and because many parameters share a type, a
   * swapped pair would still compile.
   */
  private ViewHomeRecommendTopOneBottomThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView bottomOneIv, @NonNull ShapeRelativeLayout bottomOneLayout,
      @NonNull MediumBoldTextView bottomOneTitleTv, @NonNull ShapeImageView bottomThreeIv,
      @NonNull ShapeRelativeLayout bottomThreeLayout,
      @NonNull MediumBoldTextView bottomThreeTitleTv, @NonNull ShapeImageView bottomTwoIv,
      @NonNull ShapeRelativeLayout bottomTwoLayout, @NonNull MediumBoldTextView bottomTwoTitleTv,
      @NonNull LinearLayout contentLayout, @NonNull DrawableTextView moreTv,
      @NonNull MediumBoldTextView titleTv, @NonNull MediumBoldTextView titleTv2,
      @NonNull ShapeImageView topOneIv, @NonNull ShapeRelativeLayout topOneLayout) {
    this.rootView = rootView;
    this.bottomOneIv = bottomOneIv;
    this.bottomOneLayout = bottomOneLayout;
    this.bottomOneTitleTv = bottomOneTitleTv;
    this.bottomThreeIv = bottomThreeIv;
    this.bottomThreeLayout = bottomThreeLayout;
    this.bottomThreeTitleTv = bottomThreeTitleTv;
    this.bottomTwoIv = bottomTwoIv;
    this.bottomTwoLayout = bottomTwoLayout;
    this.bottomTwoTitleTv = bottomTwoTitleTv;
    this.contentLayout = contentLayout;
    this.moreTv = moreTv;
    this.titleTv = titleTv;
    this.titleTv2 = titleTv2;
    this.topOneIv = topOneIv;
    this.topOneLayout = topOneLayout;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from one and is left detached for
   * the caller to add.
   */
  @NonNull
  public static ViewHomeRecommendTopOneBottomThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only shapes the root's LayoutParams because attachToRoot is false. When
   * attachToParent is true the root is added with addView, so a non-null parent is then required.
   */
  @NonNull
  public static ViewHomeRecommendTopOneBottomThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_recommend_top_one_bottom_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeRecommendTopOneBottomThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups are ordered alphabetically by id name, so bottomThree is checked before bottomTwo.
    // For example, if both bottomTwoIv and bottomThreeIv are missing, the break at bottomThreeIv
    // comes first and the message names bottomThreeIv.
    missingId: {
      id = R.id.bottomOneIv;
      ShapeImageView bottomOneIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomOneIv == null) {
        break missingId;
      }

      id = R.id.bottomOneLayout;
      ShapeRelativeLayout bottomOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOneLayout == null) {
        break missingId;
      }

      id = R.id.bottomOneTitleTv;
      MediumBoldTextView bottomOneTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomOneTitleTv == null) {
        break missingId;
      }

      id = R.id.bottomThreeIv;
      ShapeImageView bottomThreeIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomThreeIv == null) {
        break missingId;
      }

      id = R.id.bottomThreeLayout;
      ShapeRelativeLayout bottomThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomThreeLayout == null) {
        break missingId;
      }

      id = R.id.bottomThreeTitleTv;
      MediumBoldTextView bottomThreeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomThreeTitleTv == null) {
        break missingId;
      }

      id = R.id.bottomTwoIv;
      ShapeImageView bottomTwoIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTwoIv == null) {
        break missingId;
      }

      id = R.id.bottomTwoLayout;
      ShapeRelativeLayout bottomTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTwoLayout == null) {
        break missingId;
      }

      id = R.id.bottomTwoTitleTv;
      MediumBoldTextView bottomTwoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTwoTitleTv == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.moreTv;
      DrawableTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MediumBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.titleTv2;
      MediumBoldTextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      id = R.id.topOneIv;
      ShapeImageView topOneIv = ViewBindings.findChildViewById(rootView, id);
      if (topOneIv == null) {
        break missingId;
      }

      id = R.id.topOneLayout;
      ShapeRelativeLayout topOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (topOneLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root element is not a ConstraintLayout.
      return new ViewHomeRecommendTopOneBottomThreeBinding((ConstraintLayout) rootView, bottomOneIv,
          bottomOneLayout, bottomOneTitleTv, bottomThreeIv, bottomThreeLayout, bottomThreeTitleTv,
          bottomTwoIv, bottomTwoLayout, bottomTwoTitleTv, contentLayout, moreTv, titleTv, titleTv2,
          topOneIv, topOneLayout);
    }
    // Turns the integer id left by the failed lookup into its package:id/name form, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
