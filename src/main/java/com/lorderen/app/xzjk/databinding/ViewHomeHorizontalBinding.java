/*
 * Binds the view_home_horizontal layout, exposing a DrawableTextView, a RecyclerView and a
 * MediumBoldTextView beneath a ConstraintLayout root. Both inflate overloads end in bind. bind
 * finds moreTv, rv and titleTv in that order and builds the binding only when all three exist. A
 * missing view stops the search and throws with that id's resource name.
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

public final class ViewHomeHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView moreTv;

  /**
   * Only presence and type are checked by bind; nothing about its adapter or layout manager is
   * configured here.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MediumBoldTextView titleTv;

  private ViewHomeHorizontalBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent is used only to generate layout params, since inflate is told never to
    // attach.
    View root = inflater.inflate(R.layout.view_home_horizontal, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeHorizontalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The break carries the failed id out of the block; if moreTv and rv exist but titleTv does
    // not, the exception names titleTv.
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

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewHomeHorizontalBinding((ConstraintLayout) rootView, moreTv, rv, titleTv);
    }
    // Turns the numeric id into a readable name such as "com.lorderen.app.xzjk:id/rv" for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
