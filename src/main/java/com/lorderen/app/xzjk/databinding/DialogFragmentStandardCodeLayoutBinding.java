/*
 * Binds the views of the dialog_fragment_standard_code_layout layout to typed final fields, so
 * callers reach them without their own lookups. Both inflate overloads end in bind, and bind can
 * also be called on a root that is already inflated. bind resolves sixteen child ids in a fixed
 * order and builds the instance only when every one is found; otherwise it throws, naming the
 * first id it could not find. The instance holds no other state, and getRoot returns the
 * NestedScrollView at the top of the layout.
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
import com.hjq.shape.view.ShapeButton;

public final class DialogFragmentStandardCodeLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given view to NestedScrollView,
   * so the layout's top element must be of that type.
   */
  @NonNull
  private final NestedScrollView rootView;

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

  /**
   * Declared only as View, so the layout may put any view class under the line id, and callers get
   * no widget-specific methods from this field.
   */
  @NonNull
  public final View line;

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

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before passing it here.
   */
  private DialogFragmentStandardCodeLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeButton btn, @NonNull ImageView btnChangeCode,
      @NonNull LinearLayout codeLayout, @NonNull RecyclerView codeList,
      @NonNull LinearLayout codeListLayout, @NonNull TextView content, @NonNull ImageView icPay,
      @NonNull View line, @NonNull LinearLayout noCodeLayout, @NonNull LinearLayout payBtn,
      @NonNull TextView payText, @NonNull ImageView qrCodeImg,
      @NonNull ShapeFrameLayout qrCodeRefresh, @NonNull TextView specialDiscountCrowdText,
      @NonNull LinearLayout specialDiscountsAuthBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnChangeCode = btnChangeCode;
    this.codeLayout = codeLayout;
    this.codeList = codeList;
    this.codeListLayout = codeListLayout;
    this.content = content;
    this.icPay = icPay;
    this.line = line;
    this.noCodeLayout = noCodeLayout;
    this.payBtn = payBtn;
    this.payText = payText;
    this.qrCodeImg = qrCodeImg;
    this.qrCodeRefresh = qrCodeRefresh;
    this.specialDiscountCrowdText = specialDiscountCrowdText;
    this.specialDiscountsAuthBtn = specialDiscountsAuthBtn;
    this.title = title;
  }

  /**
   * Returns the same root on every call; the binding is not itself a view, so this is what must be
   * added to a window or parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentStandardCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root's layout_ attributes are not turned into layout
    // params, and nothing is attached; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentStandardCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, if given, only supplies layout params for the
    // root, and attaching is left to the addView below, so root stays the layout's own top view
    // rather than the parent that inflate would return.
    View root = inflater.inflate(R.layout.dialog_fragment_standard_code_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentStandardCodeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Every failed lookup jumps out of this labelled block with id still naming the failing view;
    // the return at its end is the only way to leave the block without a break.
    missingId: {
      id = R.id.btn;
      // findChildViewById searches rootView's descendants and returns null instead of throwing
      // when nothing matches, which is why each result is checked before the next lookup.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views.
      return new DialogFragmentStandardCodeLayoutBinding((NestedScrollView) rootView, btn,
          btnChangeCode, codeLayout, codeList, codeListLayout, content, icPay, line, noCodeLayout,
          payBtn, payText, qrCodeImg, qrCodeRefresh, specialDiscountCrowdText,
          specialDiscountsAuthBtn, title);
    }
    // getResourceName turns the numeric id into a resource name, for example one ending in id/btn
    // when the first lookup fails. Only the first missing view in lookup order is reported, and
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
