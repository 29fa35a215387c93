/*
 * Binds the activity_identity_auth layout to three views, tv_info_auth, tv_phone_auth and
 * tv_pwd_auth, under a LinearLayout root. Despite the tv_ prefix, all three are CommonTextViewBar
 * instances, so callers get that type rather than TextView. Instances are built only through bind,
 * which stops at the first missing view and throws.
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
import com.lorderen.app.xzjk.widget.view.CommonTextViewBar;

/**
 * Binding for activity_identity_auth.
 */
public final class ActivityIdentityAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTextViewBar tvInfoAuth;

  @NonNull
  public final CommonTextViewBar tvPhoneAuth;

  @NonNull
  public final CommonTextViewBar tvPwdAuth;

  private ActivityIdentityAuthBinding(@NonNull LinearLayout rootView, @NonNull CommonTextViewBar tvInfoAuth, @NonNull CommonTextViewBar tvPhoneAuth, @NonNull CommonTextViewBar tvPwdAuth) {
    this.rootView = rootView;
    this.tvInfoAuth = tvInfoAuth;
    this.tvPhoneAuth = tvPhoneAuth;
    this.tvPwdAuth = tvPwdAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no layout params; this matters only
    // if the root is later added to a container by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so the error path below always reports the view
    // whose lookup just failed, never an earlier one that was found.
    missingId: {
      id = R.id.tv_info_auth;
      CommonTextViewBar tvInfoAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoAuth == null) {
        break missingId;
      }

      id = R.id.tv_phone_auth;
      CommonTextViewBar tvPhoneAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneAuth == null) {
        break missingId;
      }

      id = R.id.tv_pwd_auth;
      CommonTextViewBar tvPwdAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdAuth == null) {
        break missingId;
      }

      // The lookups above do not check the root's type; a layout with any other root type throws
      // ClassCastException here.
      return new ActivityIdentityAuthBinding((LinearLayout) rootView, tvInfoAuth, tvPhoneAuth, tvPwdAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
