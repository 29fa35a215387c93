/*
 * Looks up and holds typed references to every required view of the fragment_mine layout, so
 * callers reach them as fields rather than by id. A caller gets an instance from one of the
 * inflate overloads, which inflate the layout and pass its root to bind, or hands an already
 * inflated root straight to bind. bind searches the root's descendants in a fixed order and throws
 * on the first id it cannot find. The constructor only stores what bind found, so every field is
 * non-null once an instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.shape.view.ShapeTextView;
import com.lorderen.app.xzjk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Holds the views of R.layout.fragment_mine, whose root must be a SmartRefreshLayout.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The view handed to bind, typed as SmartRefreshLayout so that getRoot callers need no cast.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * The root itself (R.id.refresh_layout).
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Each field below comes from a descendant whose id matches its name in snake_case (llUser from
   * ll_user, headImg from head_img, and so on). All are looked up once in bind and never change
   * for the life of the binding.
   */
  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView loginArrow;

  @NonNull
  public final LinearLayout layoutAuthenticationInfo;

  @NonNull
  public final ShapeTextView authenticationText;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final TextView medalText;

  @NonNull
  public final LinearLayout llMemberPoints;

  @NonNull
  public final TextView tvMemberPoints;

  @NonNull
  public final LinearLayout llCardPkg;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final LinearLayout llMyMileage;

  @NonNull
  public final TextView tvMileageNum;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TextView itemPayManager;

  @NonNull
  public final TextView itemMyCollect;

  /**
   * Field names follow the layout ids exactly, spelling included, so this one mirrors
   * item_trval_plan; renaming either breaks the link.
   */
  @NonNull
  public final TextView itemTrvalPlan;

  @NonNull
  public final TextView itemMyTravel;

  @NonNull
  public final TextView itemMyOrder;

  @NonNull
  public final TextView itemCommonAddress;

  @NonNull
  public final TextView itemFeedbackCenter;

  @NonNull
  public final TextView itemAuthorizationManager;

  @NonNull
  public final TextView itemShippingAddress;

  @NonNull
  public final TextView itemSetting;

  /**
   * Private, so bind is the only way in, and an instance never exists with a view that failed its
   * lookup.
   */
  private FragmentMineBinding(@NonNull SmartRefreshLayout rootView, @NonNull LinearLayout llUser, @NonNull ImageView headImg, @NonNull LinearLayout llUserName, @NonNull TextView userName, @NonNull ImageView loginArrow, @NonNull LinearLayout layoutAuthenticationInfo, @NonNull ShapeTextView authenticationText, @NonNull ImageView ivVipLogo, @NonNull TextView medalText, @NonNull LinearLayout llMemberPoints, @NonNull TextView tvMemberPoints, @NonNull LinearLayout llCardPkg, @NonNull TextView tvCardNum, @NonNull LinearLayout llMyMileage, @NonNull TextView tvMileageNum, @NonNull BannerViewPager banner, @NonNull TextView itemPayManager, @NonNull TextView itemMyCollect, @NonNull TextView itemTrvalPlan, @NonNull TextView itemMyTravel, @NonNull TextView itemMyOrder, @NonNull TextView itemCommonAddress, @NonNull TextView itemFeedbackCenter, @NonNull TextView itemAuthorizationManager, @NonNull TextView itemShippingAddress, @NonNull TextView itemSetting) {
    this.rootView = rootView;
    // refreshLayout and rootView are the same object. The root is not looked up by id because
    // findChildViewById searches only below the view it is given, so the root's own field is
    // filled from the root itself.
    this.refreshLayout = rootView;
    this.llUser = llUser;
    this.headImg = headImg;
    this.llUserName = llUserName;
    this.userName = userName;
    this.loginArrow = loginArrow;
    this.layoutAuthenticationInfo = layoutAuthenticationInfo;
    this.authenticationText = authenticationText;
    this.ivVipLogo = ivVipLogo;
    this.medalText = medalText;
    this.llMemberPoints = llMemberPoints;
    this.tvMemberPoints = tvMemberPoints;
    this.llCardPkg = llCardPkg;
    this.tvCardNum = tvCardNum;
    this.llMyMileage = llMyMileage;
    this.tvMileageNum = tvMileageNum;
    this.banner = banner;
    this.itemPayManager = itemPayManager;
    this.itemMyCollect = itemMyCollect;
    this.itemTrvalPlan = itemTrvalPlan;
    this.itemMyTravel = itemMyTravel;
    this.itemMyOrder = itemMyOrder;
    this.itemCommonAddress = itemCommonAddress;
    this.itemFeedbackCenter = itemFeedbackCenter;
    this.itemAuthorizationManager = itemAuthorizationManager;
    this.itemShippingAddress = itemShippingAddress;
    this.itemSetting = itemSetting;
  }

  /**
   * Returns the exact view passed to bind. When inflate was called without attaching, nothing else
   * holds this view, so the caller must add it to the hierarchy, for example by returning it from
   * onCreateView.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout parameters on the layout's root element are not resolved against
   * any container, and the view comes back detached.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams suited to that parent
    // while still returning the layout's own root; inflating with attach true would return the
    // parent instead, and bind would then get the wrong view.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_mine. If it is not a SmartRefreshLayout, the lookups can
   * still all succeed and the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id of the lookup
    // that failed, which the error message then names.
    int id;
    // Any failed lookup breaks out of this block. That skips construction and falls through to the
    // throw, so later ids are never checked once one is missing.
    missingId: {
      id = R.id.ll_user;
      // findChildViewById returns null when no descendant has the id. The generic result is cast
      // to the declared type on assignment, so a view that is found but has another class throws
      // ClassCastException here instead of breaking out.
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.head_img;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.login_arrow;
      ImageView loginArrow = ViewBindings.findChildViewById(rootView, id);
      if (loginArrow == null) {
        break missingId;
      }

      id = R.id.layout_authentication_info;
      LinearLayout layoutAuthenticationInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuthenticationInfo == null) {
        break missingId;
      }

      id = R.id.authentication_text;
      ShapeTextView authenticationText = ViewBindings.findChildViewById(rootView, id);
      if (authenticationText == null) {
        break missingId;
      }

      id = R.id.iv_vip_logo;
      ImageView ivVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLogo == null) {
        break missingId;
      }

      id = R.id.medal_text;
      TextView medalText = ViewBindings.findChildViewById(rootView, id);
      if (medalText == null) {
        break missingId;
      }

      id = R.id.ll_member_points;
      LinearLayout llMemberPoints = ViewBindings.findChildViewById(rootView, id);
      if (llMemberPoints == null) {
        break missingId;
      }

      id = R.id.tv_member_points;
      TextView tvMemberPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPoints == null) {
        break missingId;
      }

      id = R.id.ll_card_pkg;
      LinearLayout llCardPkg = ViewBindings.findChildViewById(rootView, id);
      if (llCardPkg == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.ll_my_mileage;
      LinearLayout llMyMileage = ViewBindings.findChildViewById(rootView, id);
      if (llMyMileage == null) {
        break missingId;
      }

      id = R.id.tv_mileage_num;
      TextView tvMileageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageNum == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.item_pay_manager;
      TextView itemPayManager = ViewBindings.findChildViewById(rootView, id);
      if (itemPayManager == null) {
        break missingId;
      }

      id = R.id.item_my_collect;
      TextView itemMyCollect = ViewBindings.findChildViewById(rootView, id);
      if (itemMyCollect == null) {
        break missingId;
      }

      id = R.id.item_trval_plan;
      TextView itemTrvalPlan = ViewBindings.findChildViewById(rootView, id);
      if (itemTrvalPlan == null) {
        break missingId;
      }

      id = R.id.item_my_travel;
      TextView itemMyTravel = ViewBindings.findChildViewById(rootView, id);
      if (itemMyTravel == null) {
        break missingId;
      }

      id = R.id.item_my_order;
      TextView itemMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemMyOrder == null) {
        break missingId;
      }

      id = R.id.item_common_address;
      TextView itemCommonAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonAddress == null) {
        break missingId;
      }

      id = R.id.item_feedback_center;
      TextView itemFeedbackCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedbackCenter == null) {
        break missingId;
      }

      id = R.id.item_authorization_manager;
      TextView itemAuthorizationManager = ViewBindings.findChildViewById(rootView, id);
      if (itemAuthorizationManager == null) {
        break missingId;
      }

      id = R.id.item_shipping_address;
      TextView itemShippingAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemShippingAddress == null) {
        break missingId;
      }

      id = R.id.item_setting;
      TextView itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned views.
      return new FragmentMineBinding((SmartRefreshLayout) rootView, llUser, headImg, llUserName, userName, loginArrow, layoutAuthenticationInfo, authenticationText, ivVipLogo, medalText, llMemberPoints, tvMemberPoints, llCardPkg, tvCardNum, llMyMileage, tvMileageNum, banner, itemPayManager, itemMyCollect, itemTrvalPlan, itemMyTravel, itemMyOrder, itemCommonAddress, itemFeedbackCenter, itemAuthorizationManager, itemShippingAddress, itemSetting);
    }
    // getResourceName gives the package:type/entry form. If ll_user is absent, for instance, id
    // still equals R.id.ll_user and the message ends in <package>:id/ll_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
