/*
 * Exposes activity_sign_out_hint's LinearLayout root with a Button, a RecyclerView and two
 * TextViews. inflate creates the tree, and bind resolves btn_continue, rv_info, tv_page_name and
 * tv_sub_name in that fixed order. The first lookup that returns null ends the search and triggers
 * an exception naming that id, so a binding only exists when all four are found.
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
 * Binding for activity_sign_out_hint.
 */
public final class ActivitySignOutHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final TextView tvPageName;

  @NonNull
  public final TextView tvSubName;

  /**
   * tvPageName and tvSubName share a type and are passed by position. Swapping the arguments would
   * still compile but would mix up the two labels.
   */
  private ActivitySignOutHintBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue, @NonNull RecyclerView rvInfo, @NonNull TextView tvPageName, @NonNull TextView tvSubName) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.rvInfo = rvInfo;
    this.tvPageName = tvPageName;
    this.tvSubName = tvSubName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignOutHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignOutHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is this layout's root; attachment happens below
    // only when asked for.
    View root = inflater.inflate(R.layout.activity_sign_out_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignOutHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups descend from the root and skip the root view itself.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.tv_page_name;
      TextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed.
      return new ActivitySignOutHintBinding((LinearLayout) rootView, btnContinue, rvInfo, tvPageName, tvSubName);
    }
    // With rv_info and tv_sub_name both missing, the search stops at rv_info, so the message names
    // rv_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
