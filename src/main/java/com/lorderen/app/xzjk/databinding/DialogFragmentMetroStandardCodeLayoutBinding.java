/*
 * Binds the views of the metro standard code dialog layout, whose root is a NestedScrollView. The
 * inflate overloads inflate the layout and pass its root to bind, which looks up nineteen child
 * views by ID in a fixed order. It returns a holder only when every one is found. A failed lookup
 * ends the search at once and raises a NullPointerException naming that ID, so later views are not
 * checked and a returned instance has no null fields.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeButton;

public final class DialogFragmentMetroStandardCodeLayoutBinding implements ViewBinding {
  /**
   * The scroll container root. bind casts to NestedScrollView, so the layout's top element must be
   * one or binding throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeButton btn;

  @NonNull
  public final ImageView btnChangeCode;

  @NonNull
  public final AppCompatCheckBox ckbAgreement;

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

  /**
   * Held as a plain View, so no widget type is required of the view with this ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llPolicy;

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
  public final TextView title;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Private: instances are built only by bind, which passes the root and nineteen found views in
   * the same order as the fields. Swapping two same-typed arguments, such as codeLayout and
   * codeListLayout, would still compile but bind the wrong views to those fields.
   */
  private DialogFragmentMetroStandardCodeLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeButton btn, @NonNull ImageView btnChangeCode,
      @NonNull AppCompatCheckBox ckbAgreement, @NonNull LinearLayout codeLayout,
      @NonNull RecyclerView codeList, @NonNull LinearLayout codeListLayout,
      @NonNull TextView content, @NonNull ImageView icPay, @NonNull View line,
      @NonNull LinearLayout llPolicy, @NonNull LinearLayout noCodeLayout,
      @NonNull LinearLayout payBtn, @NonNull TextView payText, @NonNull ImageView qrCodeImg,
      @NonNull ShapeFrameLayout qrCodeRefresh, @NonNull TextView specialDiscountCrowdText,
      @NonNull LinearLayout specialDiscountsAuthBtn, @NonNull TextView title,
      @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnChangeCode = btnChangeCode;
    this.ckbAgreement = ckbAgreement;
    this.codeLayout = codeLayout;
    this.codeList = codeList;
    this.codeListLayout = codeListLayout;
    this.content = content;
    this.icPay = icPay;
    this.line = line;
    this.llPolicy = llPolicy;
    this.noCodeLayout = noCodeLayout;
    this.payBtn = payBtn;
    this.payText = payText;
    this.qrCodeImg = qrCodeImg;
    this.qrCodeRefresh = qrCodeRefresh;
    this.specialDiscountCrowdText = specialDiscountCrowdText;
    this.specialDiscountsAuthBtn = specialDiscountsAuthBtn;
    this.title = title;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMetroStandardCodeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent. Its XML layout parameters are then not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMetroStandardCodeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the result is the layout root itself, not parent. Here parent is
    // used only to supply layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_metro_standard_code_layout, parent, false);
    // Attach by hand only on request. parent must then be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMetroStandardCodeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed check breaks out to the error path below, while success leaves
    // through the return at its end.
    missingId: {
      id = R.id.btn;
      // findChildViewById looks through the root's descendants. A view with this ID but a type
      // other than ShapeButton throws ClassCastException at this assignment.
      ShapeButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_change_code;
      ImageView btnChangeCode = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCode == null) {
        break missingId;
      }

      id = R.id.ckb_agreement;
      AppCompatCheckBox ckbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ckbAgreement == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.code_list;
      // Only the view is bound here; no adapter or layout manager is set on it.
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

      id = R.id.ll_policy;
      LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPolicy == null) {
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
      // qr_code_refresh must be a ShapeFrameLayout. If the ID exists on another view type, bind
      // fails with ClassCastException, not the missing-view error.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view.
      return new DialogFragmentMetroStandardCodeLayoutBinding((NestedScrollView) rootView, btn,
          btnChangeCode, ckbAgreement, codeLayout, codeList, codeListLayout, content, icPay, line,
          llPolicy, noCodeLayout, payBtn, payText, qrCodeImg, qrCodeRefresh,
          specialDiscountCrowdText, specialDiscountsAuthBtn, title, tvAgreement);
    }
    // id holds the last ID tried. For example, with btn and btn_change_code present but
    // ckb_agreement absent, the third check breaks and the message names ckb_agreement.
    // getResourceName turns the integer ID into its resource name for that message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
