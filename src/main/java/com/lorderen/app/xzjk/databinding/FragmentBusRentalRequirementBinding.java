/*
 * Binds the layout R.layout.fragment_bus_rental_requirement, whose only required view is the one
 * with ID smart. bind wraps that view in a nested ViewSmartWithEmptyBinding and keeps it with the
 * LinearLayout root. inflate overloads create the tree and delegate to bind.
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

public final class FragmentBusRentalRequirementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewSmartWithEmptyBinding smart;

  private FragmentBusRentalRequirementBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSmartWithEmptyBinding smart) {
    this.rootView = rootView;
    this.smart = smart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not applied as LayoutParams.
   */
  @NonNull
  public static FragmentBusRentalRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never forwarded to the inflater. The root is attached here instead, so a
   * true flag with a null parent throws a NullPointerException.
   */
  @NonNull
  public static FragmentBusRentalRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bus_rental_requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusRentalRequirementBinding bind(@NonNull View rootView) {
    // Resolves each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.smart;
      View smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }
      // The nested bind runs outside any try, so an exception it raises propagates out of this
      // method unchanged.
      ViewSmartWithEmptyBinding binding_smart = ViewSmartWithEmptyBinding.bind(smart);

      // Requires the layout's root element to be a LinearLayout, or the cast throws a
      // ClassCastException.
      return new FragmentBusRentalRequirementBinding((LinearLayout) rootView, binding_smart);
    }
    // Only the break reaches here, with id equal to R.id.smart, turned into a resource name ending
    // in :id/smart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
