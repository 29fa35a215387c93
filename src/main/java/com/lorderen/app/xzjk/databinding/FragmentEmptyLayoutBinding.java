/*
 * Inflates or binds fragment_empty_layout. Both inflate overloads end in bind, which wraps the
 * root without any child lookups.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorderen.app.xzjk.R;

/**
 * Binds fragment_empty_layout, which has no child ids. The binding holds only its root FrameLayout.
 */
public final class FragmentEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentEmptyLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root is only added by addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyLayoutBinding bind(@NonNull View rootView) {
    // The root is the only check. Null throws NullPointerException with the message rootView, and
    // a non-FrameLayout root fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentEmptyLayoutBinding((FrameLayout) rootView);
  }
}
