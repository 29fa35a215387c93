/*
 * Gives typed access to the title, content, cancel and confirm views of the popup_confirm layout,
 * whose root is a ShapeLinearLayout. inflate creates the tree and passes it to bind. bind requires
 * all four text views and throws a NullPointerException naming the first one it cannot find.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Built only through bind, so the four public fields are always present views.
 */
public final class PopupConfirmBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as MediumBoldTextView, so a plain TextView under this id makes the typed assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private PopupConfirmBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull MediumBoldTextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the following addView does, and it throws a
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.popup_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Checks tv_cancel, tv_confirm, tv_content and tv_title in that order. id keeps the last one
    // tried, so a break reports exactly which view is absent.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      MediumBoldTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ShapeLinearLayout; any other root throws
      // ClassCastException here.
      return new PopupConfirmBinding((ShapeLinearLayout) rootView, tvCancel, tvConfirm, tvContent,
          tvTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
