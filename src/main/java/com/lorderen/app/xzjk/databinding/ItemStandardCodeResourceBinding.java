/*
 * Wraps the item_standard_code_resource layout: a LinearLayout root with an image and a name text
 * view. inflate builds the view, optionally adds it to the parent, and calls bind. bind finds both
 * children by id, image first, and returns a holder with final references to them and the root. A
 * missing child makes bind throw an exception naming its id.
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

public final class ItemStandardCodeResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemStandardCodeResourceImage;

  @NonNull
  public final TextView itemStandardCodeResourceName;

  private ItemStandardCodeResourceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemStandardCodeResourceImage,
      @NonNull TextView itemStandardCodeResourceName) {
    this.rootView = rootView;
    this.itemStandardCodeResourceImage = itemStandardCodeResourceImage;
    this.itemStandardCodeResourceName = itemStandardCodeResourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStandardCodeResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStandardCodeResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the inflated root matching layout params; attachment happens only
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_standard_code_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStandardCodeResourceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The image is looked up first, so if both ids are absent, the exception names the image id
      // only.
      id = R.id.item_standard_code_resource_image;
      ImageView itemStandardCodeResourceImage = ViewBindings.findChildViewById(rootView, id);
      if (itemStandardCodeResourceImage == null) {
        break missingId;
      }

      id = R.id.item_standard_code_resource_name;
      // Reached only after the image was found; a null here leaves id set to the name id for the
      // exception.
      TextView itemStandardCodeResourceName = ViewBindings.findChildViewById(rootView, id);
      if (itemStandardCodeResourceName == null) {
        break missingId;
      }

      // The unchecked cast makes bind accept only LinearLayout roots.
      return new ItemStandardCodeResourceBinding((LinearLayout) rootView,
          itemStandardCodeResourceImage, itemStandardCodeResourceName);
    }
    // The exception names the first missing child's resource so a broken layout is easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
