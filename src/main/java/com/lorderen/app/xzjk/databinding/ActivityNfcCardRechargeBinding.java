/*
 * Gives typed access to the five required views of the NFC card recharge layout: the banner, the
 * recharge button, the amount grid, the amount input and the progress view. The inflate overloads
 * inflate that layout and hand it to bind. bind fills the private constructor only after every
 * lookup has returned a view. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.nfccard.uis.views.MeasureGridView;
import com.lorderen.app.xzjk.nfccard.uis.views.ViewNfcProgress;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityNfcCardRechargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final MeasureGridView gvAmounts;

  @NonNull
  public final EditText inputAmount;

  @NonNull
  public final ViewNfcProgress viewNfcProgress;

  private ActivityNfcCardRechargeBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager banner, @NonNull Button btnRecharge,
      @NonNull MeasureGridView gvAmounts, @NonNull EditText inputAmount,
      @NonNull ViewNfcProgress viewNfcProgress) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnRecharge = btnRecharge;
    this.gvAmounts = gvAmounts;
    this.inputAmount = inputAmount;
    this.viewNfcProgress = viewNfcProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcCardRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching. The result still has to
    // be placed, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcCardRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is added by hand afterwards, so
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_nfc_card_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcCardRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned just before each lookup, so after a break it identifies the view that was not
    // found. Example: with gv_amounts absent, banner and btn_recharge bind first, then the break
    // leaves id equal to R.id.gv_amounts.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.gv_amounts;
      MeasureGridView gvAmounts = ViewBindings.findChildViewById(rootView, id);
      if (gvAmounts == null) {
        break missingId;
      }

      id = R.id.input_amount;
      EditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.view_nfc_progress;
      ViewNfcProgress viewNfcProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewNfcProgress == null) {
        break missingId;
      }

      // Assumes a RelativeLayout root. getRoot relies on this cast to return the narrower type.
      return new ActivityNfcCardRechargeBinding((RelativeLayout) rootView, banner, btnRecharge,
          gvAmounts, inputAmount, viewNfcProgress);
    }
    // Converts the failing int id into its resource name for the message, for example one ending
    // in id/input_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
