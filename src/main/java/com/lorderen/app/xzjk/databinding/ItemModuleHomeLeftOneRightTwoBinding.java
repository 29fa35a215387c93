/*
 * Wraps the item_module_home_left_one_right_two layout, whose LinearLayout root contains a single
 * HomeTopLeftOneRightTwoView. Both inflate overloads end in bind, which finds that view by id and
 * keeps it, with the root, in final fields. The holder performs no further lookups, so the view
 * references stay fixed for the life of the binding.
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
import com.lorderen.app.xzjk.ui.template.HomeTopLeftOneRightTwoView;

public final class ItemModuleHomeLeftOneRightTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeTopLeftOneRightTwoView homeLeftOneRightTwoView;

  private ItemModuleHomeLeftOneRightTwoBinding(@NonNull LinearLayout rootView,
      @NonNull HomeTopLeftOneRightTwoView homeLeftOneRightTwoView) {
    this.rootView = rootView;
    this.homeLeftOneRightTwoView = homeLeftOneRightTwoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleHomeLeftOneRightTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleHomeLeftOneRightTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; the view joins the parent through
    // addView only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_module_home_left_one_right_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleHomeLeftOneRightTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.homeLeftOneRightTwoView;
      // The lookup returns null rather than throwing, and the break below turns that null into the
      // descriptive exception.
      HomeTopLeftOneRightTwoView homeLeftOneRightTwoView = ViewBindings.findChildViewById(rootView, id);
      if (homeLeftOneRightTwoView == null) {
        break missingId;
      }

      // The root is cast without a check, so bind needs a view whose class is LinearLayout or a
      // subclass of it.
      return new ItemModuleHomeLeftOneRightTwoBinding((LinearLayout) rootView,
          homeLeftOneRightTwoView);
    }
    // id is R.id.homeLeftOneRightTwoView when control reaches here, as that is the only lookup in
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
