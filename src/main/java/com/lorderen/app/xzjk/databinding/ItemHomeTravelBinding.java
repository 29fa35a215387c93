/*
 * Wraps the item_home_travel layout in a typed holder: each inflate overload builds the view tree
 * and passes it to bind. bind looks up four child views by id and stores them, together with the
 * root, in final fields. Callers reach the image, title, source and time views through those
 * fields and place getRoot on screen. If any id is not found, bind throws, naming that id, so a
 * layout that drops or retypes a view fails on first use.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class ItemHomeTravelBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final MediumBoldTextView titleTv;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTime;

  private ItemHomeTravelBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView itemIv,
      @NonNull MediumBoldTextView titleTv, @NonNull TextView tvSource, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemIv = itemIv;
    this.titleTv = titleTv;
    this.tvSource = tvSource;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater gets no parent to build layout params from, so the
    // root keeps no parent-specific params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater create layout params that suit it, while false keeps the
    // view detached until the explicit addView; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_home_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTravelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.itemIv;
      ImageView itemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MediumBoldTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Lookups run in field order, and the first miss leaves the block. For example, if tv_source
      // is absent, id stays R.id.tv_source and tv_time is never searched.
      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ShapeConstraintLayout; any other root
      // type throws ClassCastException here.
      return new ItemHomeTravelBinding((ShapeConstraintLayout) rootView, itemIv, titleTv, tvSource,
          tvTime);
    }
    // id still holds the lookup that failed, so the resource name in the message points straight
    // at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
