/*
 * Binds activity_service_auth_layout's LinearLayout root to two TextViews with ids agree_btn and
 * cancel_btn. inflate builds the tree and hands it to bind. bind resolves the two ids in that
 * order, and either returns a binding or throws a NullPointerException naming the first id it
 * could not find.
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

/** Binding for activity_service_auth_layout: the authorisation text with cancel and agree. */
public final class ActivityServiceAuthLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeBtn;

  @NonNull
  public final TextView cancelBtn;

  /**
   * agreeBtn and cancelBtn share a type, so swapping them in a call would still compile. The order
   * must stay agree, then cancel.
   */
  private ActivityServiceAuthLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeBtn, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceAuthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceAuthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps this layout's root as the return value.
    View root = inflater.inflate(R.layout.activity_service_auth_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceAuthLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // agree_btn is looked up first. If both ids are missing, the message names agree_btn.
      id = R.id.agree_btn;
      TextView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      return new ActivityServiceAuthLayoutBinding((LinearLayout) rootView, agreeBtn, cancelBtn);
    }
    // id holds the id that failed, and getResourceName turns it into text ending in id/cancel_btn
    // or id/agree_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
