/*
 * Holds the about-us layout's LinearLayout root and its btn_share button, so callers reach them
 * without their own lookups. inflate builds the view tree from activity_about_us and hands it to
 * bind, which finds the button and wraps both; getRoot returns the root view.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

/**
 * Binding for activity_about_us.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShare;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare) {
    this.rootView = rootView;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view. A given parent still lets the root's XML layout
    // params be generated, and the view is added to the parent below only when asked.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first child that cannot be found, leaving id set to that
    // child's id for the message below.
    missingId: {
      id = R.id.btn_share;
      // findChildViewById searches only below the root, not the root itself; a root that is not a
      // ViewGroup yields null here.
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, btnShare);
    }
    // The resource name names the missing view in the exception, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
