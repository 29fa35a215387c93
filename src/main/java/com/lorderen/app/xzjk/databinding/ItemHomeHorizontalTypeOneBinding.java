/*
 * Binds a horizontal home item with a ConstraintLayout root, a cover ShapeImageView and a
 * MediumBoldTextView title. The inflate overloads inflate item_home_horizontal_type_one and call
 * bind. bind looks up the two children and throws on the first one missing. It also exposes the
 * root a second time as itemView, so rootView and itemView always refer to the same object.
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
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.hjq.shape.view.ShapeImageView;

public final class ItemHomeHorizontalTypeOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView itemCoverIv;

  @NonNull
  public final MediumBoldTextView itemTitleTv;

  /**
   * Same object as rootView and as getRoot(). A listener or property set through either reference
   * applies to the other.
   */
  @NonNull
  public final ConstraintLayout itemView;

  private ItemHomeHorizontalTypeOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView itemCoverIv, @NonNull MediumBoldTextView itemTitleTv,
      @NonNull ConstraintLayout itemView) {
    this.rootView = rootView;
    this.itemCoverIv = itemCoverIv;
    this.itemTitleTv = itemTitleTv;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHorizontalTypeOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the three-argument overload never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHorizontalTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_horizontal_type_one, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHorizontalTypeOneBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id holding that child's ID.
    int id;
    missingId: {
      id = R.id.itemCoverIv;
      ShapeImageView itemCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCoverIv == null) {
        break missingId;
      }

      id = R.id.itemTitleTv;
      MediumBoldTextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up. findChildViewById searches only the
      // root's children and their descendants, so it can never return the root itself.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      // Both constructor arguments come from the same cast. A root that is not a ConstraintLayout
      // fails at the itemView cast just above.
      return new ItemHomeHorizontalTypeOneBinding((ConstraintLayout) rootView, itemCoverIv,
          itemTitleTv, itemView);
    }
    // Only itemCoverIv and itemTitleTv can leave id set here, because itemView needs no lookup. A
    // missing cover is reported before the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
