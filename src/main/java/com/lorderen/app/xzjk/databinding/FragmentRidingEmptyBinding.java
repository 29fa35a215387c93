/*
 * Wraps the root of the fragment_riding_empty layout, a LinearLayout with no child referenced by
 * id. inflate creates the view and passes it to bind, which checks it is non-null and stores it
 * for getRoot.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorderen.app.xzjk.R;

/** Binding for fragment_riding_empty: the empty ride tab, shown as inflated. */
public final class FragmentRidingEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentRidingEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRidingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRidingEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other bindings: inflate unattached against parent, then addView only
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_riding_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRidingEmptyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced when the code runs. Without this check, a null would
    // pass the cast below and produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the view is not a LinearLayout.
    return new FragmentRidingEmptyBinding((LinearLayout) rootView);
  }
}
