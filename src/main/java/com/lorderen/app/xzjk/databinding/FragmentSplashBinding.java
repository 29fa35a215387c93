/*
 * Binds the fragment_splash layout: an advert ImageView, two TextViews and a FrameLayout child
 * with the id rootView, under a FrameLayout root. inflate inflates the layout and passes the root
 * to bind. bind looks up the four children by id and throws on the first one missing. The root and
 * the rootView child are separate fields and separate views.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;

/**
 * Binding for fragment_splash. The layout has a view with the id rootView (the advert area), so the
 * layout's root is kept as root_.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root_;

  @NonNull
  public final ImageView ivAdvert;

  /**
   * The child with the id rootView, found by lookup; it is not the layout root, which getRoot
   * returns from root_.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvAdvDetails;

  @NonNull
  public final TextView tvJump;

  private FragmentSplashBinding(@NonNull FrameLayout root_, @NonNull ImageView ivAdvert,
      @NonNull FrameLayout rootView, @NonNull TextView tvAdvDetails, @NonNull TextView tvJump) {
    this.root_ = root_;
    this.ivAdvert = ivAdvert;
    this.rootView = rootView;
    this.tvAdvDetails = tvAdvDetails;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root_;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The parameter is named root so the local rootView below can hold the child of that id without
   * shadowing it.
   */
  @NonNull
  public static FragmentSplashBinding bind(@NonNull View root) {
    int id;
    missingId: {
      id = R.id.ivAdvert;
      ImageView ivAdvert = ViewBindings.findChildViewById(root, id);
      if (ivAdvert == null) {
        break missingId;
      }

      // Searched below root only, so this is always a descendant, never the root itself, even if
      // ids were to repeat.
      id = R.id.rootView;
      FrameLayout rootView = ViewBindings.findChildViewById(root, id);
      if (rootView == null) {
        break missingId;
      }

      id = R.id.tvAdvDetails;
      TextView tvAdvDetails = ViewBindings.findChildViewById(root, id);
      if (tvAdvDetails == null) {
        break missingId;
      }

      id = R.id.tvJump;
      TextView tvJump = ViewBindings.findChildViewById(root, id);
      if (tvJump == null) {
        break missingId;
      }

      // The first argument is the layout root cast to FrameLayout, and the third is the child
      // found above; swapping them would make getRoot return the wrong view.
      return new FragmentSplashBinding((FrameLayout) root, ivAdvert, rootView, tvAdvDetails,
          tvJump);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
