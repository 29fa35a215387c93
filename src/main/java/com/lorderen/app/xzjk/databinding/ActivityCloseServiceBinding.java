/*
 * Holds the close-service layout's LinearLayout root, its commit button, its service RecyclerView
 * and its page-name text. inflate builds the tree from activity_close_service and hands it to
 * bind. bind finds btn_commit, rv_service and tv_page_name in turn and returns a binding only when
 * all three exist; otherwise it throws naming the first one missing.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

/**
 * Binding for activity_close_service.
 */
public final class ActivityCloseServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final TextView tvPageName;

  private ActivityCloseServiceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit, @NonNull RecyclerView rvService, @NonNull TextView tvPageName) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.rvService = rvService;
    this.tvPageName = tvPageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a given parent yields layout params, and addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_close_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseServiceBinding bind(@NonNull View rootView) {
    int id;
    // If rv_service is missing, btn_commit has already been found, id stays at rv_service, and
    // tv_page_name is never searched.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.rv_service;
      // The search covers only the root's descendants, and the result is cast to RecyclerView, so
      // another view class under this id throws ClassCastException.
      RecyclerView rvService = ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.tv_page_name;
      TextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityCloseServiceBinding((LinearLayout) rootView, btnCommit, rvService, tvPageName);
    }
    // The resource name of the failed id identifies the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
