/*
 * Binds the travel_fragment_search_result layout, a FrameLayout root holding one required
 * RecyclerView. bind is the single point of validation: both inflate overloads feed it, and it
 * throws when rv_list_view is absent.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;

public final class TravelFragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child exposed; always non-null once an instance exists.
   */
  @NonNull
  public final RecyclerView rvListView;

  private TravelFragmentSearchResultBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvListView) {
    this.rootView = rootView;
    this.rvListView = rvListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelFragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then attaches below only if asked to.
    View root = inflater.inflate(R.layout.travel_fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelFragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block still gives the same error path as the other
    // bindings; on failure id can only be rv_list_view.
    missingId: {
      id = R.id.rv_list_view;
      RecyclerView rvListView = ViewBindings.findChildViewById(rootView, id);
      if (rvListView == null) {
        break missingId;
      }

      return new TravelFragmentSearchResultBinding((FrameLayout) rootView, rvListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
