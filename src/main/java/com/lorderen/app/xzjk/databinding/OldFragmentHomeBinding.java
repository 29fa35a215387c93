/*
 * Holds typed references to the seven child views of the old_fragment_home layout, which sits
 * under a FrameLayout root. inflate builds the layout and forwards it to bind. bind looks up each
 * child by id in a fixed order and returns a binding only when all of them are present. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The constructor is private and called only after every lookup succeeded, so each public field is
 * non-null for the life of the binding.
 */
public final class OldFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView functionList;

  @NonNull
  public final AppCompatImageView oldHomeClose;

  @NonNull
  public final AppCompatTextView oldHomeTextClose;

  @NonNull
  public final NestedScrollView outScrollView;

  /**
   * If the view with this id is of another class, the typed assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvTopMenu;

  @NonNull
  public final RecyclerView travelList;

  private OldFragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView functionList,
      @NonNull AppCompatImageView oldHomeClose, @NonNull AppCompatTextView oldHomeTextClose,
      @NonNull NestedScrollView outScrollView, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvTopMenu, @NonNull RecyclerView travelList) {
    this.rootView = rootView;
    this.functionList = functionList;
    this.oldHomeClose = oldHomeClose;
    this.oldHomeTextClose = oldHomeTextClose;
    this.outScrollView = outScrollView;
    this.refresh = refresh;
    this.rvTopMenu = rvTopMenu;
    this.travelList = travelList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root carries no container layout parameters
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only borrows the parent's layout parameters. The attach happens
    // separately below, and it throws a NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.old_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still holding that view's
    // resource id, for the error below.
    missingId: {
      id = R.id.function_list;
      RecyclerView functionList = ViewBindings.findChildViewById(rootView, id);
      if (functionList == null) {
        break missingId;
      }

      id = R.id.old_home_close;
      AppCompatImageView oldHomeClose = ViewBindings.findChildViewById(rootView, id);
      if (oldHomeClose == null) {
        break missingId;
      }

      id = R.id.old_home_text_close;
      AppCompatTextView oldHomeTextClose = ViewBindings.findChildViewById(rootView, id);
      if (oldHomeTextClose == null) {
        break missingId;
      }

      id = R.id.out_scroll_view;
      NestedScrollView outScrollView = ViewBindings.findChildViewById(rootView, id);
      if (outScrollView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_top_menu;
      RecyclerView rvTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvTopMenu == null) {
        break missingId;
      }

      id = R.id.travel_list;
      RecyclerView travelList = ViewBindings.findChildViewById(rootView, id);
      if (travelList == null) {
        break missingId;
      }

      // Assumes the top element of the layout is a FrameLayout. Another type throws
      // ClassCastException here, even after every child was found.
      return new OldFragmentHomeBinding((FrameLayout) rootView, functionList, oldHomeClose,
          oldHomeTextClose, outScrollView, refresh, rvTopMenu, travelList);
    }
    // Resolves id to its resource name, so the message reads like "Missing required view with ID:
    // <package>:id/refresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
