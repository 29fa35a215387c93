/*
 * Finds the views of the fragment_metro_standard_code_layout layout and holds each as a typed
 * public field, so callers reach them without their own findViewById calls. Callers enter through
 * either inflate overload or call bind directly. inflate builds the view tree and passes its root
 * to bind. bind searches the tree for twenty-four IDs in a fixed order and builds an instance only
 * if every one is found; otherwise it throws and names the first ID that is absent. Once built,
 * the object keeps only these references and never searches the tree again.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Final, and its only constructor is private, so bind is the only way to get an instance.
 */
public final class FragmentMetroStandardCodeLayoutBinding implements ViewBinding {
    /**
     * bind casts the view it is given to NestedScrollView, so the top element of the layout must
     * be of that type; getRoot is the only way to read this field.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * None of the public fields below can be null on a built instance. bind checks every lookup
     * before it calls the constructor, so callers can use the fields without null checks.
     */
    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final ShapeButton btn;

    @NonNull
    public final ImageView btnChangeCode;

    @NonNull
    public final AppCompatCheckBox ckbAgreement;

    @NonNull
    public final LinearLayout codeLayout;

    /**
     * One of two RecyclerViews held here, the other being standardCodeRv; this class sets no
     * layout manager or adapter on either.
     */
    @NonNull
    public final RecyclerView codeList;

    @NonNull
    public final LinearLayout codeListLayout;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView icPay;

    /**
     * Declared only as View, so callers get just the base View API here unless they cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final ShapeLinearLayout llBtns;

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
    public final RecyclerView standardCodeRv;

    @NonNull
    public final LinearLayout standardOther;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvCodeType;

    /**
     * The parameters follow the order of the field declarations, and bind passes its arguments in
     * the same order. If one side is reordered without the other, the many LinearLayout, TextView
     * and ImageView arguments can land in the wrong fields, and the compiler gives no error.
     */
    private FragmentMetroStandardCodeLayoutBinding(@NonNull NestedScrollView rootView,
            @NonNull BannerViewPager banner, @NonNull ShapeButton btn,
            @NonNull ImageView btnChangeCode, @NonNull AppCompatCheckBox ckbAgreement,
            @NonNull LinearLayout codeLayout, @NonNull RecyclerView codeList,
            @NonNull LinearLayout codeListLayout, @NonNull TextView content,
            @NonNull ImageView icPay, @NonNull View line, @NonNull ShapeLinearLayout llBtns,
            @NonNull LinearLayout llPolicy, @NonNull LinearLayout noCodeLayout,
            @NonNull LinearLayout payBtn, @NonNull TextView payText, @NonNull ImageView qrCodeImg,
            @NonNull ShapeFrameLayout qrCodeRefresh, @NonNull TextView specialDiscountCrowdText,
            @NonNull LinearLayout specialDiscountsAuthBtn, @NonNull RecyclerView standardCodeRv,
            @NonNull LinearLayout standardOther, @NonNull TextView title,
            @NonNull TextView tvAgreement, @NonNull TextView tvCodeType) {
        this.rootView = rootView;
        this.banner = banner;
        this.btn = btn;
        this.btnChangeCode = btnChangeCode;
        this.ckbAgreement = ckbAgreement;
        this.codeLayout = codeLayout;
        this.codeList = codeList;
        this.codeListLayout = codeListLayout;
        this.content = content;
        this.icPay = icPay;
        this.line = line;
        this.llBtns = llBtns;
        this.llPolicy = llPolicy;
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
        this.tvAgreement = tvAgreement;
        this.tvCodeType = tvCodeType;
    }

    /**
     * Covariant override of ViewBinding.getRoot, so callers get the NestedScrollView without a
     * cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_* attributes are not turned into LayoutParams
     * until the caller attaches the view somewhere.
     */
    @NonNull
    public static FragmentMetroStandardCodeLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMetroStandardCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build
        // LayoutParams for the root and returns the root itself. With true it would return parent
        // instead, and bind would cast and search from the wrong view.
        View root = inflater.inflate(R.layout.fragment_metro_standard_code_layout, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach. If an ID is missing, the exception is thrown even though
        // the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentMetroStandardCodeLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // Labeled block: each failed lookup breaks out of it and skips the return, so control
        // falls through to the exception with id still holding the ID that failed. Because lookups
        // run in this order, a layout missing both banner and btn reports banner.
        missingId: {
            id = R.id.banner;
            // findChildViewById searches below rootView and casts the result to the declared type.
            // A view that has the right ID but the wrong class passes the null check and then
            // throws ClassCastException at this assignment.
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
            // Typed as plain View, so a widget of any class with this ID passes the lookup.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_btns;
            ShapeLinearLayout llBtns = ViewBindings.findChildViewById(rootView, id);
            if (llBtns == null) {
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

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_code_type;
            TextView tvCodeType = ViewBindings.findChildViewById(rootView, id);
            if (tvCodeType == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a view that is not a
            // NestedScrollView, for example a child of the layout instead of its root.
            return new FragmentMetroStandardCodeLayoutBinding((NestedScrollView) rootView, banner,
                    btn, btnChangeCode, ckbAgreement, codeLayout, codeList, codeListLayout, content,
                    icPay, line, llBtns, llPolicy, noCodeLayout, payBtn, payText, qrCodeImg,
                    qrCodeRefresh, specialDiscountCrowdText, specialDiscountsAuthBtn,
                    standardCodeRv, standardOther, title, tvAgreement, tvCodeType);
        }
        // getResourceName turns the int ID into its package:type/entry name; for example, a
        // missing btn_change_code gives a name ending in id/btn_change_code. If the ID is not a
        // known resource, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind and both inflate overloads either return a complete binding or
        // return nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
