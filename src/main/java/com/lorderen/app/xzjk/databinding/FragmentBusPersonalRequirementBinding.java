/*
 * Binds the layout R.layout.fragment_bus_personal_requirement to a typed object. inflate builds
 * the view tree and hands its root to bind. bind finds the view with ID smart below that root and
 * wraps it in a nested ViewSmartWithEmptyBinding. If that view is absent, bind throws.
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

public final class FragmentBusPersonalRequirementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewSmartWithEmptyBinding smart;

  private FragmentBusPersonalRequirementBinding(@NonNull LinearLayout rootView,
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
   * Passing a null parent means the root's layout_ attributes from the XML are not resolved
   * against any container, so callers that need them should use the three-argument form.
   */
  @NonNull
  public static FragmentBusPersonalRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, so parent only supplies layout
   * parameters. The root is added by hand afterwards, which means parent must be non-null whenever
   * attachToParent is true, or addView fails with a NullPointerException.
   */
  @NonNull
  public static FragmentBusPersonalRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bus_personal_requirement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusPersonalRequirementBinding bind(@NonNull View rootView) {
    // Resolves each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.smart;
      View smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's own bind outside any try, so whatever
      // that call throws leaves this method unchanged.
      ViewSmartWithEmptyBinding binding_smart = ViewSmartWithEmptyBinding.bind(smart);

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentBusPersonalRequirementBinding((LinearLayout) rootView, binding_smart);
    }
    // Reached only through the break, while id still holds R.id.smart, so getResourceName yields a
    // name ending in :id/smart for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
