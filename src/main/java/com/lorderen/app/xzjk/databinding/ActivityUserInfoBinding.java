/*
 * Inflates or binds activity_user_info and holds typed references to its LinearLayout root and
 * eight child views. These are five CommonTextViewBar rows, a LinearLayout, a ShapeButton and an
 * ImageView. Both inflate overloads pass through bind, which resolves every id in a fixed order.
 * It either returns a binding whose fields are all non-null or throws on the first id it cannot
 * find.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.widget.view.CommonTextViewBar;

/**
 * Binding for activity_user_info.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTextViewBar llBirthday;

  @NonNull
  public final CommonTextViewBar llGender;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final CommonTextViewBar llMobile;

  @NonNull
  public final CommonTextViewBar llNickname;

  @NonNull
  public final CommonTextViewBar llRealname;

  @NonNull
  public final ShapeButton tvLogout;

  @NonNull
  public final ImageView tvRightImg;

  /**
   * Private: bind is the only caller, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull CommonTextViewBar llBirthday, @NonNull CommonTextViewBar llGender, @NonNull LinearLayout llHead, @NonNull CommonTextViewBar llMobile, @NonNull CommonTextViewBar llNickname, @NonNull CommonTextViewBar llRealname, @NonNull ShapeButton tvLogout, @NonNull ImageView tvRightImg) {
    this.rootView = rootView;
    this.llBirthday = llBirthday;
    this.llGender = llGender;
    this.llHead = llHead;
    this.llMobile = llMobile;
    this.llNickname = llNickname;
    this.llRealname = llRealname;
    this.tvLogout = tvLogout;
    this.tvRightImg = tvRightImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params. addView attaches the
    // root afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the view that was not found, and
    // lookups stop at that first miss. If ll_head is absent, ll_birthday and ll_gender are found,
    // id stays R.id.ll_head, and the five later ids are never checked.
    missingId: {
      id = R.id.ll_birthday;
      // The generic result is cast to the declared type on assignment. A view with this id but
      // another class throws ClassCastException rather than breaking out.
      CommonTextViewBar llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      CommonTextViewBar llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      CommonTextViewBar llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      CommonTextViewBar llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_realname;
      CommonTextViewBar llRealname = ViewBindings.findChildViewById(rootView, id);
      if (llRealname == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      ShapeButton tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_right_img;
      ImageView tvRightImg = ViewBindings.findChildViewById(rootView, id);
      if (tvRightImg == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, and a root of another type throws
      // ClassCastException.
      return new ActivityUserInfoBinding((LinearLayout) rootView, llBirthday, llGender, llHead, llMobile, llNickname, llRealname, tvLogout, tvRightImg);
    }
    // This line is reached only by a break. getResourceName turns the int id into its full
    // resource name for the message, and every missing view is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
