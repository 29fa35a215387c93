/*
 * Binds a home top menu entry: a LinearLayout root holding an ImageView icon and a TextView label.
 * The inflate overloads inflate item_home_top_menu and hand the root to bind. bind finds iv_menu
 * and then tv_menu, and throws naming the first one not found. Fields are final and set only
 * through the private constructor, so a binding keeps referring to the views it was created with.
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

public final class ItemHomeTopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenu;

  private ItemHomeTopMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMenu,
      @NonNull TextView tvMenu) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.tvMenu = tvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root element's layout params are not turned into
    // parameters for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this item's own LinearLayout,
    // which bind needs. attachToParent is honoured separately below.
    View root = inflater.inflate(R.layout.item_home_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopMenuBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id holding that child's ID.
    int id;
    missingId: {
      id = R.id.iv_menu;
      // The assignment casts to ImageView. A view of another class under iv_menu throws
      // ClassCastException instead of being reported as missing.
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tv_menu;
      TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      // Requires item_home_top_menu's root element to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemHomeTopMenuBinding((LinearLayout) rootView, ivMenu, tvMenu);
    }
    // If iv_menu is absent, tv_menu is never looked up and the message names iv_menu alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
