/*
 * Binds view_riding_tab, a LinearLayout root that holds an ImageView and an AppCompatTextView.
 * inflate creates the views and calls bind; bind looks up the image, then the name, and only then
 * casts the root and builds the holder. A missing child ends in a NullPointerException that names
 * its resource id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class ViewRidingTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewRidingTabImage;

  @NonNull
  public final AppCompatTextView viewRidingTabName;

  /**
   * Private, so the only way to get an instance is bind, after both children have been found.
   */
  private ViewRidingTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewRidingTabImage, @NonNull AppCompatTextView viewRidingTabName) {
    this.rootView = rootView;
    this.viewRidingTabImage = viewRidingTabImage;
    this.viewRidingTabName = viewRidingTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRidingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRidingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_riding_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRidingTabBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The image is looked up before the name, so when both are absent the message names
      // view_riding_tab_image.
      id = R.id.view_riding_tab_image;
      ImageView viewRidingTabImage = ViewBindings.findChildViewById(rootView, id);
      if (viewRidingTabImage == null) {
        break missingId;
      }

      id = R.id.view_riding_tab_name;
      // The result is typed AppCompatTextView, so a layout that puts a plain TextView under this
      // id fails here with ClassCastException instead of returning null.
      AppCompatTextView viewRidingTabName = ViewBindings.findChildViewById(rootView, id);
      if (viewRidingTabName == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout fails only after both
      // children are found.
      return new ViewRidingTabBinding((LinearLayout) rootView, viewRidingTabImage,
          viewRidingTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
