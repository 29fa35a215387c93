/*
 * Inflates widget_nfc_alert_dialog and exposes seven of its children: title and message text, a
 * status image, a dismiss image, a content container, a positive Button and a negative TextView.
 * Every route to an instance runs through bind, which looks the seven ids up one after another. It
 * calls the private constructor only when all are found, so callers never see a partly filled
 * binding. getRoot returns the ShapeLinearLayout that wraps them.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class WidgetNfcAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private WidgetNfcAlertDialogBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView btnNegative, @NonNull Button btnPositive, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivStatus, @NonNull LinearLayout layoutContent, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ivDismiss = ivDismiss;
    this.ivStatus = ivStatus;
    this.layoutContent = layoutContent;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNfcAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment; the caller adds
    // getRoot to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNfcAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; attaching happens below, so the
    // returned view is always the layout root that bind casts.
    View root = inflater.inflate(R.layout.widget_nfc_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetNfcAlertDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A miss at any of the seven lookups skips the rest; with tv_message and tv_title both absent,
    // id ends at tv_message and that is the name reported.
    missingId: {
      id = R.id.btn_negative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to ShapeLinearLayout throws ClassCastException for any other root type.
      return new WidgetNfcAlertDialogBinding((ShapeLinearLayout) rootView, btnNegative, btnPositive,
          ivDismiss, ivStatus, layoutContent, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
