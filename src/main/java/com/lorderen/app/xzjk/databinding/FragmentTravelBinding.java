/*
 * Binds the fragment_travel layout (a RelativeLayout root holding a map view, several rows and
 * containers, and a RecyclerView) to typed final fields. inflate creates the tree detached, may
 * attach it, and always ends in bind. bind looks up every required child in order and throws on
 * the first one that is absent. Two children are included sub-layouts: bind finds their container
 * views and wraps each in its own binding class, during the same pass. As a result, a failure in
 * FragmentTravelMenuBinding.bind also aborts this call.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.lorderen.app.xzjk.R;
import com.lorderen.lib.widget.view.DrawableTextView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class FragmentTravelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clApproval;

  @NonNull
  public final LinearLayout goToCompany;

  @NonNull
  public final LinearLayout goToHome;

  @NonNull
  public final LinearLayout imgLayout;

  /**
   * Holds a binding object rather than a View. The container found under include_recommend_empty
   * is not stored here; it is only passed to that binding's bind.
   */
  @NonNull
  public final TravelRecommendListEmptyBinding includeRecommendEmpty;

  @NonNull
  public final ShapeConstraintLayout layoutBottomRecommend;

  @NonNull
  public final ShapeLinearLayout layoutToSearch;

  @NonNull
  public final LinearLayout llBusTitle;

  @NonNull
  public final LinearLayout llRecommendBus;

  @NonNull
  public final ShapeLinearLayout llSearchView;

  @NonNull
  public final MapView mapView;

  /**
   * Built by FragmentTravelMenuBinding.bind on the view with ID menu_bar, so that binding's
   * getRoot and its root field both return this container.
   */
  @NonNull
  public final FragmentTravelMenuBinding menuBar;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final TextView tvApproval;

  @NonNull
  public final TextView tvBusTitle;

  @NonNull
  public final DrawableTextView tvMore;

  /**
   * Private, so instances come only from bind, after every lookup, including both nested binds,
   * has succeeded.
   */
  private FragmentTravelBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clApproval, @NonNull LinearLayout goToCompany,
      @NonNull LinearLayout goToHome, @NonNull LinearLayout imgLayout,
      @NonNull TravelRecommendListEmptyBinding includeRecommendEmpty,
      @NonNull ShapeConstraintLayout layoutBottomRecommend, @NonNull ShapeLinearLayout layoutToSearch,
      @NonNull LinearLayout llBusTitle, @NonNull LinearLayout llRecommendBus,
      @NonNull ShapeLinearLayout llSearchView, @NonNull MapView mapView,
      @NonNull FragmentTravelMenuBinding menuBar, @NonNull RecyclerView recommendList,
      @NonNull TextView tvApproval, @NonNull TextView tvBusTitle,
      @NonNull DrawableTextView tvMore) {
    this.rootView = rootView;
    this.clApproval = clApproval;
    this.goToCompany = goToCompany;
    this.goToHome = goToHome;
    this.imgLayout = imgLayout;
    this.includeRecommendEmpty = includeRecommendEmpty;
    this.layoutBottomRecommend = layoutBottomRecommend;
    this.layoutToSearch = layoutToSearch;
    this.llBusTitle = llBusTitle;
    this.llRecommendBus = llRecommendBus;
    this.llSearchView = llSearchView;
    this.mapView = mapView;
    this.menuBar = menuBar;
    this.recommendList = recommendList;
    this.tvApproval = tvApproval;
    this.tvBusTitle = tvBusTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflater returns the layout's own root rather than the
    // parent, and bind gets the view it expects.
    View root = inflater.inflate(R.layout.fragment_travel, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cl_approval;
      ConstraintLayout clApproval = ViewBindings.findChildViewById(rootView, id);
      if (clApproval == null) {
        break missingId;
      }

      id = R.id.go_to_company;
      LinearLayout goToCompany = ViewBindings.findChildViewById(rootView, id);
      if (goToCompany == null) {
        break missingId;
      }

      id = R.id.go_to_home;
      LinearLayout goToHome = ViewBindings.findChildViewById(rootView, id);
      if (goToHome == null) {
        break missingId;
      }

      id = R.id.img_layout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.include_recommend_empty;
      // Looked up as a plain View because only its presence is checked at this level. Its type and
      // contents are left to the included layout's binding.
      View includeRecommendEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeRecommendEmpty == null) {
        break missingId;
      }
      // The wrapping happens straight after the lookup and before later IDs are searched. If this
      // nested bind throws, the views that follow are never checked.
      TravelRecommendListEmptyBinding binding_includeRecommendEmpty = TravelRecommendListEmptyBinding.bind(includeRecommendEmpty);

      id = R.id.layout_bottom_recommend;
      ShapeConstraintLayout layoutBottomRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomRecommend == null) {
        break missingId;
      }

      id = R.id.layout_to_search;
      ShapeLinearLayout layoutToSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutToSearch == null) {
        break missingId;
      }

      id = R.id.ll_bus_title;
      LinearLayout llBusTitle = ViewBindings.findChildViewById(rootView, id);
      if (llBusTitle == null) {
        break missingId;
      }

      id = R.id.ll_recommend_bus;
      LinearLayout llRecommendBus = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendBus == null) {
        break missingId;
      }

      id = R.id.ll_search_view;
      ShapeLinearLayout llSearchView = ViewBindings.findChildViewById(rootView, id);
      if (llSearchView == null) {
        break missingId;
      }

      id = R.id.map_view;
      // Only looked up here; bind calls none of the map view's methods.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.menu_bar;
      // Fetched as a plain View; the nested bind below does the cast to LinearLayout.
      View menuBar = ViewBindings.findChildViewById(rootView, id);
      if (menuBar == null) {
        break missingId;
      }
      // FragmentTravelMenuBinding.bind checks seven child IDs inside this container. If one is
      // missing, its exception names that inner ID, for example radio_group, not menu_bar, because
      // this method's own throw is never reached.
      FragmentTravelMenuBinding binding_menuBar = FragmentTravelMenuBinding.bind(menuBar);

      id = R.id.recommend_list;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.tv_approval;
      TextView tvApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvApproval == null) {
        break missingId;
      }

      id = R.id.tv_bus_title;
      TextView tvBusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBusTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      DrawableTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other type throws ClassCastException after
      // all lookups succeeded.
      return new FragmentTravelBinding((RelativeLayout) rootView, clApproval, goToCompany,
          goToHome, imgLayout, binding_includeRecommendEmpty, layoutBottomRecommend,
          layoutToSearch, llBusTitle, llRecommendBus, llSearchView, mapView, binding_menuBar,
          recommendList, tvApproval, tvBusTitle, tvMore);
    }
    // Example: if everything before map_view is found but map_view is absent, id holds
    // R.id.map_view and the message ends with id/map_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
