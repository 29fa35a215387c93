/*
 * Holds typed references to the fourteen required views of the travel_fragment_navi_expense
 * layout, whose root is a CoordinatorLayout: two TextView buttons, a back image, two LinearLayout
 * containers and nine TextViews. The inflate overloads create the tree and pass its root to bind,
 * and bind is also the entry point for a view inflated elsewhere. bind checks each ID in the fixed
 * order below and builds the object only when all fourteen are found, so every public field is
 * non-null for the life of the instance.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;

/**
 * Instances only hold references; they set no text or listeners, which is left to whatever code
 * owns the binding.
 */
public final class TravelFragmentNaviExpenseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView btnGoAppraise;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDes;

  /**
   * A LinearLayout under the CoordinatorLayout root; like every field, it is located by ID and not
   * by its position in the tree.
   */
  @NonNull
  public final LinearLayout naviExpenseBottomSheet;

  @NonNull
  public final TextView realUseTime;

  @NonNull
  public final TextView txtBusMileage;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtEstimatedCost;

  @NonNull
  public final TextView txtHintAlreadyArrive;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtThisMileage;

  @NonNull
  public final TextView txtWalkMileage;

  /**
   * Private, so the non-null guarantee cannot be bypassed; the argument order must match the call
   * at the end of bind.
   */
  private TravelFragmentNaviExpenseBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView btnFinish, @NonNull TextView btnGoAppraise, @NonNull ImageView ivBack, @NonNull LinearLayout llDes, @NonNull LinearLayout naviExpenseBottomSheet, @NonNull TextView realUseTime, @NonNull TextView txtBusMileage, @NonNull TextView txtDestination, @NonNull TextView txtEstimatedCost, @NonNull TextView txtHintAlreadyArrive, @NonNull TextView txtStart, @NonNull TextView txtThisMileage, @NonNull TextView txtWalkMileage) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnGoAppraise = btnGoAppraise;
    this.ivBack = ivBack;
    this.llDes = llDes;
    this.naviExpenseBottomSheet = naviExpenseBottomSheet;
    this.realUseTime = realUseTime;
    this.txtBusMileage = txtBusMileage;
    this.txtDestination = txtDestination;
    this.txtEstimatedCost = txtEstimatedCost;
    this.txtHintAlreadyArrive = txtHintAlreadyArrive;
    this.txtStart = txtStart;
    this.txtThisMileage = txtThisMileage;
    this.txtWalkMileage = txtWalkMileage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelFragmentNaviExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelFragmentNaviExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call. Attachment, when asked for, is done by
    // addView, so the returned root is the layout's CoordinatorLayout and not the parent.
    View root = inflater.inflate(R.layout.travel_fragment_navi_expense, parent, false);
    // With attachToParent true the parent must be non-null; with false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelFragmentNaviExpenseBinding bind(@NonNull View rootView) {
    int id;
    // The block exits either through the return at its end on success or through a break on the
    // first null, so the later lookups are skipped once one fails. For example, a layout without
    // txt_start stops there and never checks txt_this_mileage or txt_walk_mileage.
    missingId: {
      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_go_appraise;
      TextView btnGoAppraise = ViewBindings.findChildViewById(rootView, id);
      if (btnGoAppraise == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout llDes = ViewBindings.findChildViewById(rootView, id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.navi_expense_bottom_sheet;
      LinearLayout naviExpenseBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (naviExpenseBottomSheet == null) {
        break missingId;
      }

      id = R.id.real_use_time;
      TextView realUseTime = ViewBindings.findChildViewById(rootView, id);
      if (realUseTime == null) {
        break missingId;
      }

      id = R.id.txt_bus_mileage;
      TextView txtBusMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtBusMileage == null) {
        break missingId;
      }

      id = R.id.txt_destination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txt_estimated_cost;
      TextView txtEstimatedCost = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimatedCost == null) {
        break missingId;
      }

      id = R.id.txt_hint_already_arrive;
      TextView txtHintAlreadyArrive = ViewBindings.findChildViewById(rootView, id);
      if (txtHintAlreadyArrive == null) {
        break missingId;
      }

      id = R.id.txt_start;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txt_this_mileage;
      TextView txtThisMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtThisMileage == null) {
        break missingId;
      }

      id = R.id.txt_walk_mileage;
      TextView txtWalkMileage = ViewBindings.findChildViewById(rootView, id);
      if (txtWalkMileage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; the fourteen views found map
      // by position onto the constructor's parameters.
      return new TravelFragmentNaviExpenseBinding((CoordinatorLayout) rootView, btnFinish, btnGoAppraise, ivBack, llDes, naviExpenseBottomSheet, realUseTime, txtBusMileage, txtDestination, txtEstimatedCost, txtHintAlreadyArrive, txtStart, txtThisMileage, txtWalkMileage);
    }
    // Converts the failing ID to a resource name for the message; an ID unknown to the resources
    // would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
