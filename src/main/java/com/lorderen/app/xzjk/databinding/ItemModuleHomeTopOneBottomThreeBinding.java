/*
 * Wraps the item_module_home_top_one_bottom_three layout: a LinearLayout root that holds one
 * HomeTopOneBottomThreeView. inflate builds the view and calls bind, which finds the child by id.
 * bind returns a holder whose final fields keep the root and the child, or throws an exception
 * naming the missing id.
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
import com.lorderen.app.xzjk.ui.template.HomeTopOneBottomThreeView;

public final class ItemModuleHomeTopOneBottomThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeTopOneBottomThreeView homeTopOneBottomThreeView;

  private ItemModuleHomeTopOneBottomThreeBinding(@NonNull LinearLayout rootView,
      @NonNull HomeTopOneBottomThreeView homeTopOneBottomThreeView) {
    this.rootView = rootView;
    this.homeTopOneBottomThreeView = homeTopOneBottomThreeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleHomeTopOneBottomThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the inflated root has no parent layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleHomeTopOneBottomThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; instead the view is added by hand after
    // inflation, so parent must be set when it is true.
    View root = inflater.inflate(R.layout.item_module_home_top_one_bottom_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleHomeTopOneBottomThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.homeTopOneBottomThreeView;
      // findChildViewById yields null when the id is absent, and bind treats that as a fatal
      // layout mismatch.
      HomeTopOneBottomThreeView homeTopOneBottomThreeView = ViewBindings.findChildViewById(rootView, id);
      if (homeTopOneBottomThreeView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout ties bind to this layout's root type; another root class
      // throws ClassCastException.
      return new ItemModuleHomeTopOneBottomThreeBinding((LinearLayout) rootView,
          homeTopOneBottomThreeView);
    }
    // The failed id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
