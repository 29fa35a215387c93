/*
 * Holds typed references to the views of the settings layout so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, and a caller with an already inflated root
 * can call bind directly. bind resolves thirteen child views by ID in a fixed order and either
 * builds the holder or throws naming the first ID it could not find. Every field of a returned
 * instance is therefore non-null and stays fixed for the instance's lifetime.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.CommonTextViewBar;
import com.hjq.shape.view.ShapeButton;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot. bind casts its argument
   * to LinearLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPersonalizedPush;

  @NonNull
  public final CommonTextViewBar oldChange;

  @NonNull
  public final CommonTextViewBar sbMsgPush;

  @NonNull
  public final Switch switchPush;

  @NonNull
  public final ShapeButton tvLogout;

  @NonNull
  public final CommonTextViewBar viewAboutUs;

  @NonNull
  public final CommonTextViewBar viewAccountInfo;

  @NonNull
  public final CommonTextViewBar viewCheckUpdate;

  @NonNull
  public final CommonTextViewBar viewCollectedPersonalInformation;

  @NonNull
  public final CommonTextViewBar viewPreferenceSetting;

  @NonNull
  public final CommonTextViewBar viewProtocol;

  @NonNull
  public final CommonTextViewBar viewSharedPersonalInformation;

  @NonNull
  public final CommonTextViewBar viewUseHelp;

  /**
   * Private, so instances come only from bind after every view has been found. The constructor
   * itself checks nothing and only stores the references it is given.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPersonalizedPush, @NonNull CommonTextViewBar oldChange,
      @NonNull CommonTextViewBar sbMsgPush, @NonNull Switch switchPush,
      @NonNull ShapeButton tvLogout, @NonNull CommonTextViewBar viewAboutUs,
      @NonNull CommonTextViewBar viewAccountInfo, @NonNull CommonTextViewBar viewCheckUpdate,
      @NonNull CommonTextViewBar viewCollectedPersonalInformation,
      @NonNull CommonTextViewBar viewPreferenceSetting, @NonNull CommonTextViewBar viewProtocol,
      @NonNull CommonTextViewBar viewSharedPersonalInformation,
      @NonNull CommonTextViewBar viewUseHelp) {
    this.rootView = rootView;
    this.llPersonalizedPush = llPersonalizedPush;
    this.oldChange = oldChange;
    this.sbMsgPush = sbMsgPush;
    this.switchPush = switchPush;
    this.tvLogout = tvLogout;
    this.viewAboutUs = viewAboutUs;
    this.viewAccountInfo = viewAccountInfo;
    this.viewCheckUpdate = viewCheckUpdate;
    this.viewCollectedPersonalInformation = viewCollectedPersonalInformation;
    this.viewPreferenceSetting = viewPreferenceSetting;
    this.viewProtocol = viewProtocol;
    this.viewSharedPersonalInformation = viewSharedPersonalInformation;
    this.viewUseHelp = viewUseHelp;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast. It returns the
   * same root object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not applied until the caller
    // adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent.
    // A non-null parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by name.
    int id;
    // The only normal exit from this labeled block is the return at its end, so the code after the
    // block runs only when some lookup failed.
    missingId: {
      id = R.id.ll_personalized_push;
      // findChildViewById searches the root's descendants. A found view whose type differs from
      // the declared variable type throws ClassCastException at this assignment.
      LinearLayout llPersonalizedPush = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalizedPush == null) {
        break missingId;
      }

      id = R.id.old_change;
      CommonTextViewBar oldChange = ViewBindings.findChildViewById(rootView, id);
      if (oldChange == null) {
        break missingId;
      }

      id = R.id.sb_msg_push;
      CommonTextViewBar sbMsgPush = ViewBindings.findChildViewById(rootView, id);
      if (sbMsgPush == null) {
        break missingId;
      }

      id = R.id.switch_push;
      Switch switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      ShapeButton tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.view_about_us;
      CommonTextViewBar viewAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutUs == null) {
        break missingId;
      }

      id = R.id.view_account_info;
      CommonTextViewBar viewAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewAccountInfo == null) {
        break missingId;
      }

      id = R.id.view_check_update;
      CommonTextViewBar viewCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckUpdate == null) {
        break missingId;
      }

      id = R.id.view_collected_personal_information;
      CommonTextViewBar viewCollectedPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectedPersonalInformation == null) {
        break missingId;
      }

      id = R.id.view_preference_setting;
      CommonTextViewBar viewPreferenceSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewPreferenceSetting == null) {
        break missingId;
      }

      id = R.id.view_protocol;
      CommonTextViewBar viewProtocol = ViewBindings.findChildViewById(rootView, id);
      if (viewProtocol == null) {
        break missingId;
      }

      id = R.id.view_shared_personal_information;
      CommonTextViewBar viewSharedPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewSharedPersonalInformation == null) {
        break missingId;
      }

      id = R.id.view_use_help;
      CommonTextViewBar viewUseHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewUseHelp == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, llPersonalizedPush, oldChange,
          sbMsgPush, switchPush, tvLogout, viewAboutUs, viewAccountInfo, viewCheckUpdate,
          viewCollectedPersonalInformation, viewPreferenceSetting, viewProtocol,
          viewSharedPersonalInformation, viewUseHelp);
    }
    // id still holds the ID of the failed lookup. For example, if ll_personalized_push is found
    // but old_change is not, the second check breaks and the message names the old_change
    // resource. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
