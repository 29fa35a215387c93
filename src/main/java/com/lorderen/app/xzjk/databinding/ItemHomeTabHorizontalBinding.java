/*
 * Binds a horizontal home tab item whose root is a LinearLayout, holding a content TextView, a
 * cover ShapeImageView and a MediumBoldTextView title. The inflate overloads inflate
 * item_home_tab_horizontal and pass the root to bind. bind resolves itemContentTv, itemCoverIv and
 * itemTitleTv in that order and builds the binding only when all three exist. Its fields match the
 * grid cell binding, but its root type differs, so getRoot returns a LinearLayout here.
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
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.hjq.shape.view.ShapeImageView;

public final class ItemHomeTabHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final ShapeImageView itemCoverIv;

  @NonNull
  public final MediumBoldTextView itemTitleTv;

  private ItemHomeTabHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemContentTv, @NonNull ShapeImageView itemCoverIv,
      @NonNull MediumBoldTextView itemTitleTv) {
    this.rootView = rootView;
    this.itemContentTv = itemContentTv;
    this.itemCoverIv = itemCoverIv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false. Passing true through the other overload without a
    // parent would fail at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this item's root rather than the
    // parent. That root is what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_home_tab_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabHorizontalBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id holding that child's ID.
    int id;
    missingId: {
      id = R.id.itemContentTv;
      TextView itemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTv == null) {
        break missingId;
      }

      id = R.id.itemCoverIv;
      // The assignment casts to ShapeImageView. A plain ImageView under itemCoverIv throws
      // ClassCastException here rather than reaching the null check.
      ShapeImageView itemCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverIv == null) {
        break missingId;
      }

      id = R.id.itemTitleTv;
      MediumBoldTextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // Succeeds only when the layout's top-level element is a LinearLayout. The same IDs in a
      // ConstraintLayout-rooted layout would fail this cast.
      return new ItemHomeTabHorizontalBinding((LinearLayout) rootView, itemContentTv, itemCoverIv,
          itemTitleTv);
    }
    // id holds the ID of the first lookup that returned null. For example, a missing itemCoverIv
    // yields a message ending in package:id/itemCoverIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
