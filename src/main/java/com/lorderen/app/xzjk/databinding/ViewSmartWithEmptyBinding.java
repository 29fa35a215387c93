/*
 * Binds view_smart_with_empty, a RelativeLayout that holds an empty-state block, a RecyclerView
 * and a SmartRefreshLayout. bind finds the empty block and wraps it with
 * ViewSmartEmptyBinding.bind before checking the recycler and refresh layout, then builds the
 * holder from all three. A missing view at either level ends in a NullPointerException that names
 * its id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ViewSmartWithEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view: its getRoot() is the view found under R.id.empty, and its
   * fields reach that block's title, message and state image.
   */
  @NonNull
  public final ViewSmartEmptyBinding empty;

  @NonNull
  public final RecyclerView smartRecycler;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ViewSmartWithEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewSmartEmptyBinding empty, @NonNull RecyclerView smartRecycler,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.empty = empty;
    this.smartRecycler = smartRecycler;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartWithEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartWithEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_smart_with_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmartWithEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty;
      // Looked up as a plain View, because the nested bind checks its type by casting it to
      // LinearLayout.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested bind runs before the recycler and refresh checks and throws its own exception
      // for a missing empty_message, empty_title or iv_state, so those are reported ahead of a
      // missing smart_recycler.
      ViewSmartEmptyBinding binding_empty = ViewSmartEmptyBinding.bind(empty);

      id = R.id.smart_recycler;
      RecyclerView smartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (smartRecycler == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      // Here the refresh layout is a child found by id, unlike ViewSmartBinding, where it is the
      // root.
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type fails only after every
      // child, nested ones included, has been found.
      return new ViewSmartWithEmptyBinding((RelativeLayout) rootView, binding_empty, smartRecycler,
          smartRefresh);
    }
    // id only ever holds one of the three ids this method checks itself; failures inside the
    // nested bind never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
