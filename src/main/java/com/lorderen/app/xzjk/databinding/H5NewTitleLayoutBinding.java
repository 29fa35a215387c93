/*
 * Binds the h5_new_title_layout, whose root is an H5TitleBarFrameLayout, to typed fields for the
 * back and home images, two LinearLayout containers, the main and sub title texts and the o1image
 * view. inflate creates the tree and passes its root to bind. bind resolves each child in a fixed
 * order and stops at the first absent one, reporting it by resource name; otherwise it builds the
 * instance through the private constructor. The root is exposed twice, through getRoot and through
 * titlebar.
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

import com.alipay.mobile.nebula.view.H5TitleBarFrameLayout;
import com.lorderen.app.xzjk.R;

public final class H5NewTitleLayoutBinding implements ViewBinding {

  @NonNull
  private final H5TitleBarFrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView home;

  @NonNull
  public final LinearLayout ilLayout;

  @NonNull
  public final LinearLayout lyOptions;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final ImageView o1image;

  @NonNull
  public final TextView subTitle;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final H5TitleBarFrameLayout titlebar;

  private H5NewTitleLayoutBinding(
      @NonNull H5TitleBarFrameLayout rootView,
      @NonNull ImageView back,
      @NonNull ImageView home,
      @NonNull LinearLayout ilLayout,
      @NonNull LinearLayout lyOptions,
      @NonNull TextView mainTitle,
      @NonNull ImageView o1image,
      @NonNull TextView subTitle,
      @NonNull H5TitleBarFrameLayout titlebar
  ) {
    this.rootView = rootView;
    this.back = back;
    this.home = home;
    this.ilLayout = ilLayout;
    this.lyOptions = lyOptions;
    this.mainTitle = mainTitle;
    this.o1image = o1image;
    this.subTitle = subTitle;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public H5TitleBarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5NewTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attaching when the flag
    // asks for it.
    View root = inflater.inflate(R.layout.h5_new_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5NewTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5NewTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Lookups run from back to subTitle. If back and home exist but il_layout does not, id still
    // holds R.id.il_layout when the break fires, and no later child is checked.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's descendants, not the root itself, so the title bar
      // root cannot be found this way.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.il_layout;
      LinearLayout ilLayout = ViewBindings.findChildViewById(rootView, id);
      if (ilLayout == null) {
        break missingId;
      }

      id = R.id.ly_options;
      LinearLayout lyOptions = ViewBindings.findChildViewById(rootView, id);
      if (lyOptions == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.o1image;
      ImageView o1image = ViewBindings.findChildViewById(rootView, id);
      if (o1image == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // A root that is not an H5TitleBarFrameLayout fails on this cast with ClassCastException,
      // after all the children were found.
      H5TitleBarFrameLayout titlebar = (H5TitleBarFrameLayout) rootView;

      return new H5NewTitleLayoutBinding((H5TitleBarFrameLayout) rootView, back, home, ilLayout,
          lyOptions, mainTitle, o1image, subTitle, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
