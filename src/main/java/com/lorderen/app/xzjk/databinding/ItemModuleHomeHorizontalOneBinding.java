/*
 * Wraps the item_module_home_horizontal_one layout: a LinearLayout root that contains one
 * HomeHorizontalView. inflate creates the tree, optionally adds it to the parent, and calls bind.
 * bind looks the child up by id and returns the holder, or throws if the view is missing.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.ui.template.HomeHorizontalView;

public final class ItemModuleHomeHorizontalOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeHorizontalView homeRecommendView;

  private ItemModuleHomeHorizontalOneBinding(@NonNull LinearLayout rootView,
      @NonNull HomeHorizontalView homeRecommendView) {
    this.rootView = rootView;
    this.homeRecommendView = homeRecommendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleHomeHorizontalOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleHomeHorizontalOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the right layout params while
    // leaving attachment to the addView call below.
    View root = inflater.inflate(R.layout.item_module_home_horizontal_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleHomeHorizontalOneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This id name also appears in other item layouts, so each binding looks it up only within
      // its own rootView.
      id = R.id.homeRecommendView;
      HomeHorizontalView homeRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecommendView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; bind on any other view type fails with ClassCastException
      // after the child is found.
      return new ItemModuleHomeHorizontalOneBinding((LinearLayout) rootView, homeRecommendView);
    }
    // The message carries the resource name of the id that was not found, here always
    // homeRecommendView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
