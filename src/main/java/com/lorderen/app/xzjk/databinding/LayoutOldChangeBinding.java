/*
 * Holds the views of the layout_old_change layout: two LinearLayouts and two TextViews found by id
 * under a LinearLayout root. inflate builds the layout and hands the root to bind, which looks up
 * layout_open, layout_close, open_old and close_old in that order and throws on the first one
 * missing. Once built, the binding only returns the stored references.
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

/**
 * Holds the views of R.layout.layout_old_change, whose root must be a LinearLayout.
 */
public final class LayoutOldChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOpen;

  @NonNull
  public final LinearLayout layoutClose;

  @NonNull
  public final TextView openOld;

  @NonNull
  public final TextView closeOld;

  /**
   * Private; instances come only from bind, so all four child fields are non-null.
   */
  private LayoutOldChangeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutOpen, @NonNull LinearLayout layoutClose, @NonNull TextView openOld, @NonNull TextView closeOld) {
    this.rootView = rootView;
    this.layoutOpen = layoutOpen;
    this.layoutClose = layoutClose;
    this.openOld = openOld;
    this.closeOld = closeOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOldChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOldChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is this layout's LinearLayout rather than the
    // parent; when attachToParent is true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_old_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOldChangeBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a failed one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_open;
      LinearLayout layoutOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpen == null) {
        break missingId;
      }

      id = R.id.layout_close;
      LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      id = R.id.open_old;
      TextView openOld = ViewBindings.findChildViewById(rootView, id);
      if (openOld == null) {
        break missingId;
      }

      id = R.id.close_old;
      TextView closeOld = ViewBindings.findChildViewById(rootView, id);
      if (closeOld == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root handed to bind is not a LinearLayout.
      return new LayoutOldChangeBinding((LinearLayout) rootView, layoutOpen, layoutClose, openOld, closeOld);
    }
    // For a missing open_old, for instance, the message ends in <package>:id/open_old.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
