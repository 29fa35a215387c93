/*
 * Binds view_service_news, a ConstraintLayout that wraps one HomeTitleListView with the id
 * travelsView. inflate creates the tree and calls bind, which finds that view, casts the root and
 * returns the holder, or throws NullPointerException naming the id when the view is absent.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.HomeTitleListView;

public final class ViewServiceNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its id is camel case, unlike the snake-case ids in the other bindings here, so the lookup uses
   * R.id.travelsView as written.
   */
  @NonNull
  public final HomeTitleListView travelsView;

  private ViewServiceNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeTitleListView travelsView) {
    this.rootView = rootView;
    this.travelsView = travelsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only, and attaching happens by hand below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_service_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewServiceNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.travelsView;
      HomeTitleListView travelsView = ViewBindings.findChildViewById(rootView, id);
      if (travelsView == null) {
        break missingId;
      }

      return new ViewServiceNewsBinding((ConstraintLayout) rootView, travelsView);
    }
    // Only R.id.travelsView can reach here, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
