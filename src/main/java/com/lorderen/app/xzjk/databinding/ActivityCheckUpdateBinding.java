/*
 * Holds the check-update layout's LinearLayout root, its update button, the llNewVersion block and
 * the version, memo and status texts. inflate creates the tree from activity_check_update and
 * passes it to bind. bind requires all five children and builds the binding only after finding
 * each one; the first absent one stops the lookups and is named in the exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

/**
 * Binding for activity_check_update.
 */
public final class ActivityCheckUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout llNewVersion;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionMemo;

  @NonNull
  public final TextView tvVersionStatus;

  private ActivityCheckUpdateBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate, @NonNull LinearLayout llNewVersion, @NonNull TextView tvVersion, @NonNull TextView tvVersionMemo, @NonNull TextView tvVersionStatus) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.llNewVersion = llNewVersion;
    this.tvVersion = tvVersion;
    this.tvVersionMemo = tvVersionMemo;
    this.tvVersionStatus = tvVersionStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view; the parent only supplies layout params, and
    // attaching happens below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order btn_update, ll_new_version, tv_version, tv_version_memo,
    // tv_version_status. If tv_version is missing, the first two succeed, id stays at tv_version,
    // and the two memo and status lookups never run.
    missingId: {
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ll_new_version;
      // llNewVersion is found as a descendant, like the others, and must itself be a LinearLayout;
      // a different class under this id throws ClassCastException at this assignment.
      LinearLayout llNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (llNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_memo;
      TextView tvVersionMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionMemo == null) {
        break missingId;
      }

      id = R.id.tv_version_status;
      TextView tvVersionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionStatus == null) {
        break missingId;
      }

      // Every child was found; the root is cast to LinearLayout and throws if the layout's root
      // has another type.
      return new ActivityCheckUpdateBinding((LinearLayout) rootView, btnUpdate, llNewVersion, tvVersion, tvVersionMemo, tvVersionStatus);
    }
    // id holds the one lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
