/*
 * Inflates or binds fragment_home_recommend, whose SmartRefreshLayout root holds a banner pager, a
 * RecyclerView, a HomeRecommendPlanView and two HomeTitleListView instances. Both inflate
 * overloads end in bind, which resolves the five child ids in order and builds the binding only if
 * all are present. The root is cast rather than looked up, and it serves as both rootView and
 * refresh.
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
import com.lorderen.app.xzjk.widget.HomeRecommendPlanView;
import com.lorderen.app.xzjk.widget.HomeTitleListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds the views of R.layout.fragment_home_recommend, whose root must be a SmartRefreshLayout.
 */
public final class FragmentHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * The root itself (R.id.refresh).
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final RecyclerView functionRv;

  @NonNull
  public final HomeRecommendPlanView homeRecommendPlanView;

  @NonNull
  public final HomeTitleListView nearStationView;

  @NonNull
  public final HomeTitleListView travelsView;

  /**
   * Only bind calls this, with every child already found. refresh gets the root object itself, so
   * refresh and getRoot() are the same instance.
   */
  private FragmentHomeRecommendBinding(@NonNull SmartRefreshLayout rootView, @NonNull BannerViewPager banner, @NonNull RecyclerView functionRv, @NonNull HomeRecommendPlanView homeRecommendPlanView, @NonNull HomeTitleListView nearStationView, @NonNull HomeTitleListView travelsView) {
    this.rootView = rootView;
    this.refresh = rootView;
    this.banner = banner;
    this.functionRv = functionRv;
    this.homeRecommendPlanView = homeRecommendPlanView;
    this.nearStationView = nearStationView;
    this.travelsView = travelsView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so parent only provides layout params; addView below attaches when
    // asked and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup so a break leaves it on the failed view. If
    // near_station_view is absent, banner, function_rv and home_recommend_plan_view are found, id
    // stays R.id.near_station_view, and travels_view is never searched.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.function_rv;
      RecyclerView functionRv = ViewBindings.findChildViewById(rootView, id);
      if (functionRv == null) {
        break missingId;
      }

      id = R.id.home_recommend_plan_view;
      HomeRecommendPlanView homeRecommendPlanView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecommendPlanView == null) {
        break missingId;
      }

      id = R.id.near_station_view;
      // nearStationView and travelsView share one type and differ only by id. If the two ids were
      // swapped in the layout, bind would still succeed, with each field holding the other view.
      HomeTitleListView nearStationView = ViewBindings.findChildViewById(rootView, id);
      if (nearStationView == null) {
        break missingId;
      }

      id = R.id.travels_view;
      HomeTitleListView travelsView = ViewBindings.findChildViewById(rootView, id);
      if (travelsView == null) {
        break missingId;
      }

      // A root that is not a SmartRefreshLayout fails this cast with ClassCastException.
      return new FragmentHomeRecommendBinding((SmartRefreshLayout) rootView, banner, functionRv, homeRecommendPlanView, nearStationView, travelsView);
    }
    // Only a break reaches here. The full resource name of the id that failed goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
