/*
 * Binds view_smart, whose root element is itself a SmartRefreshLayout that wraps a RecyclerView.
 * bind finds the recycler by id and reuses the root for the refresh field, so getRoot() and
 * smartRefresh return the same object.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ViewSmartBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView smartRecycler;

  /**
   * The same object as rootView, so code holding either reference acts on one layout.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ViewSmartBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView smartRecycler, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.smartRecycler = smartRecycler;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams for the refresh root; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmartBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The recycler is the only view that bind looks up, so its absence is the only way to reach
      // the throw below.
      id = R.id.smart_recycler;
      RecyclerView smartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (smartRecycler == null) {
        break missingId;
      }

      // The refresh layout is the root itself, not a child, so it is cast instead of searched for;
      // a root of another type fails here with ClassCastException.
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView;

      return new ViewSmartBinding((SmartRefreshLayout) rootView, smartRecycler, smartRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
