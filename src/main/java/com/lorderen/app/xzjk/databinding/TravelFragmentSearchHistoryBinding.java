/*
 * Binds the travel_fragment_search_history layout: a FrameLayout root over a delete ImageView, a
 * LinearLayout, a RelativeLayout and a RecyclerView. Both inflate overloads end in bind, which
 * requires all four children and otherwise throws with the missing ID's resource name.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;

public final class TravelFragmentSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hisDelImg;

  @NonNull
  public final LinearLayout llHistory;

  /**
   * Required like the others; bind does not change its visibility, it only stores the reference.
   */
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rvHistory;

  private TravelFragmentSearchHistoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView hisDelImg, @NonNull LinearLayout llHistory, @NonNull RelativeLayout rlEmpty, @NonNull RecyclerView rvHistory) {
    this.rootView = rootView;
    this.hisDelImg = hisDelImg;
    this.llHistory = llHistory;
    this.rlEmpty = rlEmpty;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelFragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelFragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.travel_fragment_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelFragmentSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in order; a null result from any of them breaks to the throw below, with id
    // still set to that lookup.
    missingId: {
      id = R.id.his_del_img;
      ImageView hisDelImg = ViewBindings.findChildViewById(rootView, id);
      if (hisDelImg == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // All four views were found; the root must be a FrameLayout for this cast.
      return new TravelFragmentSearchHistoryBinding((FrameLayout) rootView, hisDelImg, llHistory, rlEmpty, rvHistory);
    }
    // Builds a readable name for the failing ID, for example the resource name of rl_empty when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
