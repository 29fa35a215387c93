/*
 * Inflates the view_title_list layout, whose root is a ShapeLinearLayout, and holds its title
 * text, a more link, a title row and a RecyclerView. Callers go through one of the inflate methods
 * or hand an already inflated view to bind. bind checks the four children in order and constructs
 * the instance only when none is missing; otherwise it throws.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.lorderen.lib.widget.view.DrawableTextView;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class ViewTitleListBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final DrawableTextView moreTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlTitleBar;

  @NonNull
  public final MediumBoldTextView titleTv;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private ViewTitleListBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull DrawableTextView moreTv, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlTitleBar, @NonNull MediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.moreTv = moreTv;
    this.recyclerView = recyclerView;
    this.rlTitleBar = rlTitleBar;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to build layout params for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the explicit addView below does the attaching, so the
    // view handed to bind is the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.view_title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check jumps to the throw below with id left on the failing lookup; for example,
    // when recyclerView is present but rl_title_bar is not, the message names rl_title_bar and
    // titleTv is never searched.
    missingId: {
      id = R.id.moreTv;
      DrawableTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      LinearLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MediumBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewTitleListBinding((ShapeLinearLayout) rootView, moreTv, recyclerView,
          rlTitleBar, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
