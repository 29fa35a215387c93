/*
 * Wraps the item_module_home_grid_2_2 layout, whose root is a LinearLayout holding one
 * HomeGrid_2_2_View. The inflate overloads create the tree and delegate to bind, which finds that
 * single child by id and stores it with the root. Callers use homeRecommendView to fill the grid
 * and getRoot to place the item.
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
import com.lorderen.app.xzjk.ui.template.HomeGrid_2_2_View;

public final class ItemModuleHomeGrid22Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeGrid_2_2_View homeRecommendView;

  private ItemModuleHomeGrid22Binding(@NonNull LinearLayout rootView,
      @NonNull HomeGrid_2_2_View homeRecommendView) {
    this.rootView = rootView;
    this.homeRecommendView = homeRecommendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleHomeGrid22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleHomeGrid22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is attached only by the
    // addView below and only when asked; a null parent with attachToParent true would fail at
    // addView.
    View root = inflater.inflate(R.layout.item_module_home_grid_2_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleHomeGrid22Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.homeRecommendView;
      // With a single required child, any miss here ends bind at once with an exception naming
      // homeRecommendView.
      HomeGrid_2_2_View homeRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecommendView == null) {
        break missingId;
      }

      // bind accepts only a LinearLayout root; a root of another type makes this cast throw
      // ClassCastException.
      return new ItemModuleHomeGrid22Binding((LinearLayout) rootView, homeRecommendView);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
