/*
 * Binds the fragment_chartered_bus_publish layout, whose root is a NestedScrollView, to typed
 * fields. The fields cover its commit button, agreement checkbox and text, form input and date
 * rows, car selection views, location RecyclerView and add-point text. Both inflate overloads end
 * in bind, which resolves eighteen child views by id in a fixed order and passes them, with the
 * root, to the private constructor. Screen code reads and wires these fields once getRoot() is
 * placed in a fragment. A missing id stops binding at once with a NullPointerException naming it,
 * so an instance exists only when all eighteen views were found.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.form.FormDateView;
import com.lorderen.app.xzjk.widget.form.FormEditTextView;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;

public final class FragmentCharteredBusPublishBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); bind casts the inflated root to NestedScrollView
   * before it is stored here.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeButton btnCommit;

  @NonNull
  public final AppCompatCheckBox ckbAgreement;

  @NonNull
  public final FormEditTextView formCompanyName;

  @NonNull
  public final FormEditTextView formContacts;

  @NonNull
  public final FormDateView formEndTime;

  @NonNull
  public final FormEditTextView formNum;

  @NonNull
  public final FormEditTextView formPhone;

  @NonNull
  public final FormEditTextView formSalesmanNo;

  @NonNull
  public final FormDateView formStartTime;

  @NonNull
  public final ShapeImageView ivCar;

  @NonNull
  public final TextView ivCarDesc;

  @NonNull
  public final MediumBoldTextView ivCarTitle;

  @NonNull
  public final ShapeRelativeLayout rlSelectCar;

  @NonNull
  public final RelativeLayout rlSelectCarBtn;

  @NonNull
  public final RecyclerView rvLocaton;

  @NonNull
  public final LinearLayout selectCarSuccess;

  @NonNull
  public final ShapeTextView tvAddPoint;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Private, so instances come only from bind, which supplies every argument from one inflated
   * tree after checking each for null.
   */
  private FragmentCharteredBusPublishBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeButton btnCommit, @NonNull AppCompatCheckBox ckbAgreement,
      @NonNull FormEditTextView formCompanyName, @NonNull FormEditTextView formContacts,
      @NonNull FormDateView formEndTime, @NonNull FormEditTextView formNum,
      @NonNull FormEditTextView formPhone, @NonNull FormEditTextView formSalesmanNo,
      @NonNull FormDateView formStartTime, @NonNull ShapeImageView ivCar,
      @NonNull TextView ivCarDesc, @NonNull MediumBoldTextView ivCarTitle,
      @NonNull ShapeRelativeLayout rlSelectCar, @NonNull RelativeLayout rlSelectCarBtn,
      @NonNull RecyclerView rvLocaton, @NonNull LinearLayout selectCarSuccess,
      @NonNull ShapeTextView tvAddPoint, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ckbAgreement = ckbAgreement;
    this.formCompanyName = formCompanyName;
    this.formContacts = formContacts;
    this.formEndTime = formEndTime;
    this.formNum = formNum;
    this.formPhone = formPhone;
    this.formSalesmanNo = formSalesmanNo;
    this.formStartTime = formStartTime;
    this.ivCar = ivCar;
    this.ivCarDesc = ivCarDesc;
    this.ivCarTitle = ivCarTitle;
    this.rlSelectCar = rlSelectCar;
    this.rlSelectCarBtn = rlSelectCarBtn;
    this.rvLocaton = rvLocaton;
    this.selectCarSuccess = selectCarSuccess;
    this.tvAddPoint = tvAddPoint;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharteredBusPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharteredBusPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return parent instead of the inflated root that bind needs; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_chartered_bus_publish, parent, false);
    // Requires a non-null parent when true; with parent null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharteredBusPublishBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that after a break it identifies the missing
    // one.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // lookups still left.
    missingId: {
      // Lookups run in field order from btn_commit to tv_agreement and stop at the first null. If
      // form_phone and tv_agreement were both absent, only form_phone would be reported.
      id = R.id.btn_commit;
      ShapeButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.ckb_agreement;
      AppCompatCheckBox ckbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ckbAgreement == null) {
        break missingId;
      }

      id = R.id.form_company_name;
      FormEditTextView formCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (formCompanyName == null) {
        break missingId;
      }

      id = R.id.form_contacts;
      FormEditTextView formContacts = ViewBindings.findChildViewById(rootView, id);
      if (formContacts == null) {
        break missingId;
      }

      id = R.id.form_end_time;
      // form_end_time and form_start_time are assigned to FormDateView, while the other form_ ids
      // are assigned to FormEditTextView. The layout must declare matching view types, or the
      // assignment throws ClassCastException.
      FormDateView formEndTime = ViewBindings.findChildViewById(rootView, id);
      if (formEndTime == null) {
        break missingId;
      }

      id = R.id.form_num;
      FormEditTextView formNum = ViewBindings.findChildViewById(rootView, id);
      if (formNum == null) {
        break missingId;
      }

      id = R.id.form_phone;
      FormEditTextView formPhone = ViewBindings.findChildViewById(rootView, id);
      if (formPhone == null) {
        break missingId;
      }

      id = R.id.form_salesman_no;
      FormEditTextView formSalesmanNo = ViewBindings.findChildViewById(rootView, id);
      if (formSalesmanNo == null) {
        break missingId;
      }

      id = R.id.form_start_time;
      FormDateView formStartTime = ViewBindings.findChildViewById(rootView, id);
      if (formStartTime == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ShapeImageView ivCar = ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_car_desc;
      TextView ivCarDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivCarDesc == null) {
        break missingId;
      }

      id = R.id.iv_car_title;
      MediumBoldTextView ivCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivCarTitle == null) {
        break missingId;
      }

      id = R.id.rl_select_car;
      ShapeRelativeLayout rlSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCar == null) {
        break missingId;
      }

      id = R.id.rl_select_car_btn;
      RelativeLayout rlSelectCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCarBtn == null) {
        break missingId;
      }

      id = R.id.rv_locaton;
      RecyclerView rvLocaton = ViewBindings.findChildViewById(rootView, id);
      if (rvLocaton == null) {
        break missingId;
      }

      id = R.id.select_car_success;
      LinearLayout selectCarSuccess = ViewBindings.findChildViewById(rootView, id);
      if (selectCarSuccess == null) {
        break missingId;
      }

      id = R.id.tv_add_point;
      ShapeTextView tvAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPoint == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast requires the root view
      // to be a NestedScrollView, or a ClassCastException is thrown.
      return new FragmentCharteredBusPublishBinding((NestedScrollView) rootView, btnCommit,
          ckbAgreement, formCompanyName, formContacts, formEndTime, formNum, formPhone,
          formSalesmanNo, formStartTime, ivCar, ivCarDesc, ivCarTitle, rlSelectCar, rlSelectCarBtn,
          rvLocaton, selectCarSuccess, tvAddPoint, tvAgreement);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing
    // tv_agreement gives a message ending in id/tv_agreement after the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
