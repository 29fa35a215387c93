/*
 * Hosts the app's main screen: a ViewPager2 of tab fragments that cannot be swiped, driven by a
 * custom bottom bar. It shows either five standard tabs or a single page when UserSession.isOld()
 * holds. initView builds the layout, then replays the launch intent through onNewIntent to pick a
 * tab by fragment class, and starts policy, advert and upgrade checks. Cross-screen requests
 * arrive through onEvent and mostly become MainViewModel calls; onRequestSuccess wires that
 * model's LiveData results back into UserSession storage, dialogs or H5 screens. The pagerAdapter
 * field is shared by the init methods, onNewIntent and the tab switchers, so a tab can only be
 * chosen after a mode has been initialised.
 */
package com.lorderen.app.xzjk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.ariver.app.api.AppManager
import com.alibaba.ariver.kernel.common.RVProxy
import com.lorderen.app.payment.manager.EventManager
import com.lorderen.app.payment.manager.EventManager.AddBankCard
import com.lorderen.app.xzjk.adapter.CommonFragmentStateAdapter
import com.lorderen.app.xzjk.adapter.NavigationAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.ActivityMainBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.event.EventMessage.BicycleOrderDetail
import com.lorderen.app.xzjk.event.EventMessage.BicycleOrderList
import com.lorderen.app.xzjk.event.EventMessage.GetOffLineCode
import com.lorderen.app.xzjk.event.EventMessage.HomeUpdateService
import com.lorderen.app.xzjk.event.EventMessage.Login
import com.lorderen.app.xzjk.event.EventMessage.Logout
import com.lorderen.app.xzjk.event.EventMessage.ScanQrCode
import com.lorderen.app.xzjk.event.EventMessage.SwitchMainTab
import com.lorderen.app.xzjk.ext.showMessageDialog
import com.lorderen.app.xzjk.h5.BicycleH5Activity
import com.lorderen.app.xzjk.jsapi.CustomApiBridgeExtension
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.main.FindFragment
import com.lorderen.app.xzjk.ui.main.HomeFragment
import com.lorderen.app.xzjk.ui.main.MineFragment
import com.lorderen.app.xzjk.ui.main.RidingFragment
import com.lorderen.app.xzjk.ui.main.TravelFragment
import com.lorderen.app.xzjk.ui.old.OldHomeFragment
import com.lorderen.app.xzjk.ui.servicecenter.preference.PreferenceActivity
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.viewmodel.MainViewModel
import com.lorderen.app.xzjk.widget.navigation.BottomNavigationBar
import com.lorderen.lib.mvvmhelper.ext.getStringExt
import com.lorderen.trackbase.cache.ActivityLogin
import com.blankj.utilcode.util.AppUtils
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.config2.YouOnBikeUrls
import com.lorderen.trackbase.config2.GlobalState
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.helper.ClickGuard
import com.lorderen.trackbase.helper.EventTracker
import com.lorderen.trackbase.helper.TransportMode
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.helper.JsonUtils2
import com.lorderen.trackbase.util.ListUtils2
import com.lorderen.trackbase.util.StringResUtils
import com.lorderen.trackbase.upgrade.UpgradeManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.mpaas.mriver.api.debug.MriverDebug
import com.mpaas.mriver.api.engine.MriverEngine
import org.json.JSONObject

/**
 * Unchecked casts are suppressed for the Serializable-to-Class cast in onNewIntent.
 */
@Suppress("UNCHECKED_CAST")
class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(), NavigationAdapter.NavigationListener {

    /** ViewPager 适配器 */
    private var pagerAdapter: CommonFragmentStateAdapter<BaseFragment<*, *>>? = null

    /** 底部导航栏 */
    private var navigationBar: BottomNavigationBar? = null

    /** Observed forever, as a bike link may come while a mini program covers this screen; removed at destroy. */
    private val bicycleDetailObserver = Observer<String?> {
        // Each non-null value is appended to the bike detail base URL and opened in the H5 screen;
        // null emissions are ignored.
        it?.let { url -> BicycleH5Activity.start(this, YouOnBikeUrls.detailUrl + url) }
    }
    /**
     * Same as above, but appended to the bike record-list base URL.
     */
    private val bicycleListObserver = Observer<String?> {
        it?.let { url -> BicycleH5Activity.start(this, YouOnBikeUrls.recordListUrl + url) }
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        showMain()
    }

    /**
     * 显示主界面
     */
    private fun showMain() {
        // The bar is cached so that both modes and the tab switchers can reach it; old mode only
        // hides it.
        navigationBar = mBinding.navigationBar
        if (UserSession.isOld()) {
            initOldMode()
        } else {
            initStandardMode()
        }
        // Runs only after a mode has set pagerAdapter, so the launch intent's fragmentClass extra
        // can be mapped to a tab index; in old mode onNewIntent does nothing.
        onNewIntent(intent)
        registerJsApi()

        // Policy and advert fetches are skipped when offline and are not retried here; the upgrade
        // check runs either way.
        if (NetworkUtils.isConnected()) {
            mViewModel.getUserPolicy()
            mViewModel.getOpenAdvert()
        }
        UpgradeManager.launch(this)
    }

    /**
     * 显示标准模式
     */
    private fun showStandardMode() {
        // Rebuilds the five-tab pager from scratch, replacing any adapter that old mode set;
        // called from the ShowMode event.
        initStandardMode()
    }

    private fun initStandardMode() {
        //主页面tab需要的时候 用这几个字段
        TransportMode.setPrimaryModeByIndex(0)
        // Insertion order fixes the tab indices used everywhere else: 0 home, 1 travel, 2 riding,
        // 3 find, 4 mine.
        val adapter = CommonFragmentStateAdapter<BaseFragment<*,*>>(this, lifecycle)
        adapter.addFragment(HomeFragment.create())
        adapter.addFragment(TravelFragment.newInstance())
        adapter.addFragment(RidingFragment.newInstance(true))
        adapter.addFragment(FindFragment.newInstance())
        adapter.addFragment(MineFragment.newInstance())
        mBinding.vpHomePager.adapter = adapter
        pagerAdapter = adapter

        // 禁止滑动
        mBinding.vpHomePager.isUserInputEnabled = false

        // 限制页面数量
        mBinding.vpHomePager.offscreenPageLimit = pagerAdapter!!.itemCount

        // 给 ViewPager 设置适配器
        mBinding.vpHomePager.adapter = pagerAdapter

        // Records the selected page in GlobalState for other code to read; ViewPager2 calls this
        // for programmatic setCurrentItem as well as for bar-driven changes.
        mBinding.vpHomePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                GlobalState.mainTabPosition = position
            }
        })

        navigationBar?.visibility = View.VISIBLE
        mBinding.spaceBottom.visibility = View.VISIBLE
        navigationBar!!.setViewPager2(mBinding.vpHomePager)
        // Slot 2 has no title and uses the same QR icon in both the normal and the selected array;
        // all three arrays are indexed like the pager's five fragments.
        navigationBar!!.setTitles(
            arrayOf(
                this.getString(R.string.home_nav_index),
                this.getString(R.string.home_nav_travel),
                null,
                this.getString(R.string.home_nav_explore),
                this.getString(R.string.home_nav_me)
            )
        )
        navigationBar!!.setNormalIcons(
            intArrayOf(
                R.mipmap.tab_icon_home_d,
                R.mipmap.tab_icon_travel_d,
                R.mipmap.tab_qr_code,
                R.mipmap.tab_icon_explore_d,
                R.mipmap.tab_icon_mine_d
            )
        )
        navigationBar!!.setSelIcons(
            intArrayOf(
                R.mipmap.tab_icon_home,
                R.mipmap.tab_icon_travel,
                R.mipmap.tab_qr_code,
                R.mipmap.tab_icon_explore,
                R.mipmap.tab_icon_mine
            )
        )
        navigationBar!!.setOnTabClickListener(object : BottomNavigationBar.OnTabClickListener {
            // Returns true only for tab 1 when the user is not logged in, after opening the login
            // screen; every other tap returns false after sending the c_home_bottom_tab event with
            // the tapped index.
            override fun allowTabSelect(position: Int): Boolean {
                when (position) {
                    1 -> {
                        val loggedIn: Boolean = isLogin()
                        if (!loggedIn) {
                            LoginActivity.start(this@MainActivity)
                            return true
                        } else {
                            EventTracker.trackEvent("pv_travel")
                        }
                    }

                    3 -> EventTracker.trackEvent("pv_find")
                }

                // Example: tapping the find tab sends pv_find, then c_home_bottom_tab with
                // {"index":3}.
                val jsonObject = JSONObject()
                jsonObject.put("index", position)
                EventTracker.trackEventWithParams("c_home_bottom_tab", jsonObject)

                return false
            }
        })
        navigationBar!!.setCurrentPosition(0)
    }

    /**
     * Single-page layout: only OldHomeFragment is paged, and the bar and its spacer are hidden, so
     * the tab paths guarded by UserSession.isOld() skip it.
     */
    private fun initOldMode() {
        val adapter = CommonFragmentStateAdapter<BaseFragment<*,*>>(this, lifecycle)
        adapter.addFragment(OldHomeFragment.create())
        mBinding.vpHomePager.adapter = adapter
        pagerAdapter = adapter

        // 禁止滑动
        mBinding.vpHomePager.isUserInputEnabled = false

        // 限制页面数量
        mBinding.vpHomePager.offscreenPageLimit = pagerAdapter!!.itemCount

        // 给 ViewPager 设置适配器
        mBinding.vpHomePager.adapter = pagerAdapter


        navigationBar?.visibility = View.GONE
        mBinding.spaceBottom.visibility = View.GONE
    }

    /**
     * 显示old模式
     */
    private fun showOldMode() {
        initOldMode()
    }

    /**
     * 切换Fragment
     * 0首页  1出行  2乘车  3探索  4我的
     */
    private fun switchFragment(index: Int) {
        // -1 leaves the current page unchanged; any index outside 0..4 also falls through the when
        // without effect.
        if (index == -1) {
            return
        }
        when (index) {
            0, 2, 3, 4 -> {
                mBinding.vpHomePager.setCurrentItem(index, false)
                navigationBar?.setCurrentPosition(index)
            }

            // The travel tab needs a login; without one, the login screen opens and the page stays
            // where it was.
            1 -> {
                //出行
                val loggedIn: Boolean = isLogin()
                if (!loggedIn) {
                    LoginActivity.start(this)
                    return
                } else {
                    mBinding.vpHomePager.setCurrentItem(index, false)
                    navigationBar?.setCurrentPosition(index)
                }
                return
            }
        }
    }

    /**
     * The first press only shows the exit hint. A second press that ClickGuard counts as rapid
     * sends the task to the back.
     */
    override fun onBackPressed() {
        if (!ClickGuard.isRapidClick()) {
            ToastHelper.show(getStringExt(R.string.home_exit_hint))
            return
        }
        moveTaskToBack(false)
        // Exiting 300 ms later lets the move to the background happen before the process is torn
        // down.
        postDelayed({ AppUtils.exitApp() }, 300)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forever observers are not bound to the lifecycle, so they must be removed here, or the
        // model would keep this destroyed activity and keep starting screens from it.
        mViewModel.bicycleDetailParams.removeObserver(bicycleDetailObserver)
        mViewModel.bicycleListParams.removeObserver(bicycleListObserver)
        // Dropping the adapter and the tab listener releases the fragments and the anonymous
        // listener that references this activity.
        mBinding.vpHomePager.adapter = null
        navigationBar?.setOnTabClickListener(null)
    }

    override fun onEvent(`object`: Any?) {
        if (`object` is Login) {
            val loggedIn: Boolean = isLogin()
            if (loggedIn) {
                // Pushes the new auth token to the running mini program, then refreshes token,
                // parking, ride-code and preference data; an empty preference result later opens
                // PreferenceActivity.
                notifyLoginSuccess()
                mViewModel.getTokenConvert()
                mViewModel.getParkingToken()
                mViewModel.getStandardCodeInfo()
                mViewModel.getPreferenceSelected()
                EventTracker.trackEvent("event_login_success")

            }
        } else if (`object` is Logout) {
            UserSession.logout()
            // Clears the session and closes every other activity, leaving only this one; goLogin
            // decides whether the login screen follows.
            ActivityUtils.finishOtherActivities(MainActivity::class.java)
            if (`object`.goLogin) {
                LoginActivity.start(this)
            }
        } else if (`object` is SwitchMainTab) {
            switchFragment(`object`.index)
            val subTab = `object`.subTab
            if (subTab != null) {
                // Re-posting the sub-tab after 500 ms gives the just-selected page time to be
                // created and to receive it.
                Handler().postDelayed({ EventBus.getDefault().post(subTab) }, 500)
            }
        } else if (`object` is EventMessage.ShowMode) {
            // Mode 1 rebuilds the standard tabs and mode 2 the single old page; other values are
            // ignored.
            when (`object`.mode) {
                1 -> {
                    showStandardMode()
                    ToastHelper.show("已切换正常模式")
                }

                2 -> {
                    showOldMode()
                    ToastHelper.show("已切换敬老模式")
                }
            }
        } else if (`object` is ScanQrCode) {
                // Debug scans open the scanned URI in the mini-program debugger, write-off scans
                // pass the raw content as an order number, and other scan types are ignored.
                when (`object`.scanType) {
                    ScanQrCode.SCAN_TYPE_DEBUG_MINIPROGRAM -> {
                        val uri = Uri.parse(`object`.qrCodeContent)
                        MriverDebug.debugAppByUri(this, uri)
                    }

                    ScanQrCode.SCAN_TYPE_WRITE_OFF_ORDER -> {
                        val orderNo = `object`.qrCodeContent
                        mViewModel.writeOffOrder(orderNo)
                    }

                    else -> {}
                }

        } else if (`object` is GetOffLineCode) {
            // Offline codes are only refreshed for a logged-in user.
            val loggedIn: Boolean = isLogin()
            if (!loggedIn) return
            mViewModel.getStandardCodeInfo()
        } else if (`object` is EventManager.PayBtnClick) {
            val jsonObject = JSONObject()
            jsonObject.put("name", `object`.channelCode)
            EventTracker.trackEventWithParams("c_cashier_pay", jsonObject)
        }else if(`object` is AddBankCard){
            // The add-card page opens from whichever activity is on top, since this event may
            // arrive while another screen is in front.
            val act:Activity = ActivityUtils.getTopActivity()
            CommonJumpUtils.jumpToAppPage(act, "mpaas", "pages/my/pay/add")
        } else if (`object` is BicycleOrderDetail) {
            // Both bike events call bicycleAes: the detail event passes its QR code and "order",
            // the list event an empty code and "trip". Results come back through the two forever
            // observers.
            mViewModel.bicycleAes(`object`.adcode, `object`.rentLat, `object`.rentLong, `object`.qrCode, "order")
        } else if (`object` is BicycleOrderList) {
            mViewModel.bicycleAes(`object`.adcode, `object`.rentLat, `object`.rentLong, "", "trip")
        }
    }

    /**
     * Returns true when the page changed. Tab 1 without a login opens the login screen and returns
     * false; index 4 or any other value returns false without moving.
     */
    override fun onNavigationItemSelected(itemIndex: Int): Boolean {
        when (itemIndex) {
            0, 2, 3 -> {
                //首页、乘车、探索
                mBinding.vpHomePager.setCurrentItem(itemIndex, false)
            }
            1 -> {
                //出行
                val loggedIn: Boolean = isLogin()
                if (!loggedIn) {
                    LoginActivity.start(this)
                    return false
                } else {
                    mBinding.vpHomePager.setCurrentItem(itemIndex, false)
                    return true
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * The fragmentClass extra written by startFragment is mapped to a tab index, and
     * switchFragment then applies the same login rule as a tap.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (!UserSession.isOld()) {
            val adapter = pagerAdapter
            if (adapter != null) {
                //切换菜单
                val fragmentClass = getSerializable("fragmentClass") as Class<out BaseFragment<*, *>>?
                val index = adapter.getFragmentIndex(fragmentClass)
                switchFragment(index)
            }
        }
    }

    override fun onRequestSuccess() {

        mViewModel.jumpLogin.observe(this) {
        }

        // The raw result is stored even when null. An offline code is requested only when
        // rideStatus is "OPENED", a standardCodeId is present and the primary mode is "BUS".
        mViewModel.callBackStandardCodeInfo.observe(this) { data ->
            UserSession.saveRideInfo(JsonUtils2.toJson(data))
            if (data != null && !TextUtils.isEmpty(data.rideStatus)) {
                if (data.rideStatus == "OPENED") {
                    if (!TextUtils.isEmpty(data.standardCodeId)) {
                        if (StringResUtils.isEqual("BUS", TransportMode.getPrimaryMode())) {
                            mViewModel.getOfflineCode(data.standardCodeId, true)
                        }
                    }
                }
            }
        }

        mViewModel.callBackOfflineCode.observe(this) { data ->
            if (data != null) {
                // A missing isCityCode flag is treated as true.
                val isCityCode = data.isCityCode ?: true
                UserSession.saveOfflineCode(
                    JsonUtils2.toJson(data),
                    isCityCode
                )
            }
        }

        mViewModel.callBackMetroOfflineCode.observe(this) { data ->
            if (data != null) {
                UserSession.saveOfflineCodeMetro(JsonUtils2.toJson(data))
            }
        }

        // An empty preference list sends the user to choose preferences, with "home" as the
        // source.
        mViewModel.selectedList.observe(this) {
            if (ListUtils2.isEmpty(it)) {
                PreferenceActivity.start(this, "home")
            }
        }
        // A confirmed write-off shows a dialog that cannot be cancelled and asks the home screen
        // to refresh its services.
        mViewModel.directConfirm.observe(this){
            if (it){
                showMessageDialog("提示","核销成功！","确认", {}, cancelable = false)
                EventBus.getDefault().post(HomeUpdateService())
            }
        }

        // observeForever keeps these observers firing while the activity is stopped, unlike the
        // lifecycle-bound ones above; onDestroy removes them.
        mViewModel.bicycleDetailParams.observeForever(bicycleDetailObserver)

        mViewModel.bicycleListParams.observeForever(bicycleListObserver)
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground refreshes tokens and the ride code for logged-in users;
        // achievement and task collection with "09" is sent only in standard mode.
        if (NetworkUtils.isConnected() && isLogin()) {
            if (!UserSession.isOld() && UserSession.isLoggedIn()){
                mViewModel.sendAchievementCollect("09")
                mViewModel.sendTaskCollect("09")
            }
            mViewModel.getTokenConvert()
            mViewModel.getParkingToken()
            mViewModel.getStandardCodeInfo()
        }
        // Online users who are logged out get a pre-login attempt on every resume until it reports
        // success.
        if (NetworkUtils.isConnected() && !isLogin() && !ActivityLogin.getInstance(this).isPreLoginSuccess){
            ActivityLogin.getInstance(this).preLogin();
            LogUtils.iTag("jv_demo","preLogin");
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (!UserSession.isOld()) {
            // Only the standard layout saves its tab, under the same key that
            // onRestoreInstanceState reads.
            outState.putInt("fragmentIndex", mBinding.vpHomePager.currentItem)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A missing key yields 0, the home tab. Going through switchFragment means a restored
        // travel tab still requires a login, and any exception leaves the current tab as it is.
        try {
            if (!UserSession.isOld()) {
                val index = savedInstanceState.getInt("fragmentIndex")
                switchFragment(index)
            }
        } catch (e: Exception) {
        }
    }

    private fun registerJsApi() {
        // Registers the custom JS API extension with the mini-program engine so mini-program pages
        // can call it.
        MriverEngine.registerBridge(CustomApiBridgeExtension::class.java)
    }

    /**
     * 通知H5: 登录成功
     */
    private fun notifyLoginSuccess() {
        val params = com.alibaba.fastjson.JSONObject()
        params.put("authtoken", UserSession.getAuthToken())
        //先获取AppManager单例，用于获取Application下所有的应用容器
        val appManager = RVProxy.get(AppManager::class.java)
        if (appManager != null) {
            //在App容器中，根据appid获取唯一正在运行的AppContainer
            val app: com.alibaba.ariver.app.api.App? = appManager.findAppByAppId("1000000000000001")
            if (app != null) {
                MriverEngine.sendToRender(app.activePage, "bd_loginComplete", params, null)
            }
        }
    }

    /**
     * 主动跳转
     */
    private fun schemeJump() {
        // The stored scheme data is used once: it is opened as a URL, then cleared whether or not
        // it was set.
        if (App.schemeData != null) {
            val url = App.schemeData!!

         CommonJumpUtils.jumpToUrl(this, url.toString())
        }
        App.schemeData = null
    }

    companion object {
        /**
         * These keys equal the literal strings used in startFragment, onNewIntent and the saved
         * instance state.
         */
        private const val INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass"

        private const val INTENT_KEY_IN_FRAGMENT_INDEX = "fragmentIndex"

        /**
         * 跳转首页
         */
        @JvmOverloads
        fun start(context: Context) {
            // Uses the default HomeFragment class, so the home tab is selected.
            startFragment(context)
        }

        /**
         * 跳转指定fragment
         */
        @JvmOverloads
        fun startFragment(
            context: Context,
            fragmentClass: Class<out BaseFragment<*,*>>? = HomeFragment::class.java
        ) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("fragmentClass", fragmentClass)
            // A context that is not an activity has no task to join, so NEW_TASK is needed for
            // startActivity to succeed.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
