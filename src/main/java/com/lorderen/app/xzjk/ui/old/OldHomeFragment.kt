/*
 * Builds a home screen from three grids: a four-column top menu, a three-column function grid and
 * a two-column travel grid. initView wires the adapters, and the refresh layout asks OldViewModel
 * for data. onRequestSuccess observes the view model's LiveData and swaps new lists into the
 * adapters, which onResume fetches again each time. Every grid click checks
 * UserSession.isLoggedIn() first and opens LoginActivity when it is false. The close views clear
 * the mode flag, post ShowMode(1) and finish.
 */
package com.lorderen.app.xzjk.ui.old

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.TopMenuAdapter
import com.lorderen.app.xzjk.base.BaseTitleBarFragment
import com.lorderen.app.xzjk.databinding.OldFragmentHomeBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources
import com.lorderen.app.xzjk.model.data.SceneBean
import com.lorderen.app.xzjk.model.response.EcologyRspData
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.old.viewmodel.OldViewModel
import com.lorderen.app.xzjk.ui.setting.activity.SettingActivity
import com.lorderen.app.xzjk.ui.travel.custom.HorizontalPageLayoutManager
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.model.TravelItem
import com.gyf.immersionbar.ImmersionBar
import com.zhpan.bannerview.BannerViewPager

/**
 * 应用首页
 */
class OldHomeFragment : BaseTitleBarFragment<OldViewModel, OldFragmentHomeBinding>() {

    /**
     * banner视图
     */
    lateinit var bannerPager: BannerViewPager<BoothResourceRspDataBoothResources>

    /**
     * 应用功能列表适配器
     */
    var mOldFunctionAdapter: OldFunctionAdapter? = null
    /**
     * 顶部入口列表适配器
     */
    private val mTopMenuAdapter: TopMenuAdapter by lazy { TopMenuAdapter() }

    /**
     * Created in initTravelList, so it is null until initView has run.
     */
    var mOldTravelAdapter: OldTravelAdapter? = null
    /**
     * Copies the given entries in order, then appends "设置" and "更多服务", so the list always ends
     * with those two. For example, 4 entries become 6, with settings at index 4 and more services
     * at 5. A null or empty input yields just the two fixed entries.
     */
    private fun getFunctionData(functions: List<SceneBean>?): MutableList<SceneBean> {
        val list: MutableList<SceneBean> = ArrayList()
        if (functions != null && functions.isNotEmpty()) {
            for (function in functions) {
                list.add(function)
            }
        }
        val bean5 = SceneBean()
        bean5.name = "设置"
        list.add(bean5)
        val bean6 = SceneBean()
        bean6.name = "更多服务"
        list.add(bean6)
        return list
    }

    companion object {
        /**
         * Returns a new instance with no arguments or saved state.
         */
        fun create(): OldHomeFragment {
            return OldHomeFragment()
        }
    }
    /**
     * Must run before onRequestSuccess's observer fires, because that observer dereferences
     * mOldFunctionAdapter with !!.
     */
    private fun initFuctionList() {
        mOldFunctionAdapter = OldFunctionAdapter()
        mBinding.functionList.layoutManager = GridLayoutManager(
            baseAct, 3
        )
        mBinding.functionList.adapter = mOldFunctionAdapter
        // Chooses the action by position counted from the end, which matches the two entries
        // getFunctionData appends. With 6 items, position 5 opens the more-services page, 4 opens
        // settings, and 0 to 3 open item.pageUrl.
        mOldFunctionAdapter!!.onItemClickListener = object :
            OldFunctionAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, item: SceneBean, position: Int) {
                if (UserSession.isLoggedIn()) {
                    //最后一个点击事件为更多服务
                    if (mOldFunctionAdapter!!.data.size - 1 == position) {
                        CommonJumpUtils.jumpToAppPage(
                            baseAct, "mpaas", "pages/serve/serves/index"
                        )
                    } else if (mOldFunctionAdapter!!.data.size - 2 == position) {
                        // The settings entry also checks isLogin() and routes to login when it is
                        // false.
                        if (!isLogin()) {
                            LoginActivity.start(mActivity)
                            return
                        }
                        //倒数第二个为设置
                        SettingActivity.start(baseAct)
                    } else {
                        CommonJumpUtils.jumpToUrl(mActivity, item.pageUrl)
                    }
                } else {
                    LoginActivity.start(mActivity)
                }
            }
        }
        // Shows only the two fixed entries until the view model delivers the function list.
        mOldFunctionAdapter?.setNewInstance(getFunctionData(ArrayList()))
    }
    /**
     * Clicked items are cast to EcologyRspData, which holds because onRequestSuccess fills this
     * adapter only with that type.
     */
    private fun initTopMenu() {
        mBinding.rvTopMenu.adapter = mTopMenuAdapter
        HorizontalPageLayoutManager(1, 4)
        mBinding.rvTopMenu.layoutManager = GridLayoutManager(
            baseAct, 4
        )
        //顶部入口列表点击事件
        mTopMenuAdapter.setOnItemClickListener { adapter, _, i ->
            if (UserSession.isLoggedIn()) {
                //跳转应用
                val item = adapter.data[i] as EcologyRspData
                CommonJumpUtils.jumpToUrl(baseAct, item.pagePath)
            } else {
                LoginActivity.start(mActivity)
            }
        }
    }
    /**
     * The list holds zone2 before zone1, so "出行计划" shows first and "附近站点" second.
     */
    private fun initTravelList() {
        mOldTravelAdapter = OldTravelAdapter()
        mBinding.travelList.layoutManager = GridLayoutManager(
            baseAct, 2
        )
        mBinding.travelList.adapter = mOldTravelAdapter

        val zone1 = TravelItem()
        zone1.setIcon(R.mipmap.old_travel_near)
        zone1.setTitle("附近站点")

        val zone2 = TravelItem()
        zone2.setIcon(R.mipmap.old_travel_plan)
        zone2.setTitle("出行计划")

        val list: MutableList<TravelItem> = ArrayList()
        list.add(zone2)
        list.add(zone1)
        mOldTravelAdapter!!.setOnItemClickListener(object :
            OldTravelAdapter.ItemClickListener<TravelItem> {
            override fun onItemClick(view: View?, item: TravelItem) {
                if (UserSession.isLoggedIn()) {
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        // The match is on the exact title strings set above; any other non-empty
                        // title does nothing.
                        when (item.getTitle()) {
                            "附近站点" -> {
                                CommonJumpUtils.jumpToAppPage(
                                    context as Activity,
                                    "mpaas",
                                    "pages/bus/live/index"
                                )
                            }

                            "出行计划" -> {
                                CommonJumpUtils.jumpToAppPage(
                                    baseAct, "mpaas", "pages/trip/plan/index"
                                )
                            }
                        }
                    }
                } else {
                    LoginActivity.start(mActivity)
                }
            }
        })
        // The listener is registered before the items are set.
        mOldTravelAdapter!!.setList(list)

    }


    override fun initView(savedInstanceState: Bundle?) {


        initTopMenu()
        initFuctionList()
        initTravelList()

        // Load-more is off, so only pull-to-refresh triggers a reload. The refresh indicator ends
        // at once rather than waiting for the request.
        mBinding.refresh.setEnableLoadMore(false)
        mBinding.refresh.setOnRefreshListener {
            mViewModel.getFunctionList()
            it.finishRefresh()
        }
    }

    override fun onBindViewClick() {
        // Both close views clear the flag with setOld(false), post ShowMode(1) on EventBus and
        // then finish.
        setOnClickNoRepeat(mBinding.oldHomeClose,mBinding.oldHomeTextClose){
            if (it==mBinding.oldHomeClose||it==mBinding.oldHomeTextClose){
                UserSession.setOld(false)
                EventBus.getDefault().post(EventMessage.ShowMode(1))
                finish()
            }
        }
            //适老化
    }

    /**
     * Observers use this fragment as owner. Each function result passes through getFunctionData,
     * which keeps settings and more services as the last two grid entries that the click handler
     * expects.
     */
    override fun onRequestSuccess() {
        //功能入口列表
        mViewModel.functionData.observe(this, { functions ->
            mOldFunctionAdapter!!.setNewInstance(
                getFunctionData(
                    functions as MutableList<SceneBean>
                )
            )
        })

        //顶部入口列表
        mViewModel.ecologyRspDataList.observe(this, { data ->
            if (data != null) {
                // Nulls are dropped into a new list. A null result leaves the top menu unchanged.
                val mList = ArrayList<EcologyRspData>()
                mList.addAll(data.filterNotNull())
                mTopMenuAdapter.setNewInstance(mList)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Both lists are re-requested each time the fragment resumes.
        mViewModel.getFunctionList()
        mViewModel.queryListEcology()
    }


    private fun initBanner() {
    }

    private fun setIndicatorStyle(mBanner: BannerViewPager<*>) {
    }

    /**
     * Adds the theme status bar colour and pushes the refresh layout below the status bar.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig().statusBarColor(R.color.theme_color)
            .titleBarMarginTop(mBinding.refresh)
    }

    override fun isStatusBarEnabled(): Boolean {
        //使用沉浸式
        return true
    }
    override fun onEvent(o: Any?) {
        when (o) {
            is EventMessage.Login -> {

            }
        }
    }

    override fun showSuccessUi() {
    }

    override fun showEmptyUi(message: String) {
    }

    override fun showErrorUi(message: String) {
    }



}
