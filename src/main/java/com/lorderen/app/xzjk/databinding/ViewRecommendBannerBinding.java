/*
 * Binds the view_recommend_banner layout, whose ConstraintLayout root must contain a
 * BannerViewPager with the id banner. inflate creates the tree and passes it to bind, which finds
 * the banner, casts the root and builds the holder, or throws and names the missing id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ViewRecommendBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always non-null once construction succeeds, because bind throws rather than leave it empty.
   */
  @NonNull
  public final BannerViewPager banner;

  private ViewRecommendBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create LayoutParams for that container while attaching
    // stays manual, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_recommend_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view is found only after the attach, so the root can already be in parent when
    // bind throws.
    return bind(root);
  }

  @NonNull
  public static ViewRecommendBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      return new ViewRecommendBannerBinding((ConstraintLayout) rootView, banner);
    }
    // Only R.id.banner can reach this line, so the message always ends in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
