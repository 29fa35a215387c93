/*
 * Binds the seventeen views of the fragment_bus_personal_publish layout to typed final fields
 * under a NestedScrollView root. Inflating goes through either inflate overload into bind, or bind
 * is called directly on an existing root. bind looks the ids up in a fixed order, and any failure
 * stops it at once with a NullPointerException naming that id. Several fields use app widgets
 * (FormEditTextView, FormDateView, MediumBoldTextView), so the layout must declare those classes
 * under the matching ids.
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

public final class FragmentBusPersonalPublishBinding implements ViewBinding {
  /**
   * Private root reached through getRoot; bind casts the given view to NestedScrollView, so a
   * layout with another root type fails there.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeButton btnCommit;

  @NonNull
  public final AppCompatCheckBox ckbAgreement;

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

  /**
   * Declared as TextView; whatever view carries iv_car_desc is cast to this type during bind.
   */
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
   * Only bind calls this, once all seventeen views are known to be non-null; the fields are final
   * and are never reassigned after this.
   */
  private FragmentBusPersonalPublishBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeButton btnCommit, @NonNull AppCompatCheckBox ckbAgreement,
      @NonNull FormEditTextView formContacts, @NonNull FormDateView formEndTime,
      @NonNull FormEditTextView formNum, @NonNull FormEditTextView formPhone,
      @NonNull FormEditTextView formSalesmanNo, @NonNull FormDateView formStartTime,
      @NonNull ShapeImageView ivCar, @NonNull TextView ivCarDesc,
      @NonNull MediumBoldTextView ivCarTitle, @NonNull ShapeRelativeLayout rlSelectCar,
      @NonNull RelativeLayout rlSelectCarBtn, @NonNull RecyclerView rvLocaton,
      @NonNull LinearLayout selectCarSuccess, @NonNull ShapeTextView tvAddPoint,
      @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ckbAgreement = ckbAgreement;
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

  /**
   * Same instance on every call; this is the view a caller adds to its hierarchy.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusPersonalPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container; the caller must add
    // getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusPersonalPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's top view; when a parent is given it
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_bus_personal_publish, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusPersonalPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id set to the view that
    // was missing; success leaves only through the return at the block's end.
    missingId: {
      id = R.id.btn_commit;
      ShapeButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.ckb_agreement;
      // Each assignment checks the found view against the declared type, so a view of another
      // class under ckb_agreement throws ClassCastException rather than returning null.
      AppCompatCheckBox ckbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ckbAgreement == null) {
        break missingId;
      }

      id = R.id.form_contacts;
      // This and the next four form lookups need the layout to use FormEditTextView or
      // FormDateView exactly as declared here.
      FormEditTextView formContacts = ViewBindings.findChildViewById(rootView, id);
      if (formContacts == null) {
        break missingId;
      }

      id = R.id.form_end_time;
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

      // Reached only once every lookup above has returned a view.
      return new FragmentBusPersonalPublishBinding((NestedScrollView) rootView, btnCommit,
          ckbAgreement, formContacts, formEndTime, formNum, formPhone, formSalesmanNo,
          formStartTime, ivCar, ivCarDesc, ivCarTitle, rlSelectCar, rlSelectCarBtn, rvLocaton,
          selectCarSuccess, tvAddPoint, tvAgreement);
    }
    // Turns the failing id into its resource name, for example one ending in id/btn_commit when
    // the first lookup fails; ids after the failing one are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
