/*
 * Wraps the root of the timepicker_line layout, which has no named children to bind, so the
 * binding holds nothing but that root.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorderen.app.xzjk.R;

public final class TimepickerLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Keeps the root as a plain View, so any view type in the layout is accepted without a cast.
   */
  private TimepickerLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepickerLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepickerLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; that happens in the next step only when requested,
    // and a null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.timepicker_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepickerLineBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TimepickerLineBinding(rootView);
  }
}
