/*
 * Hosts a two-page ViewPager2 of ride-code screens under a MagicIndicator tab bar and keeps the
 * shared TransportMode in step with the visible page. lazyLoadData builds the pager first and the
 * navigator second. After that, the page changes only through a tab click or a SubTab event, and
 * both set the mode before moving the pager. onResume re-applies the mode and requests the banner,
 * while onPause records whether location permission is held.
 */
package com.lorderen.app.xzjk.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseTitleBarFragment
import com.lorderen.app.xzjk.databinding.FragmentRidingBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.main.carcode.adapter.NearStationAdapter
import com.lorderen.app.xzjk.ui.main.carcode.dialog.DialogMetroStandardCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.fragments.StandardCodeFragment
import com.lorderen.app.xzjk.ui.main.viewmodel.RidingViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.CommonPagerIndicator
import com.lorderen.app.xzjk.widget.indicator.ViewPager2Helper
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.lorderen.trackbase.location.LocationCallback
import com.lorderen.trackbase.helper.TransportMode
import com.lorderen.trackbase.permission.AmapLocationPermission
import com.lorderen.trackbase.permission.PermissionDialogInterceptor
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.zhpan.bannerview.BannerViewPager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * Index 0 and 1 mean the same thing in mSubFragmentList, tabTitles and
 * TransportMode.setPrimaryModeByIndex, so the three must stay aligned.
 */
class RidingFragment : BaseTitleBarFragment<RidingViewModel, FragmentRidingBinding>() {


    /** 是否禁止请求权限 */
    private var isDisallowRequestPermission: Boolean = false

    //---------------------------------------------标题-----------------------------------------------//
    var tabTitles: MutableList<String>? = null
    /**
     * Built in initTabIndicator; onEvent uses it to make the navigator rebuild its title views
     * after tabTitles changes.
     */
    var commonNavigator: CommonNavigator? = null


    //---------------------------------------------Banner----------------------------------------------//
    private lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>

    private val nearStationAdapter: NearStationAdapter by lazy {
        NearStationAdapter()
    }

    //---------------------------------------------ViewPager------------------------------------------//
    private val mSubFragmentList = mutableListOf<Fragment>()

    companion object {

        /**
         * 有标题栏的构造方法
         */
        fun newInstance(marginTop: Boolean): RidingFragment {
            // marginTop lives in the companion, so every RidingFragment shares it: the latest
            // newInstance call decides what isStatusBarEnabled returns for all instances, existing
            // ones included.
            setMarginTop(marginTop)
            return RidingFragment()
        }

        private var marginTop: Boolean = false

        fun getMarginTop(): Boolean {
            return marginTop
        }

        fun setMarginTop(marginTop: Boolean) {
            this.marginTop = marginTop
        }
    }

    /**
     * initVp runs first so the pager already has its adapter and pages when initTabIndicator binds
     * the navigator to it through ViewPager2Helper.
     */
    override fun lazyLoadData() {
        //初始化子页面
        initVp()
        //初始化指示器
        initTabIndicator()
    }


    /**
     * 初始化tab指示器
     */
    private fun initTabIndicator() {
        //初始化tab标题
        tabTitles = mutableListOf()
        (tabTitles as MutableList<String>).add("公交")
        (tabTitles as MutableList<String>).add("地铁")
        val magicIndicator = mBinding.magicIndicator
        // Adjust mode makes the titles share the navigator width rather than scroll.
        commonNavigator = CommonNavigator(activity)
        commonNavigator!!.isAdjustMode = true
        commonNavigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Follows tabTitles, which holds two entries to match the two pages.
                return tabTitles!!.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // The indicator drawable gets zero width and height; selection instead reaches the
                // tab icon through TabStateListener.
                val linePagerIndicator = CommonPagerIndicator(context)
                linePagerIndicator.setMode(2)
                linePagerIndicator.setDrawableWidth(0F)
                linePagerIndicator.setDrawableHeight(0F)
                return linePagerIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                commonPagerTitleView.setContentView(R.layout.view_riding_tab)

                val ivTab = commonPagerTitleView.findViewById<AppCompatImageView>(R.id.view_riding_tab_image)

                val tvTitle = commonPagerTitleView.findViewById<AppCompatTextView>(R.id.view_riding_tab_name)

                // Clicks go through onTabClick rather than straight to the pager, so the login
                // check and mode update run first.
                commonPagerTitleView.setOnClickListener {
                    onTabClick(index, it)
                }

                // Icon and label are picked by index alone.
                when (index) {
                    0 -> {
                        ivTab.setImageResource(R.drawable.riding_bus)
                        tvTitle.text = "公交"
                    }

                    1 -> {
                        ivTab.setImageResource(R.drawable.riding_metro)
                        tvTitle.text = "地铁"
                    }

                    2 -> {
                        ivTab.setImageResource(R.drawable.riding_railway)
                        tvTitle.text = "高铁"
                    }
                }

                //设置不同tab的 图片选中状态
                commonPagerTitleView.onPagerTitleChangeListener = TabStateListener(ivTab)

                return commonPagerTitleView
            }
        }
        magicIndicator.navigator = commonNavigator as CommonNavigator?
        ViewPager2Helper.bindViewPager2(magicIndicator, mBinding.viewPager)
    }

    /**
     * A logged-out user is sent to LoginActivity, and the page and mode stay as they were.
     * Otherwise the mode is set first, then the pager jumps without smooth scrolling. For example,
     * tapping index 1 sets mode 1 and shows DialogMetroStandardCodeFragment.
     */
    private fun onTabClick(index: Int, it: View?) {
        if(!isLogin()){
            LoginActivity.start(mActivity)
            return
        }
        TransportMode.setPrimaryModeByIndex(index)
            mBinding.viewPager.setCurrentItem(
                index, false
            )

    }

    /**
     * 初始化vp2
     */
    private fun initVp() {
        // List position is the tab index: 0 is StandardCodeFragment and 1 is
        // DialogMetroStandardCodeFragment.
        mSubFragmentList.add(StandardCodeFragment.newFragment()) //标准码
        mSubFragmentList.add(DialogMetroStandardCodeFragment.newInstance()) //地铁乘车码

        //偏移加载
        mBinding.viewPager.offscreenPageLimit = mSubFragmentList.size

        // createFragment returns the instances already held in the list instead of making new
        // ones, and the offscreen limit of 2 keeps both pages alive once created.
        val pagerAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return mSubFragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return mSubFragmentList[position]
            }

        }

        // Because user input is disabled, swiping cannot change pages; only onTabClick and the
        // SubTab event move the pager.
        mBinding.viewPager.adapter = pagerAdapter
        //禁止滑动
        mBinding.viewPager.isUserInputEnabled = false
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onRequestSuccess() {
    }


    override fun onBindViewClick() {
        setOnClickNoRepeat {
        }
    }


    /**
     * 请求定位权限
     */
    private fun requestLocationPermission() {
        // Asks for coarse and fine location through XXPermissions with
        // PermissionDialogInterceptor. The callback passes a non-null fix's latitude and longitude
        // to getNearbyStationList and drops a null fix.
        XXPermissions.with(baseAct)
            .permission(Permission.ACCESS_COARSE_LOCATION)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .interceptor(PermissionDialogInterceptor())
            .request(object : AmapLocationPermission(
                baseAct,
                LocationCallback {
                    if (it != null) {
                        mViewModel.getNearbyStationList(
                            it.latitude,
                            it.longitude
                        )
                    }
                }

            ) {
                // The denied and granted paths both set the flag to true before the superclass
                // handles the result.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    isDisallowRequestPermission = true
                    super.onDenied(permissions, never)
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    isDisallowRequestPermission = true
                    super.onGranted(permissions, all)
                }
            })
    }




    /**
     * Pages 0 and 1 each re-apply their mode, so the shared TransportMode matches the visible page
     * every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (mBinding.viewPager.currentItem == 0) {
            TransportMode.setPrimaryModeByIndex(0)
        } else if (mBinding.viewPager.currentItem == 1) {
            TransportMode.setPrimaryModeByIndex(1)
        }

        //修改BANNER
        mViewModel.getBanner()
    }

    /**
     * Replaces the flag with whether both location permissions are granted right now, so any value
     * set during a request lasts only until the next pause.
     */
    override fun onPause() {
        super.onPause()
        // 记录当前请求权限的状态
        isDisallowRequestPermission = XXPermissions.isGranted(
            baseAct,
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * super.onEvent is not called, and the annotation silences that lint warning; other event
     * types fall through with no effect.
     */
    @SuppressLint("MissingSuperCall")
    override fun onEvent(event: Any?) {
        when {
            event is EventMessage.RideCode -> {
                if (TextUtils.isEmpty(event.identityName)) {
                    return
                }

                // Known codes map to their label, and any other non-empty code keeps the default.
                // For example, "STUDENT" gives "学生码", while "TEACHER" stays "推荐".
                var identityName = "推荐"
                when (event.identityName) {
                    "SOLDIER" -> { //军人
                        identityName = "军人码"
                    }

                    "STUDENT" -> { //学生
                        identityName = "学生码"
                    }

                    "OLD" -> { //--老年人
                        identityName = "老人码"
                    }

                    "DISABLED" -> {  //残疾人
                        identityName = "残疾人码"
                    }
                }
                // Only entry 0 changes; notifyDataSetChanged makes the navigator rebuild its
                // titles through getTitleView.
                tabTitles!![0] = identityName
                commonNavigator?.adapter?.notifyDataSetChanged()
            }
            event is EventMessage.SwitchMainTab.SubTab -> {
                // With two pages, index 2 or higher returns without touching the mode. Otherwise
                // the event follows onTabClick's mode-then-page order, but without the login
                // check.
                if (event.index >= mSubFragmentList.size) {
                    return
                }
                TransportMode.setPrimaryModeByIndex(event.index)
                mBinding.viewPager.setCurrentItem(event.index, false)
            }
        }
    }

    /**
     * Adds ImmersionBar's title-bar top margin to ridingLl on top of the base configuration.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .titleBarMarginTop(mBinding.ridingLl)
    }

    /**
     * Returns the shared companion flag set by the last newInstance call.
     */
    override fun isStatusBarEnabled(): Boolean {
        return getMarginTop()
    }

}
