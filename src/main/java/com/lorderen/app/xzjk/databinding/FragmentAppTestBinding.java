/*
 * Inflates or binds fragment_app_test, a FrameLayout root holding one RecyclerView. inflate
 * creates the view and defers to bind, which requires the rv_test child and throws, naming it,
 * when it is absent.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

/**
 * Binding for fragment_app_test: the list of test entries.
 */
public final class FragmentAppTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTest;

  private FragmentAppTestBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvTest) {
    this.rootView = rootView;
    this.rvTest = rvTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; addView below does it instead and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so any missing-view message names rv_test.
      id = R.id.rv_test;
      RecyclerView rvTest = ViewBindings.findChildViewById(rootView, id);
      if (rvTest == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentAppTestBinding((FrameLayout) rootView, rvTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
