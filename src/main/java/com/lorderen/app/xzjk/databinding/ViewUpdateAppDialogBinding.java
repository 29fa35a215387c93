/*
 * Inflates view_update_app_dialog, a RelativeLayout holding cancel and OK buttons and two text
 * views, and exposes those views as final fields. Control always ends in bind: the one-argument
 * inflate delegates with no parent, and the three-argument form inflates and optionally attaches.
 * bind then looks up btn_cancel, btn_ok, tv_content and tv_ver in that order before constructing.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.hjq.shape.view.ShapeButton;

public final class ViewUpdateAppDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeButton btnCancel;

  @NonNull
  public final ShapeButton btnOk;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvVer;

  private ViewUpdateAppDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeButton btnCancel, @NonNull ShapeButton btnOk,
      @NonNull AppCompatTextView tvContent, @NonNull TextView tvVer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvVer = tvVer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs; a true flag with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_update_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateAppDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the constructor and reaches the throw; control cannot fall
    // off the end, because the block ends in a return.
    missingId: {
      id = R.id.btn_cancel;
      ShapeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ShapeButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ver;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      // ClassCastException results here if the view passed to bind is not a RelativeLayout.
      return new ViewUpdateAppDialogBinding((RelativeLayout) rootView, btnCancel, btnOk, tvContent,
          tvVer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported, for example btn_cancel even if tv_ver is also gone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
