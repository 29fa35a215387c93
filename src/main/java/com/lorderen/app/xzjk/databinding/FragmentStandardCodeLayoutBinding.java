/*
 * Binds the fragment_standard_code_layout view tree to typed, final references, so callers reach
 * its child views without doing their own lookups. Both inflate overloads create the layout
 * detached, may add it to a parent, and then pass it to bind. bind is the only path to the private
 * constructor. It finds each required child by ID under the root in a fixed order, and either
 * returns a fully populated binding or throws on the first absent view, so a returned binding
 * never holds a null field.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Instances only hold references found by bind. They neither create nor configure views, so
 * listeners and UI state stay with the caller.
 */
public final class FragmentStandardCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final ShapeButton btn;

  @NonNull
  public final ImageView btnChangeCode;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final RecyclerView codeList;

  @NonNull
  public final LinearLayout codeListLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icPay;

  @NonNull
  public final View line;

  @NonNull
  public final ShapeLinearLayout llBtns;

  @NonNull
  public final ShapeRelativeLayout llCodeSwitch;

  @NonNull
  public final LinearLayout noCodeLayout;

  @NonNull
  public final LinearLayout payBtn;

  @NonNull
  public final TextView payText;

  @NonNull
  public final ImageView qrCodeImg;

  @NonNull
  public final ShapeFrameLayout qrCodeRefresh;

  @NonNull
  public final TextView specialDiscountCrowdText;

  @NonNull
  public final LinearLayout specialDiscountsAuthBtn;

  @NonNull
  public final RecyclerView standardCodeRv;

  @NonNull
  public final LinearLayout standardOther;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCodeChange;

  @NonNull
  public final TextView tvCodeType;

  /**
   * Only stores its arguments. It is private so that every instance comes out of bind, which has
   * already checked that no argument is null.
   */
  private FragmentStandardCodeLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull BannerViewPager banner, @NonNull ShapeButton btn, @NonNull ImageView btnChangeCode,
      @NonNull LinearLayout codeLayout, @NonNull RecyclerView codeList,
      @NonNull LinearLayout codeListLayout, @NonNull TextView content, @NonNull ImageView icPay,
      @NonNull View line, @NonNull ShapeLinearLayout llBtns,
      @NonNull ShapeRelativeLayout llCodeSwitch, @NonNull LinearLayout noCodeLayout,
      @NonNull LinearLayout payBtn, @NonNull TextView payText, @NonNull ImageView qrCodeImg,
      @NonNull ShapeFrameLayout qrCodeRefresh, @NonNull TextView specialDiscountCrowdText,
      @NonNull LinearLayout specialDiscountsAuthBtn, @NonNull RecyclerView standardCodeRv,
      @NonNull LinearLayout standardOther, @NonNull TextView title,
      @NonNull TextView tvCodeChange, @NonNull TextView tvCodeType) {
    this.rootView = rootView;
    this.banner = banner;
    this.btn = btn;
    this.btnChangeCode = btnChangeCode;
    this.codeLayout = codeLayout;
    this.codeList = codeList;
    this.codeListLayout = codeListLayout;
    this.content = content;
    this.icPay = icPay;
    this.line = line;
    this.llBtns = llBtns;
    this.llCodeSwitch = llCodeSwitch;
    this.noCodeLayout = noCodeLayout;
    this.payBtn = payBtn;
    this.payText = payText;
    this.qrCodeImg = qrCodeImg;
    this.qrCodeRefresh = qrCodeRefresh;
    this.specialDiscountCrowdText = specialDiscountCrowdText;
    this.specialDiscountsAuthBtn = specialDiscountsAuthBtn;
    this.standardCodeRv = standardCodeRv;
    this.standardOther = standardOther;
    this.title = title;
    this.tvCodeChange = tvCodeChange;
    this.tvCodeType = tvCodeType;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandardCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not apply the root's XML layout_ attributes against
    // any container. The caller gets a free-standing tree that it must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandardCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attachment
    // the inflater would return the parent instead of the layout root, and bind must run on the
    // layout root; attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_standard_code_layout, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null; a null parent fails here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStandardCodeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching. When a lookup returns null and breaks
    // out of this labeled block, id still names the missing view, and the code after the block
    // relies on that.
    missingId: {
      id = R.id.banner;
      // findChildViewById returns its result through a generic type, so a view with the right ID
      // but a different class fails with ClassCastException at this assignment rather than coming
      // back as null.
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn;
      ShapeButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_change_code;
      ImageView btnChangeCode = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCode == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.code_list;
      RecyclerView codeList = ViewBindings.findChildViewById(rootView, id);
      if (codeList == null) {
        break missingId;
      }

      id = R.id.code_list_layout;
      LinearLayout codeListLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeListLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ic_pay;
      ImageView icPay = ViewBindings.findChildViewById(rootView, id);
      if (icPay == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      ShapeLinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.ll_code_switch;
      ShapeRelativeLayout llCodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llCodeSwitch == null) {
        break missingId;
      }

      id = R.id.no_code_layout;
      LinearLayout noCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCodeLayout == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      LinearLayout payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.qr_code_img;
      ImageView qrCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImg == null) {
        break missingId;
      }

      id = R.id.qr_code_refresh;
      ShapeFrameLayout qrCodeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeRefresh == null) {
        break missingId;
      }

      id = R.id.special_discount_crowd_text;
      TextView specialDiscountCrowdText = ViewBindings.findChildViewById(rootView, id);
      if (specialDiscountCrowdText == null) {
        break missingId;
      }

      id = R.id.special_discounts_auth_btn;
      LinearLayout specialDiscountsAuthBtn = ViewBindings.findChildViewById(rootView, id);
      if (specialDiscountsAuthBtn == null) {
        break missingId;
      }

      id = R.id.standard_code_rv;
      RecyclerView standardCodeRv = ViewBindings.findChildViewById(rootView, id);
      if (standardCodeRv == null) {
        break missingId;
      }

      id = R.id.standard_other;
      LinearLayout standardOther = ViewBindings.findChildViewById(rootView, id);
      if (standardOther == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_code_change;
      TextView tvCodeChange = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeChange == null) {
        break missingId;
      }

      id = R.id.tv_code_type;
      TextView tvCodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeType == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView. Any other root type throws
      // ClassCastException here, after all 23 children were found.
      return new FragmentStandardCodeLayoutBinding((NestedScrollView) rootView, banner, btn,
          btnChangeCode, codeLayout, codeList, codeListLayout, content, icPay, line, llBtns,
          llCodeSwitch, noCodeLayout, payBtn, payText, qrCodeImg, qrCodeRefresh,
          specialDiscountCrowdText, specialDiscountsAuthBtn, standardCodeRv, standardOther, title,
          tvCodeChange, tvCodeType);
    }
    // Example: if every view up to content is present but ic_pay is absent, id holds R.id.ic_pay
    // here, and getResourceName yields the package:id/ic_pay form, so the message names that exact
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because later IDs in the order are never searched.
    // Fixing one missing ID can expose the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
