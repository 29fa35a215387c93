/*
 * Binds the view_form_date layout, which holds three TextViews, a LinearLayout with id
 * ll_time_select and a plain View with id line. inflate creates the tree and hands it to bind.
 * bind looks up five ids in order and builds an immutable binding, or throws naming the first id
 * it could not find. getRoot returns the root cast to LinearLayout.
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

public final class ViewFormDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind accepts any widget carrying this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llTimeSelect;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFormItemTitle;

  @NonNull
  public final TextView tvRequired;

  private ViewFormDateBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull LinearLayout llTimeSelect, @NonNull TextView tvDate,
      @NonNull TextView tvFormItemTitle, @NonNull TextView tvRequired) {
    this.rootView = rootView;
    this.line = line;
    this.llTimeSelect = llTimeSelect;
    this.tvDate = tvDate;
    this.tvFormItemTitle = tvFormItemTitle;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attach stays false so the addView below is the
    // single point of attachment.
    View root = inflater.inflate(R.layout.view_form_date, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormDateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // After a break, id names the failed lookup; with line and ll_time_select present but tv_date
    // absent, the exception cites tv_date.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_time_select;
      LinearLayout llTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSelect == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_form_item_title;
      TextView tvFormItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFormItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      // If the root is not a LinearLayout this cast throws ClassCastException instead of giving
      // the missing-view message.
      return new ViewFormDateBinding((LinearLayout) rootView, line, llTimeSelect, tvDate,
          tvFormItemTitle, tvRequired);
    }
    // Produces a name such as "com.lorderen.app.xzjk:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
