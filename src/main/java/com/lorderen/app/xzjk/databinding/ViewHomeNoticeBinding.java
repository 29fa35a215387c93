/*
 * Binds the view_home_notice layout, whose root is a RelativeLayout, to two required children: an
 * image under id tv_icon and a text view under tvTopMsgTip. inflate creates the tree and passes it
 * to bind, which builds the binding only if both ids are found and throws otherwise.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class ViewHomeNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.tv_icon; the field and id are spelled differently, so search the layout for
   * tv_icon.
   */
  @NonNull
  public final AppCompatImageView tvIcon;

  @NonNull
  public final TextView tvTopMsgTip;

  private ViewHomeNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView tvIcon, @NonNull TextView tvTopMsgTip) {
    this.rootView = rootView;
    this.tvIcon = tvIcon;
    this.tvTopMsgTip = tvTopMsgTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when requested, is done by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // tv_icon is checked before tvTopMsgTip, so when both are missing the message names tv_icon.
    missingId: {
      id = R.id.tv_icon;
      AppCompatImageView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tvTopMsgTip;
      TextView tvTopMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMsgTip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ViewHomeNoticeBinding((RelativeLayout) rootView, tvIcon, tvTopMsgTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
