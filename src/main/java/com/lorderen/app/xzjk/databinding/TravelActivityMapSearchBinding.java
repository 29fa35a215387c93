/*
 * Wraps the views of the travel_activity_map_search layout in one object, so callers read typed
 * fields instead of searching the view tree themselves. A caller either inflates the layout
 * through one of the inflate overloads, which both end in bind, or passes a view that is already
 * inflated straight to bind. bind looks up ten required descendants in a fixed order and builds
 * the instance only when every one is present. The first absent ID stops the whole binding with an
 * exception that names that ID. The fields are final and set once in the private constructor, so
 * the references never change after binding.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lorderen.app.xzjk.R;

public final class TravelActivityMapSearchBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot; it must itself be a
   * LinearLayout, or the cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final EditText edtEndPoint;

  @NonNull
  public final EditText edtStartPoint;

  @NonNull
  public final FrameLayout flMapLocChoose;

  @NonNull
  public final FrameLayout flMyLocation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExchange;

  /**
   * Found as a descendant of the root, so it is a different LinearLayout from rootView even though
   * both have that type.
   */
  @NonNull
  public final LinearLayout llSearchRootView;

  @NonNull
  public final RelativeLayout rlCouplePoint;

  @NonNull
  public final RecyclerView rvMultiPoint;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what keeps
   * the NonNull annotations true.
   */
  private TravelActivityMapSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFinish, @NonNull EditText edtEndPoint, @NonNull EditText edtStartPoint, @NonNull FrameLayout flMapLocChoose, @NonNull FrameLayout flMyLocation, @NonNull ImageView ivBack, @NonNull ImageView ivExchange, @NonNull LinearLayout llSearchRootView, @NonNull RelativeLayout rlCouplePoint, @NonNull RecyclerView rvMultiPoint) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.edtEndPoint = edtEndPoint;
    this.edtStartPoint = edtStartPoint;
    this.flMapLocChoose = flMapLocChoose;
    this.flMyLocation = flMyLocation;
    this.ivBack = ivBack;
    this.ivExchange = ivExchange;
    this.llSearchRootView = llSearchRootView;
    this.rlCouplePoint = rlCouplePoint;
    this.rvMultiPoint = rvMultiPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent without adding the view yet. The add happens below, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.travel_activity_map_search, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelActivityMapSearchBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left early it still holds the ID that
    // failed; for example it is R.id.iv_back when the first five views were found but the back
    // image was not.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the block
    // cannot simply fall off its end, because its last statement returns.
    missingId: {
      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.edt_end_point;
      EditText edtEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (edtEndPoint == null) {
        break missingId;
      }

      id = R.id.edt_start_point;
      EditText edtStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (edtStartPoint == null) {
        break missingId;
      }

      id = R.id.fl_map_loc_choose;
      FrameLayout flMapLocChoose = ViewBindings.findChildViewById(rootView, id);
      if (flMapLocChoose == null) {
        break missingId;
      }

      id = R.id.fl_my_location;
      FrameLayout flMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (flMyLocation == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.ll_search_root_view;
      LinearLayout llSearchRootView = ViewBindings.findChildViewById(rootView, id);
      if (llSearchRootView == null) {
        break missingId;
      }

      id = R.id.rl_couple_point;
      RelativeLayout rlCouplePoint = ViewBindings.findChildViewById(rootView, id);
      if (rlCouplePoint == null) {
        break missingId;
      }

      id = R.id.rv_multi_point;
      RecyclerView rvMultiPoint = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiPoint == null) {
        break missingId;
      }

      return new TravelActivityMapSearchBinding((LinearLayout) rootView, btnFinish, edtEndPoint, edtStartPoint, flMapLocChoose, flMyLocation, ivBack, ivExchange, llSearchRootView, rlCouplePoint, rvMultiPoint);
    }
    // Turns the numeric ID into its package-qualified resource name so the message is readable;
    // this runs only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
