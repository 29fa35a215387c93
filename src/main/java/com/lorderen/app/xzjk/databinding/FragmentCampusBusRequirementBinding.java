/*
 * Binds the layout R.layout.fragment_campus_bus_requirement: a view with ID smart, wrapped in a
 * nested ViewSmartWithEmptyBinding, and a TextView with ID tv_hint, under a LinearLayout root.
 * inflate builds the tree and delegates to bind. bind resolves smart and then tv_hint, throwing a
 * NullPointerException for the first one absent.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class FragmentCampusBusRequirementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewSmartWithEmptyBinding smart;

  @NonNull
  public final TextView tvHint;

  private FragmentCampusBusRequirementBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSmartWithEmptyBinding smart, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.smart = smart;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampusBusRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added only when attachToParent is true, so parent may be
   * null only while that flag is false.
   */
  @NonNull
  public static FragmentCampusBusRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_campus_bus_requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampusBusRequirementBinding bind(@NonNull View rootView) {
    // Resolves each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.smart;
      View smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }
      // The nested bind runs before tv_hint is looked up. If that call throws, the tv_hint check
      // never happens and the exception leaves this method unchanged.
      ViewSmartWithEmptyBinding binding_smart = ViewSmartWithEmptyBinding.bind(smart);

      // id is reassigned here so a failed lookup below reports tv_hint rather than smart.
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout, or the cast throws.
      return new FragmentCampusBusRequirementBinding((LinearLayout) rootView, binding_smart,
          tvHint);
    }
    // For example, with smart found but tv_hint missing, id is R.id.tv_hint and the message ends
    // in :id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
