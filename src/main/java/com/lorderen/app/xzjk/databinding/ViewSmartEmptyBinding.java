/*
 * Binds view_smart_empty, an empty-state block whose LinearLayout root holds a state image, a
 * title and a message. bind casts the root first, then looks up the message, title and image in
 * that order, and builds the holder. ViewSmartWithEmptyBinding calls this bind on its nested empty
 * view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class ViewSmartEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind casts the root once and passes it for both.
   */
  @NonNull
  public final LinearLayout emptyAll;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ImageView ivState;

  private ViewSmartEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyAll,
      @NonNull TextView emptyMessage, @NonNull TextView emptyTitle, @NonNull ImageView ivState) {
    this.rootView = rootView;
    this.emptyAll = emptyAll;
    this.emptyMessage = emptyMessage;
    this.emptyTitle = emptyTitle;
    this.ivState = ivState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_smart_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmartEmptyBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before a missing child can be reported; when this bind is nested, that
    // root is whatever view the outer layout holds under R.id.empty.
    LinearLayout emptyAll = (LinearLayout) rootView;

    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookups go message, title, image, not field order, so if both the title and the image
      // are missing, the message names id/empty_title.
      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held as emptyAll.
      return new ViewSmartEmptyBinding((LinearLayout) rootView, emptyAll, emptyMessage, emptyTitle,
          ivState);
    }
    // This exception names only this layout's ids; when it is thrown through
    // ViewSmartWithEmptyBinding, it passes up unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
