/*
 * Binds the NFC-card layout: a BannerViewPager, a tip TextView and a ViewNfcProgress under a
 * LinearLayout root. Either inflate overload inflates detached and passes the root to bind. bind
 * fetches the three ids in order, throws on the first one missing, and otherwise builds a binding
 * whose fields stay fixed.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.nfccard.uis.views.ViewNfcProgress;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityNfcCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ViewNfcProgress viewNfcProgress;

  private ActivityNfcCardBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager banner, @NonNull TextView tvTip,
      @NonNull ViewNfcProgress viewNfcProgress) {
    this.rootView = rootView;
    this.banner = banner;
    this.tvTip = tvTip;
    this.viewNfcProgress = viewNfcProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the layout's own top view in every case.
    View root = inflater.inflate(R.layout.activity_nfc_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always runs on the inflated root, never on parent, even after attaching.
    return bind(root);
  }

  @NonNull
  public static ActivityNfcCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_nfc_progress;
      ViewNfcProgress viewNfcProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewNfcProgress == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes that is the layout's root type.
      return new ActivityNfcCardBinding((LinearLayout) rootView, banner, tvTip, viewNfcProgress);
    }
    // If banner and tv_tip resolve but view_nfc_progress does not, the message names
    // view_nfc_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
