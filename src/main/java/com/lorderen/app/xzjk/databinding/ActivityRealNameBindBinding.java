/*
 * Wraps the activity_real_name_bind layout, rooted at a FrameLayout, with typed fields for its
 * button, two ClearEditText inputs, an info LinearLayout, two TextViews and an included title bar.
 * Inflating goes through bind, which resolves the seven children in a fixed order, nests the title
 * bar into its own TitleBarActivityBinding, and then calls the private constructor with all of
 * them. A missing child aborts with a NullPointerException naming the first id not found, so
 * callers get either a complete binding or none.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.lib.widget.view.ClearEditText;
import com.hjq.shape.view.ShapeButton;

public final class ActivityRealNameBindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btnLogin;

  @NonNull
  public final ClearEditText edtName;

  @NonNull
  public final ClearEditText idCard;

  /**
   * Holds the included title bar's binding, not the included view itself, so its widgets are
   * reached through this object.
   */
  @NonNull
  public final TitleBarActivityBinding includeTitleBar;

  @NonNull
  public final LinearLayout llInfoAuth;

  @NonNull
  public final TextView readNameUsageInstructionsTv;

  @NonNull
  public final TextView tvAuthType;

  private ActivityRealNameBindBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeButton btnLogin, @NonNull ClearEditText edtName,
      @NonNull ClearEditText idCard, @NonNull TitleBarActivityBinding includeTitleBar,
      @NonNull LinearLayout llInfoAuth, @NonNull TextView readNameUsageInstructionsTv,
      @NonNull TextView tvAuthType) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtName = edtName;
    this.idCard = idCard;
    this.includeTitleBar = includeTitleBar;
    this.llInfoAuth = llInfoAuth;
    this.readNameUsageInstructionsTv = readNameUsageInstructionsTv;
    this.tvAuthType = tvAuthType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the root's layout params; with attachToParent true, a null parent
    // makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_real_name_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBindBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_login;
      // The lookup result is cast to the declared type, so a view with this id but of another
      // class fails with a ClassCastException rather than the missing-view error.
      ShapeButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_name;
      ClearEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.id_card;
      ClearEditText idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // Found as a plain View because it is an include; once present it is wrapped by
      // TitleBarActivityBinding.bind, and any exception from that call propagates before
      // ll_info_auth is checked.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      TitleBarActivityBinding binding_includeTitleBar = TitleBarActivityBinding.bind(includeTitleBar);

      id = R.id.ll_info_auth;
      LinearLayout llInfoAuth = ViewBindings.findChildViewById(rootView, id);
      if (llInfoAuth == null) {
        break missingId;
      }

      id = R.id.readNameUsageInstructionsTv;
      TextView readNameUsageInstructionsTv = ViewBindings.findChildViewById(rootView, id);
      if (readNameUsageInstructionsTv == null) {
        break missingId;
      }

      id = R.id.tv_auth_type;
      TextView tvAuthType = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthType == null) {
        break missingId;
      }

      return new ActivityRealNameBindBinding((FrameLayout) rootView, btnLogin, edtName, idCard,
          binding_includeTitleBar, llInfoAuth, readNameUsageInstructionsTv, tvAuthType);
    }
    // id still holds the last id tried, so it names the missing view. For example, if btn_login
    // exists but edt_name does not, edt_name's resource name is reported even when later views are
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
