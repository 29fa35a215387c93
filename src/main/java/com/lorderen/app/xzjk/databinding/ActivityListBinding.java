/*
 * Binds the views of activity_list, whose root is a FrameLayout, to typed final fields. Either
 * inflate overload builds the view tree and passes it to bind. bind can also be called on its own
 * for a tree that already exists. bind looks up the three child ids in a fixed order. It returns a
 * binding only when all of them are found, and otherwise throws an exception that names the first
 * id it could not find.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_list: a refreshable list with a back-to-top button.
 */
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvListView;

  @NonNull
  public final Button btnBackTop;

  private ActivityListBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvListView, @NonNull Button btnBackTop) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvListView = rvListView;
    this.btnBackTop = btnBackTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. A non-null parent still supplies LayoutParams for the root's layout_ attributes, and
    // the view is attached by hand afterwards. Calling this with attachToParent true and a null
    // parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried. Any break therefore reaches the throw with exactly the id
    // whose lookup returned null.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list_view;
      RecyclerView rvListView = ViewBindings.findChildViewById(rootView, id);
      if (rvListView == null) {
        break missingId;
      }

      id = R.id.btn_back_top;
      Button btnBackTop = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTop == null) {
        break missingId;
      }

      return new ActivityListBinding((FrameLayout) rootView, refreshLayout, rvListView, btnBackTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
