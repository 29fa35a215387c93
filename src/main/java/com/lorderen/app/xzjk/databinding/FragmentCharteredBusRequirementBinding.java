/*
 * Binds the fragment_chartered_bus_requirement layout, a LinearLayout root holding one included
 * layout with id smart. bind finds that included root and hands it to
 * ViewSmartWithEmptyBinding.bind. It stores the resulting nested binding rather than the raw view,
 * so callers reach the included layout's children through smart.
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

public final class FragmentCharteredBusRequirementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewSmartWithEmptyBinding smart;

  private FragmentCharteredBusRequirementBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSmartWithEmptyBinding smart) {
    this.rootView = rootView;
    this.smart = smart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharteredBusRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharteredBusRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, reaches bind. Attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chartered_bus_requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharteredBusRequirementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.smart;
      // The include id marks the root of the included layout, so this lookup returns that root as
      // a plain View for the nested binding to resolve.
      View smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }
      ViewSmartWithEmptyBinding binding_smart = ViewSmartWithEmptyBinding.bind(smart);

      return new FragmentCharteredBusRequirementBinding((LinearLayout) rootView, binding_smart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
