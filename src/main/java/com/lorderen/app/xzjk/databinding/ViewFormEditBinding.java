/*
 * Binds the view_form_edit layout, holding an EditText, two TextViews and a View with id line as
 * typed final fields. Inflation routes through bind, which checks four ids in order. bind
 * constructs the binding only when every id exists, and otherwise throws with the first missing
 * id's name. getRoot returns the root cast to LinearLayout.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class ViewFormEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etFormItemContent;

  /**
   * Declared as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvFormItemTitle;

  @NonNull
  public final TextView tvRequired;

  private ViewFormEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etFormItemContent,
      @NonNull View line, @NonNull TextView tvFormItemTitle, @NonNull TextView tvRequired) {
    this.rootView = rootView;
    this.etFormItemContent = etFormItemContent;
    this.line = line;
    this.tvFormItemTitle = tvFormItemTitle;
    this.tvRequired = tvRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent only shapes layout params, and addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.view_form_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // id is overwritten before each lookup, so on break it holds the one that failed; if
    // et_form_item_content is found but line is absent, the message names line.
    missingId: {
      id = R.id.et_form_item_content;
      EditText etFormItemContent = ViewBindings.findChildViewById(rootView, id);
      if (etFormItemContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      return new ViewFormEditBinding((LinearLayout) rootView, etFormItemContent, line,
          tvFormItemTitle, tvRequired);
    }
    // Converts the numeric id to its package:type/entry name, for example
    // "com.lorderen.app.xzjk:id/tv_required", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
