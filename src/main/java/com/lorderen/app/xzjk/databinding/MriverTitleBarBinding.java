/*
 * Wraps the views of the mriver_title_bar layout so callers reach them through typed final fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves every required child and returns a binding only when all of them exist. Otherwise
 * it throws a NullPointerException that names the first id it could not find. The root
 * TitleBarFrameLayout is exposed both through getRoot and as the h5TitleBar field.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.mpaas.mriver.base.view.TitleBarFrameLayout;

/**
 * Instances come only from bind through the private constructor, so every public field is filled
 * with a view that bind actually found.
 */
public final class MriverTitleBarBinding implements ViewBinding {
  @NonNull
  private final TitleBarFrameLayout rootView;

  @NonNull
  public final View h5HDividerIntitle;

  @NonNull
  public final LinearLayout h5LlTitle;

  @NonNull
  public final LinearLayout h5LlTitleStub;

  @NonNull
  public final RelativeLayout h5RlTitle;

  @NonNull
  public final LinearLayout h5RlTitleBar;

  @NonNull
  public final View h5StatusBarAdjustView;

  /**
   * This is the same object as rootView and getRoot(). bind fills it by casting the root rather
   * than by searching for a child.
   */
  @NonNull
  public final TitleBarFrameLayout h5TitleBar;

  @NonNull
  public final ImageView h5TvNavBack;

  @NonNull
  public final TextView h5TvNavBackToHome;

  @NonNull
  public final TextView h5TvTitle;

  @NonNull
  public final ImageView h5TvTitleImg;

  private MriverTitleBarBinding(@NonNull TitleBarFrameLayout rootView,
      @NonNull View h5HDividerIntitle, @NonNull LinearLayout h5LlTitle,
      @NonNull LinearLayout h5LlTitleStub, @NonNull RelativeLayout h5RlTitle,
      @NonNull LinearLayout h5RlTitleBar, @NonNull View h5StatusBarAdjustView,
      @NonNull TitleBarFrameLayout h5TitleBar, @NonNull ImageView h5TvNavBack,
      @NonNull TextView h5TvNavBackToHome, @NonNull TextView h5TvTitle,
      @NonNull ImageView h5TvTitleImg) {
    this.rootView = rootView;
    this.h5HDividerIntitle = h5HDividerIntitle;
    this.h5LlTitle = h5LlTitle;
    this.h5LlTitleStub = h5LlTitleStub;
    this.h5RlTitle = h5RlTitle;
    this.h5RlTitleBar = h5RlTitleBar;
    this.h5StatusBarAdjustView = h5StatusBarAdjustView;
    this.h5TitleBar = h5TitleBar;
    this.h5TvNavBack = h5TvNavBack;
    this.h5TvNavBackToHome = h5TvNavBackToHome;
    this.h5TvTitle = h5TvTitle;
    this.h5TvTitleImg = h5TvTitleImg;
  }

  @Override
  @NonNull
  public TitleBarFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached to anything; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static MriverTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MriverTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attaching to the explicit addView below, while a non-null parent
    // still supplies the root's layout parameters. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.mriver_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MriverTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource id in id before searching. A break therefore leaves id
    // pointing at the view that was missing, and a full pass returns from inside the block without
    // reaching the throw.
    missingId: {
      id = R.id.h5_h_divider_intitle;
      View h5HDividerIntitle = ViewBindings.findChildViewById(rootView, id);
      if (h5HDividerIntitle == null) {
        break missingId;
      }

      id = R.id.h5_ll_title;
      LinearLayout h5LlTitle = ViewBindings.findChildViewById(rootView, id);
      if (h5LlTitle == null) {
        break missingId;
      }

      id = R.id.h5_ll_title_stub;
      LinearLayout h5LlTitleStub = ViewBindings.findChildViewById(rootView, id);
      if (h5LlTitleStub == null) {
        break missingId;
      }

      id = R.id.h5_rl_title;
      RelativeLayout h5RlTitle = ViewBindings.findChildViewById(rootView, id);
      if (h5RlTitle == null) {
        break missingId;
      }

      id = R.id.h5_rl_title_bar;
      LinearLayout h5RlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (h5RlTitleBar == null) {
        break missingId;
      }

      id = R.id.h5_status_bar_adjust_view;
      View h5StatusBarAdjustView = ViewBindings.findChildViewById(rootView, id);
      if (h5StatusBarAdjustView == null) {
        break missingId;
      }

      // No lookup is made here because the root itself is the title bar. A root of another type
      // makes this cast throw ClassCastException before the remaining children are checked.
      TitleBarFrameLayout h5TitleBar = (TitleBarFrameLayout) rootView;

      id = R.id.h5_tv_nav_back;
      // The lookup returns a generic type, so a view with this id but of another class fails at
      // this assignment with ClassCastException, not with the missing-view error.
      ImageView h5TvNavBack = ViewBindings.findChildViewById(rootView, id);
      if (h5TvNavBack == null) {
        break missingId;
      }

      id = R.id.h5_tv_nav_back_to_home;
      TextView h5TvNavBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (h5TvNavBackToHome == null) {
        break missingId;
      }

      id = R.id.h5_tv_title;
      TextView h5TvTitle = ViewBindings.findChildViewById(rootView, id);
      if (h5TvTitle == null) {
        break missingId;
      }

      id = R.id.h5_tv_title_img;
      ImageView h5TvTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (h5TvTitleImg == null) {
        break missingId;
      }

      return new MriverTitleBarBinding((TitleBarFrameLayout) rootView, h5HDividerIntitle, h5LlTitle,
          h5LlTitleStub, h5RlTitle, h5RlTitleBar, h5StatusBarAdjustView, h5TitleBar, h5TvNavBack,
          h5TvNavBackToHome, h5TvTitle, h5TvTitleImg);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a layout lacking h5_tv_title reports that name rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
