/*
 * Binds the mfr_message_layout layout, a FrameLayout root with one TextView. inflate builds the
 * layout and calls bind. bind looks up that single child and returns the holder, or throws a
 * NullPointerException naming the id if the child is absent.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

public final class MfrMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tv;

  private MfrMessageLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfrMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfrMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching, when asked, is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mfr_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfrMessageLayoutBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report it by its resource name.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when tv is found. The root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new MfrMessageLayoutBinding((FrameLayout) rootView, tv);
    }
    // Reached only through the break. The message ends with the resource name of R.id.tv, in the
    // "package:id/tv" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
