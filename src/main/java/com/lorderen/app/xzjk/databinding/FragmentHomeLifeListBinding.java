/*
 * Inflates or binds fragment_home_life_list, whose SmartRefreshLayout is the root and whose
 * RecyclerView is the only child looked up. bind resolves rv_list_view. The refresh layout needs
 * no lookup, because the root is cast to that type and stored in both rootView and refreshLayout.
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

/**
 * Holds the views of R.layout.fragment_home_life_list, whose root must be a SmartRefreshLayout.
 */
public final class FragmentHomeLifeListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * The root itself (R.id.refresh_layout).
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvListView;

  /**
   * There is no separate refreshLayout argument: refreshLayout and rootView are set to the same
   * object, so getRoot() and refreshLayout are identical.
   */
  private FragmentHomeLifeListBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rvListView) {
    this.rootView = rootView;
    this.refreshLayout = rootView;
    this.rvListView = rvListView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLifeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLifeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_life_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLifeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only rv_list_view is searched. A root that is not a SmartRefreshLayout fails the cast
      // below with ClassCastException instead of producing the missing-view error.
      id = R.id.rv_list_view;
      RecyclerView rvListView = ViewBindings.findChildViewById(rootView, id);
      if (rvListView == null) {
        break missingId;
      }

      return new FragmentHomeLifeListBinding((SmartRefreshLayout) rootView, rvListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
