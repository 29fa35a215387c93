/*
 * Gives typed access to fourteen views of R.layout.fragment_bus_rental_publish under a
 * NestedScrollView root. These are a commit button, an agreement check box and text, five form
 * fields, a car image with title and description, and the car-selection layouts. inflate builds
 * the tree and passes its root to bind. bind looks up every view in a fixed order, then hands all
 * of them to the private constructor, or throws a NullPointerException naming the first ID it
 * could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.form.FormDateView;
import com.lorderen.app.xzjk.widget.form.FormEditTextView;
import com.lorderen.app.xzjk.widget.view.MediumBoldTextView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeImageView;

public final class FragmentBusRentalPublishBinding implements ViewBinding {
  /**
   * Root of the inflated layout, a NestedScrollView, and the value getRoot returns with that exact
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ShapeButton btnCommit;

  @NonNull
  public final AppCompatCheckBox ckbAgreement;

  @NonNull
  public final FormEditTextView formCarUsers;

  @NonNull
  public final FormDateView formEndTime;

  @NonNull
  public final FormEditTextView formIdCard;

  @NonNull
  public final FormEditTextView formPhone;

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
  public final LinearLayout selectCarSuccess;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Private and only called from bind once all fourteen lookups have returned non-null, so every
   * public field is guaranteed set. The fields are final and never reassigned.
   */
  private FragmentBusRentalPublishBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeButton btnCommit, @NonNull AppCompatCheckBox ckbAgreement,
      @NonNull FormEditTextView formCarUsers, @NonNull FormDateView formEndTime,
      @NonNull FormEditTextView formIdCard, @NonNull FormEditTextView formPhone,
      @NonNull FormDateView formStartTime, @NonNull ShapeImageView ivCar,
      @NonNull TextView ivCarDesc, @NonNull MediumBoldTextView ivCarTitle,
      @NonNull ShapeRelativeLayout rlSelectCar, @NonNull RelativeLayout rlSelectCarBtn,
      @NonNull LinearLayout selectCarSuccess, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.ckbAgreement = ckbAgreement;
    this.formCarUsers = formCarUsers;
    this.formEndTime = formEndTime;
    this.formIdCard = formIdCard;
    this.formPhone = formPhone;
    this.formStartTime = formStartTime;
    this.ivCar = ivCar;
    this.ivCarDesc = ivCarDesc;
    this.ivCarTitle = ivCarTitle;
    this.rlSelectCar = rlSelectCar;
    this.rlSelectCarBtn = rlSelectCarBtn;
    this.selectCarSuccess = selectCarSuccess;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root's layout_ attributes unresolved; use the three-argument form
   * when the view will live in a known container.
   */
  @NonNull
  public static FragmentBusRentalPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached, with parent used only to build layout parameters. The root is
   * added with addView only when attachToParent is true, which therefore requires a non-null
   * parent.
   */
  @NonNull
  public static FragmentBusRentalPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bus_rental_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusRentalPublishBinding bind(@NonNull View rootView) {
    // Resolves each required view; the first one missing is reported by its ID.
    int id;
    // Checks run in alphabetical order of the ID names, from btn_commit to tv_agreement. That
    // order decides which ID the error reports when several are missing. Every step sets id before
    // its lookup so the break leaves the failing ID behind.
    missingId: {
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

      // The three FormEditTextView fields and two FormDateView fields are looked up one by one
      // like plain views. Whatever the form widgets contain is not checked here.
      id = R.id.form_car_users;
      FormEditTextView formCarUsers = ViewBindings.findChildViewById(rootView, id);
      if (formCarUsers == null) {
        break missingId;
      }

      id = R.id.form_end_time;
      FormDateView formEndTime = ViewBindings.findChildViewById(rootView, id);
      if (formEndTime == null) {
        break missingId;
      }

      id = R.id.form_id_card;
      FormEditTextView formIdCard = ViewBindings.findChildViewById(rootView, id);
      if (formIdCard == null) {
        break missingId;
      }

      id = R.id.form_phone;
      FormEditTextView formPhone = ViewBindings.findChildViewById(rootView, id);
      if (formPhone == null) {
        break missingId;
      }

      id = R.id.form_start_time;
      FormDateView formStartTime = ViewBindings.findChildViewById(rootView, id);
      if (formStartTime == null) {
        break missingId;
      }

      // iv_car, iv_car_desc and iv_car_title are separate integer IDs. A shared prefix in the
      // names does not let one lookup match another, and each may resolve to a different view
      // type.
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

      // rl_select_car and rl_select_car_btn are distinct IDs with distinct types,
      // ShapeRelativeLayout and RelativeLayout. Both must be present.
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

      id = R.id.select_car_success;
      LinearLayout selectCarSuccess = ViewBindings.findChildViewById(rootView, id);
      if (selectCarSuccess == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a NestedScrollView; any other root fails
      // with a ClassCastException.
      return new FragmentBusRentalPublishBinding((NestedScrollView) rootView, btnCommit, ckbAgreement,
          formCarUsers, formEndTime, formIdCard, formPhone, formStartTime, ivCar, ivCarDesc,
          ivCarTitle, rlSelectCar, rlSelectCarBtn, selectCarSuccess, tvAgreement);
    }
    // For example, if form_phone and tv_agreement are both missing, lookups stop at form_phone,
    // the sixth check. The message then names only form_phone, with a resource name ending in
    // :id/form_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
