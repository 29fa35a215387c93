/*
 * Binds the view_home_grid_2_2 layout, exposing a DrawableTextView, a RecyclerView and a
 * MediumBoldTextView over a ConstraintLayout root. inflate builds the tree and passes it to bind.
 * bind looks up three ids in order and returns a binding only if every one is present, otherwise
 * throwing with the name of the first one missing.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.lorderen.lib.widget.view.DrawableTextView;

public final class ViewHomeGrid22Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView moreTv;

  /**
   * bind only checks that this view exists and has this type; no adapter or layout manager is set
   * here.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MediumBoldTextView titleTv;

  private ViewHomeGrid22Binding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView moreTv, @NonNull RecyclerView rv,
      @NonNull MediumBoldTextView titleTv) {
    this.rootView = rootView;
    this.moreTv = moreTv;
    this.rv = rv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeGrid22Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeGrid22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; addView below does the attaching.
    View root = inflater.inflate(R.layout.view_home_grid_2_2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeGrid22Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // On break, id is the lookup that failed; with moreTv found but rv missing, the message names
    // rv.
    missingId: {
      id = R.id.moreTv;
      DrawableTextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MediumBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewHomeGrid22Binding((ConstraintLayout) rootView, moreTv, rv, titleTv);
    }
    // Resolves the id to a name like "com.lorderen.app.xzjk:id/titleTv" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
