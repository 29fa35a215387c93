/*
 * Binds a home grid cell whose root is a ConstraintLayout, holding a content TextView, a cover
 * ShapeImageView and a MediumBoldTextView title. The inflate overloads inflate item_home_grid_2_2
 * and delegate to bind. bind resolves itemContentTv, itemCoverIv and itemTitleTv in that order and
 * throws on the first one not found. The same three IDs appear in the tab horizontal binding.
 * Because each lookup is limited to the given root's subtree, the repeated IDs do not clash
 * between the two layouts.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.hjq.shape.view.ShapeImageView;

public final class ItemHomeGrid22Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContentTv;

  @NonNull
  public final ShapeImageView itemCoverIv;

  @NonNull
  public final MediumBoldTextView itemTitleTv;

  private ItemHomeGrid22Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemContentTv, @NonNull ShapeImageView itemCoverIv,
      @NonNull MediumBoldTextView itemTitleTv) {
    this.rootView = rootView;
    this.itemContentTv = itemContentTv;
    this.itemCoverIv = itemCoverIv;
    this.itemTitleTv = itemTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGrid22Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so layout params declared on the root element are not
    // applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGrid22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller passed, so the inflater returns the cell's
    // own root, which bind then casts.
    View root = inflater.inflate(R.layout.item_home_grid_2_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGrid22Binding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id holding that child's ID.
    int id;
    missingId: {
      id = R.id.itemContentTv;
      // The cast to TextView happens at this assignment. A subclass such as MediumBoldTextView
      // under this ID would pass, since it is checked only as a TextView.
      TextView itemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemContentTv == null) {
        break missingId;
      }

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

      // Requires item_home_grid_2_2's outermost element to be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ItemHomeGrid22Binding((ConstraintLayout) rootView, itemContentTv, itemCoverIv,
          itemTitleTv);
    }
    // With itemContentTv and itemCoverIv present but itemTitleTv absent, id equals
    // R.id.itemTitleTv, and the message reports only that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
