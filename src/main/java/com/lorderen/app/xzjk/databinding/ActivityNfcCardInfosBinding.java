/*
 * Gives typed access to the views of the NFC card-info screen layout, either by inflating that
 * layout or by wrapping a tree that is already inflated. Both inflate overloads end in bind. bind
 * looks up eight required child views by id and passes them to the private constructor, which
 * stores them in final fields. If any view is missing, binding stops with a NullPointerException
 * that names its resource id, so a returned instance always has every field set.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.nfccard.uis.views.ViewNfcProgress;
import com.lorderen.app.xzjk.widget.view.RatioImageView;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityNfcCardInfosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final Button btnToRecharge;

  @NonNull
  public final TextView btnToTransations;

  @NonNull
  public final RatioImageView layoutBg;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final ViewNfcProgress viewNfcProgress;

  @NonNull
  public final LinearLayout viewOne;

  private ActivityNfcCardInfosBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager banner, @NonNull Button btnToRecharge,
      @NonNull TextView btnToTransations, @NonNull RatioImageView layoutBg,
      @NonNull TextView tvBalance, @NonNull TextView tvCardNo,
      @NonNull ViewNfcProgress viewNfcProgress, @NonNull LinearLayout viewOne) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnToRecharge = btnToRecharge;
    this.btnToTransations = btnToTransations;
    this.layoutBg = layoutBg;
    this.tvBalance = tvBalance;
    this.tvCardNo = tvCardNo;
    this.viewNfcProgress = viewNfcProgress;
    this.viewOne = viewOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcCardInfosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's layout_ attributes
    // against, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcCardInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters, and
    // attaching is always left to the check below. A true attachToParent therefore needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_nfc_card_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcCardInfosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its lookup, so when a break leaves this block, id still names the
    // view that was missing. The checks run in the order shown, so only the first absent view is
    // reported. Example: if btn_to_recharge is missing, banner was already found and id holds
    // R.id.btn_to_recharge at the break.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_to_recharge;
      Button btnToRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnToRecharge == null) {
        break missingId;
      }

      id = R.id.btn_to_transations;
      TextView btnToTransations = ViewBindings.findChildViewById(rootView, id);
      if (btnToTransations == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      RatioImageView layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.view_nfc_progress;
      ViewNfcProgress viewNfcProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewNfcProgress == null) {
        break missingId;
      }

      id = R.id.view_one;
      LinearLayout viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a RelativeLayout. Any other root type fails
      // here with a ClassCastException, even after every lookup succeeded.
      return new ActivityNfcCardInfosBinding((RelativeLayout) rootView, banner, btnToRecharge,
          btnToTransations, layoutBg, tvBalance, tvCardNo, viewNfcProgress, viewOne);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name ending
    // in something like id/tv_card_no, and it throws Resources.NotFoundException if no resource
    // has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
