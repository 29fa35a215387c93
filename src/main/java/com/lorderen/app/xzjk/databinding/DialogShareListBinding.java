/*
 * Binds the nine views of the dialog_share_list layout to typed final fields under a LinearLayout
 * root. The inflate overloads inflate the layout, attach it to a parent if asked, and pass the
 * root to bind. bind checks each id in order and either builds the instance or throws for the
 * first id it cannot find.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.DotDivideHorizontalView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class DialogShareListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so binding a view of another
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ShapeImageView ivImg;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ShapeLinearLayout llPictureContent;

  @NonNull
  public final RecyclerView rvShareList;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * If the view under view_divider is not a DotDivideHorizontalView or a subclass of it, the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DotDivideHorizontalView viewDivider;

  private DialogShareListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ShapeImageView ivImg, @NonNull ImageView ivQrCode,
      @NonNull ShapeLinearLayout llPictureContent, @NonNull RecyclerView rvShareList,
      @NonNull ShapeTextView tvCancel, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull DotDivideHorizontalView viewDivider) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivImg = ivImg;
    this.ivQrCode = ivQrCode;
    this.llPictureContent = llPictureContent;
    this.rvShareList = rvShareList;
    this.tvCancel = tvCancel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built from the root's layout_ attributes; a container
    // the root is added to later gives it default ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that matching layout params can be built for the root;
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.dialog_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out here, skipping the constructor, with id holding the view that was
    // not found.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ShapeImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_picture_content;
      ShapeLinearLayout llPictureContent = ViewBindings.findChildViewById(rootView, id);
      if (llPictureContent == null) {
        break missingId;
      }

      id = R.id.rv_share_list;
      RecyclerView rvShareList = ViewBindings.findChildViewById(rootView, id);
      if (rvShareList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      DotDivideHorizontalView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned views.
      return new DialogShareListBinding((LinearLayout) rootView, ivAppIcon, ivImg, ivQrCode,
          llPictureContent, rvShareList, tvCancel, tvSubtitle, tvTitle, viewDivider);
    }
    // The message carries the failing id's resource name, for example one ending in id/iv_img when
    // the second lookup finds nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
