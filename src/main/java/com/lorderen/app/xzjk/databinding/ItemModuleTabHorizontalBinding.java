/*
 * Wraps the item_module_tab_horizontal layout, whose LinearLayout root contains one
 * HomeTabHorizontalView. The inflate overloads create and optionally attach the view, then hand it
 * to bind. bind resolves the child by id and returns a holder exposing it as homeRecommendView, or
 * throws if it is missing.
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
import com.lorderen.app.xzjk.ui.template.HomeTabHorizontalView;

public final class ItemModuleTabHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeTabHorizontalView homeRecommendView;

  private ItemModuleTabHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull HomeTabHorizontalView homeRecommendView) {
    this.rootView = rootView;
    this.homeRecommendView = homeRecommendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleTabHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleTabHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false for attach lets addView below decide attachment, and
    // keeps the bind step the same in both cases.
    View root = inflater.inflate(R.layout.item_module_tab_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleTabHorizontalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.homeRecommendView;
      // The field name matches the id homeRecommendView, although the view's type here is
      // HomeTabHorizontalView.
      HomeTabHorizontalView homeRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecommendView == null) {
        break missingId;
      }

      // An unchecked cast: the root passed to bind must be a LinearLayout, or this throws
      // ClassCastException.
      return new ItemModuleTabHorizontalBinding((LinearLayout) rootView, homeRecommendView);
    }
    // Reached only after the single lookup fails, so the message always names homeRecommendView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
