/*
 * Shows the signed-in user's profile page: a header that depends on login state, counters for
 * points, coupons and mileage, a medal count, a banner carousel and a set of entry items.
 * lazyLoadData starts requests through MineViewModel, and onRequestSuccess registers observers
 * that write each LiveData result into the binding. Login and logout events and the user-info
 * success flag all lead to showUserInfo, which reads the cached UserSession rather than any
 * response object. Entry clicks open a native activity, route to an in-app page through
 * CommonJumpUtils with the current login flag, or send the user to login first, and most log a
 * tracking event carrying the entry's name.
 */
package com.lorderen.app.xzjk.ui.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.MineBannerAdapter
import com.lorderen.app.xzjk.base.BaseTitleBarFragment
import com.lorderen.app.xzjk.databinding.FragmentMineBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.login.activity.UserInfoActivity
import com.lorderen.app.xzjk.ui.main.carcode.activitys.PayChannelManageActivity
import com.lorderen.app.xzjk.ui.main.viewmodel.MineViewModel
import com.lorderen.app.xzjk.ui.setting.activity.SettingActivity
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.MobileFormatter
import com.lorderen.trackbase.helper.UserSession
import com.bumptech.glide.Glide
import com.lorderen.trackbase.image.ImageOptions
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.lorderen.trackbase.util.ListUtils2
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.zhpan.bannerview.BannerViewPager
import org.json.JSONObject

/**
 * 我的页面
 */
class MineFragment : BaseTitleBarFragment<MineViewModel, FragmentMineBinding>() {

    /**
     * Assigned only in initBanner, which runs from initView; touching it earlier throws
     * UninitializedPropertyAccessException, so the bannerData observer depends on initView having
     * run first.
     */
    private lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>

    var login: Boolean = false

    /**
     * 初始化banner
     */
    private fun initBanner() {
        // The binding exposes the pager without its item type, so it is cast here; the type
        // argument has to match what MineBannerAdapter binds and what bannerData delivers.
        this.bannerPager = mBinding.banner as BannerViewPager<BoothResourceRspDataBoothResources>
        // The adapter has to be in place before create() at the end of this method builds the
        // pager.
        bannerPager.setAdapter(MineBannerAdapter())
        bannerPager.setIndicatorStyle(0)
        bannerPager.setIndicatorSlideMode(4)
        // Sizes go through dp2px so indicator spacing scales with screen density instead of being
        // fixed pixels.
        bannerPager.setIndicatorSliderGap(DensityUtils2.dp2px(7f))
        // The first radius applies to unselected indicators and the second to the selected one, so
        // the current page's indicator is drawn larger (4dp against 3dp).
        bannerPager.setIndicatorSliderRadius(
            DensityUtils2.dp2px(3f),
            DensityUtils2.dp2px(4f)
        )
        // Both states use white, so the selected indicator is told apart only by its larger
        // radius.
        bannerPager.setIndicatorSliderColor(
            ColorResolver.getColor(R.color.white),
            ColorResolver.getColor(R.color.white)
        )

        // Rounds the banner's corners by 8dp, converted to pixels like the other sizes.
        bannerPager.setRoundCorner(DensityUtils2.dp2px(8f))
        // Ties the pager's looping to the fragment lifecycle, so it follows the fragment's pause
        // and resume.
        bannerPager.registerLifecycleObserver(lifecycle)

        // The position indexes the list last passed to refreshData, so the tapped item is the one
        // shown; the tracking event is sent after the jump starts.
        bannerPager.setOnPageClickListener { _, position ->
            CommonJumpUtils.jumpBoothResource(baseAct, bannerPager.getData()[position])
            EventTracker.trackEvent("c_personal_banner")
        }
        // create() builds the pager from the settings above, so new configuration calls belong
        // before it.
        bannerPager.create()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The page is one fixed screen, so only pull-to-refresh is allowed.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            lazyLoadData()
            // The refresh indicator is closed at once, without waiting for the requests; their
            // results arrive later through the observers in onRequestSuccess.
            mBinding.refreshLayout.finishRefresh()
        }
        initBanner()
    }

    /**
     * With false, every header field is reset to logged-out defaults; with true, values come from
     * UserSession, so the session must already hold the user before this is called.
     */
    private fun showUserInfo(isLogin: Boolean) {
        if (!isLogin) {
            //没登录
            //未登录、注册
            mBinding.headImg.setImageResource(R.mipmap.no_login_img)
            mBinding.userName.setText("登录/注册")
            mBinding.loginArrow.visibility = View.VISIBLE
            // Hides the verification badge, which only has meaning for a logged-in user.
            mBinding.layoutAuthenticationInfo.visibility = View.GONE
            //会员积分
            mBinding.tvMemberPoints.setText("0")
            //卡券包
            mBinding.tvCardNum.setText("0")
            //我的里程
            SpanUtils.with(mBinding.tvMileageNum)
                .append("0").setFontSize(20, true).setBold()
                .append("KM").setFontSize(12, true).setBold()
                .create()
            // The logged-in VIP icon is set only by the memberRights observer, so a logged-out
            // header always falls back to this icon.
            mBinding.ivVipLogo.setImageResource(R.mipmap.mine_ordinary_vip_logout_ic)
        } else {
            //登录了
            Glide.with(this)
                .load(UserSession.getAvatar())
                .placeholder(R.mipmap.no_login_img)
                .error(R.mipmap.no_login_img)
                .apply(ImageOptions.DEFAULT)
                .into(mBinding.headImg)
            // TextUtils.isEmpty treats null and "" alike, so a user with no nickname sees the
            // formatted masked mobile number instead.
            mBinding.userName.text =
                if (TextUtils.isEmpty(UserSession.getNickName())) MobileFormatter.format(UserSession.getMaskedMobile()) else UserSession.getNickName()
            mBinding.loginArrow.visibility = View.VISIBLE
            mBinding.layoutAuthenticationInfo.visibility = View.VISIBLE
            // realName is compared with the literal string "true"; any other value, null included,
            // shows the unverified label.
            mBinding.authenticationText.text =
                if (UserSession.loadUser().realName == "true") "已实名认证" else "未实名认证"
            // Verified users get a filled theme-colored pill with white text; unverified users get
            // a transparent pill with a 1dp theme-colored outline and theme-colored text.
            if (UserSession.loadUser().realName == "true") {
                mBinding.authenticationText.shapeDrawableBuilder
                    .setRadius(DensityUtils2.dp2px(10f).toFloat())
                    .setSolidColor(ColorResolver.getColor(R.color.theme_color))
                    .intoBackground()
                mBinding.authenticationText.setTextColor(ColorResolver.getColor(R.color.white))
            } else {
                mBinding.authenticationText.shapeDrawableBuilder
                    .setRadius(DensityUtils2.dp2px(10f).toFloat())
                    .setSolidColor(ColorResolver.getColor(R.color.transparent))
                    .setStrokeColor(ColorResolver.getColor(R.color.theme_color))
                    .setStrokeWidth(DensityUtils2.dp2px(1f))
                    .intoBackground()
                mBinding.authenticationText.setTextColor(ColorResolver.getColor(R.color.theme_color))
            }
        }
    }

    /**
     * Logged in, the header is not drawn here; it waits for requestSuccess to emit true. Logged
     * out, it is reset immediately. The banner is fetched in both cases.
     */
    override fun lazyLoadData() {
        if (isLogin()) {
            mViewModel.getUserInfo()
            //如果登录，会员权益信息
            mViewModel.getMemberRights()
        } else {
            showUserInfo(false)
        }
        //获取banner
        mViewModel.getBanner()
    }

    override fun onBindViewClick() {
        mBinding.run {
            // setOnClickNoRepeat drops rapid repeat taps, and every listed view shares this one
            // lambda, which dispatches on which view was tapped.
            setOnClickNoRepeat(
                itemSetting,
                //编辑资料
                headImg, itemPayManager, itemMyCollect, itemTrvalPlan, itemMyTravel,
                itemMyOrder, itemCommonAddress, itemFeedbackCenter, itemAuthorizationManager,
                itemShippingAddress,
                llUserName, loginArrow, llCardPkg,
                llMyMileage, llMemberPoints, authenticationText,
                //获得勋章
                medalText, llUser, ivVipLogo
            ) {
                // Each registered view has a branch below; a view added to the list without a
                // branch would be accepted but do nothing.
                when (it) {
                    itemPayManager -> {
                        //支付通道管理
                        if (!isLogin()) {
                            LoginActivity.start(mActivity)
                        } else {
                            PayChannelManageActivity.start(baseAct)
                            val jsonObject = JSONObject()
                            jsonObject.put("name", "支付管理")
                            EventTracker.trackEventWithParams(
                                "c_personal_list",
                                jsonObject
                            )
                        }
                    }

                    // In-app pages receive isLogin() so CommonJumpUtils handles the logged-out
                    // case; the tracking event here is sent whether or not the user is logged in.
                    itemMyCollect -> {
                        //我的关注
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/my/follow/index", isLogin()
                        )
                        // List entries report under c_personal_list with their display name as the
                        // only parameter, letting one event key cover every row.
                        val jsonObject = JSONObject()
                        jsonObject.put("name", "我的关注")
                        EventTracker.trackEventWithParams(
                            "c_personal_list",
                            jsonObject
                        )
                    }

                    itemTrvalPlan -> {
                        //出行计划
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/trip/plan/index", isLogin()
                        )
                        val jsonObject = JSONObject()
                        jsonObject.put("name", "出行计划")
                        EventTracker.trackEventWithParams(
                            "c_personal_list",
                            jsonObject
                        )
                    }

                    itemMyTravel -> {
                        //我的出行
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/my/trips/index", isLogin()
                        )
                        val jsonObject = JSONObject()
                        jsonObject.put("name", "乘车记录")
                        EventTracker.trackEventWithParams(
                            "c_personal_list",
                            jsonObject
                        )
                    }

                    itemMyOrder -> {
                        //我的订单
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/my/orders/index", isLogin()
                        )
                        val jsonObject = JSONObject()
                        jsonObject.put("name", "我的订单")
                        EventTracker.trackEventWithParams(
                            "c_personal_list",
                            jsonObject
                        )
                    }

                    itemCommonAddress -> {
                        //常用地址
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/my/address/index", isLogin()
                        )
                        val jsonObject = JSONObject()
                        jsonObject.put("name", "常用地址")
                        EventTracker.trackEventWithParams(
                            "c_personal_list",
                            jsonObject
                        )
                    }

                    itemFeedbackCenter -> {
                        //服务中心
                        if (!isLogin()) {
                            LoginActivity.start(mActivity)
                        } else {
                            //服务中心
                            CommonJumpUtils.jumpToUrl(
                                mActivity,
                                "bdxuzhou://startmini?appId=1000000000000001&pages=pages/my/services/index"
                            )
                            val jsonObject = JSONObject()
                            jsonObject.put("name", "服务中心")
                            EventTracker.trackEventWithParams(
                                "c_personal_list",
                                jsonObject
                            )
                        }
                    }

                    itemAuthorizationManager -> {
                        //授权管理
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/my/authorization/index", isLogin()
                        )
                        val jsonObject = JSONObject()
                        jsonObject.put("name", "授权管理")
                        EventTracker.trackEventWithParams(
                            "c_personal_list",
                            jsonObject
                        )
                    }

                    itemShippingAddress -> {
                        //收货地址
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/my/delivery/index", isLogin()
                        )
                        val jsonObject = JSONObject()
                        jsonObject.put("name", "收货地址")
                        EventTracker.trackEventWithParams(
                            "c_personal_list",
                            jsonObject
                        )
                    }

                    itemSetting -> {
                        //设置
                        if (!isLogin()) {
                            LoginActivity.start(mActivity)
                        } else {
                            SettingActivity.start(mActivity)
                            val jsonObject = JSONObject()
                            jsonObject.put("name", "设置")
                            EventTracker.trackEventWithParams(
                                "c_personal_list",
                                jsonObject
                            )
                        }
                    }

                    // Five header views share one destination: the profile editor when logged in,
                    // the login screen otherwise; none of them is tracked.
                    llUserName, headImg, loginArrow, authenticationText, llUser -> {
                        //编辑资料
                        if (!isLogin()) {
                            LoginActivity.start(mActivity)
                        } else {
                            UserInfoActivity.start(mActivity)
                        }
                    }

                    llCardPkg -> {
                        //卡券包
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/my/coupon/menu", isLogin()
                        )
                        // Header counters report under c_personal_button, keeping them apart from
                        // list rows.
                        val jsonObject = JSONObject()
                        jsonObject.put("name", "卡券包")
                        EventTracker.trackEventWithParams(
                            "c_personal_button",
                            jsonObject
                        )
                    }

                    // The mileage counter opens the same trip-plan page as itemTrvalPlan but is
                    // tracked as a button.
                    llMyMileage -> {
                        //我的行程
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/trip/plan/index", isLogin()
                        )
                        val jsonObject = JSONObject()
                        jsonObject.put("name", "我的行程")
                        EventTracker.trackEventWithParams(
                            "c_personal_button",
                            jsonObject
                        )
                    }

                    // The points counter and the VIP logo both open the member home page.
                    llMemberPoints, ivVipLogo -> {
                        //会员积分
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/member/home/index", isLogin()
                        )
                        val jsonObject = JSONObject()
                        jsonObject.put("name", "会员积分")
                        EventTracker.trackEventWithParams(
                            "c_personal_button",
                            jsonObject
                        )
                    }

                    medalText -> {
                        //获得勋章
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/member/medal/index", isLogin()
                        )
                        val jsonObject = JSONObject()
                        jsonObject.put("name", "获得勋章")
                        EventTracker.trackEventWithParams(
                            "c_personal_button",
                            jsonObject
                        )
                    }
                }
            }
        }
    }


    /**
     * Login redraws the header at once from the cached session, but the counters keep their old
     * values until the next lazyLoadData; logout resets everything, and any other event type is
     * ignored.
     */
    override fun onEvent(data: Any?) {
        if (data is EventMessage.Login) {
            // 登录成功
            showUserInfo(true)
        } else if (data is EventMessage.Logout) {
            showUserInfo(false)
        }
    }

    override fun onRequestSuccess() {
        // Observers use the fragment as owner. Only true redraws the header, and the medal request
        // is chained here so it runs only after user info has loaded.
        mViewModel.requestSuccess.observe(this) {
            if (it) {
                showUserInfo(true)
                mViewModel.requestNumberPersonalMedals()
            }
        }
        //会员权益的返回数据
        mViewModel.memberRightsSuccess.observe(this) {
            //会员积分
            mBinding.tvMemberPoints.text = "${it.pointsCount}"
            // Only "V1" and "V2" change the icon; any other grade leaves the current one, so a
            // user with, say, "V3" keeps whatever icon was shown before.
            if (TextUtils.equals(it.gradeCode, "V1")) {
                //普通会员
                mBinding.ivVipLogo.setImageResource(R.mipmap.mine_ordinary_vip_login_ic)
            } else if (TextUtils.equals(it.gradeCode, "V2")) {
                //高级会员
                mBinding.ivVipLogo.setImageResource(R.mipmap.mine_ordinary_vip_senior_ic)
            }
            //卡券包
            mBinding.tvCardNum.text = "${it.prizeCount}"
            //我的里程
            SpanUtils.with(mBinding.tvMileageNum)
                .append("${it.travelDistance}").setFontSize(20, true).setBold()
                .append("KM").setFontSize(12, true).setBold()
                .create()

        }

        //banner返回
        mViewModel.bannerData.observe(this) {
            // A null or empty list hides the banner, leaving its old items in place; a non-empty
            // list replaces them, which also changes what the click handler's positions point to.
            if (ListUtils2.isNotEmpty(it)) {
                bannerPager.refreshData(it)
                bannerPager.visibility = View.VISIBLE
            } else {
                bannerPager.visibility = View.GONE
            }
        }

        //获取个人勋章数量
        mViewModel.numberPersonalMedals.observe(this) {
            // A null result or null achieveCount still shows the label, with nothing after the
            // colon.
            mBinding.medalText.text = "获得勋章:${it?.achieveCount ?: ""}"
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume while isFirst is not set, so returning from login, profile or
        // settings screens shows fresh data.
        if (!isFirst) {
            lazyLoadData()
        }
        // The page view is logged on every resume, the first one included.
        EventTracker.trackEvent("pv_personal")
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun createStatusBarConfig(): ImmersionBar {
        // Adds top margin to the refresh layout so content starts below the status bar while the
        // page keeps its immersive status bar.
        return super.createStatusBarConfig()
            .titleBarMarginTop(mBinding.refreshLayout)
    }

    companion object {
        /**
         * Creates the fragment with no arguments, since everything it shows is loaded after the
         * view is created.
         */
        fun newInstance() = MineFragment()
    }

}
