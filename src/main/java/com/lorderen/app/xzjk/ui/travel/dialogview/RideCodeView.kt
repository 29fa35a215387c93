/*
 * Binds the ride-code dialog layout: once DialogX calls onBind, it fills a ViewPager2 with one
 * code-page fragment, links a MagicIndicator title bar to it, then listens on EventBus for title
 * updates. The page fragment is picked once from the starting title, while the tab text can later
 * be replaced by an UpdateQrCodeTitle event. Views and the activity are stored in nullable fields
 * during onBind, so the other methods rely on it having run first. release must be called to drop
 * the fragments and the EventBus registration.
 */
package com.lorderen.app.xzjk.ui.travel.dialogview

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ui.main.carcode.dialog.DialogMetroStandardCodeFragment
import com.lorderen.app.xzjk.ui.main.carcode.dialog.DialogStandardCodeFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.CommonPagerIndicator
import com.lorderen.app.xzjk.widget.indicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.lorderen.trackbase.drawable.DrawableBuilder
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DensityUtils2
import com.blankj.utilcode.util.FragmentUtils
import org.greenrobot.eventbus.EventBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RideCodeView(private val lifecycle: Lifecycle, private var standCodeTitle: String) : OnBindView<CustomDialog>(R.layout.ride_code_dialog) {

    /**
     * The views and host activity below stay null until onBind assigns them, and the init methods
     * dereference them with !!.
     */
    var viewPager: ViewPager2? = null
    /**
     * Tab texts for the navigator; initTitles always rebuilds this as a one-entry list, so
     * getCount returns 1.
     */
    var titles: MutableList<String>? = null
    var navigator: CommonNavigator? = null
    var magicIndicator: MagicIndicator? = null
    var activity: AppCompatActivity? = null
    /**
     * Fragment instances that the pager adapter hands out unchanged and that release removes.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    // 乘车码各主题色
    var themeColor = ColorResolver.getColor(R.color._09B8AA)

    override fun onBind(dialog: CustomDialog?, v: View?) {
        // The activity must be set before initViewPager, whose adapter uses its
        // supportFragmentManager, and both views must be found before initNavigator binds them.
        activity = dialog!!.ownActivity as AppCompatActivity
        viewPager = v!!.findViewById(R.id.view_pager)
        magicIndicator = v.findViewById(R.id.magic_indicator)
        initViewPager()
        initNavigator()
        // Registered last, after the navigator exists, so a title event can call
        // notifyDataSetChanged on it.
        EventBus.getDefault().register(this)
    }

    fun initNavigator() {
        initTitles()
        navigator = CommonNavigator(activity)
        navigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ColorTransitionPagerTitleView(activity).apply {
                    // Normal and selected use the same color, so the title text does not change
                    // color when its page is selected.
                    normalColor = themeColor
                    selectedColor = themeColor
                    text = titles!![index]
                    textSize = 18f
                    setPadding(44, 0, 44, 6)
                    setOnClickListener {
                        // Index 1 is gated by DialogStandardCodeFragment.canGoRouteCode; when that
                        // is false the page stays put and the fragment's hint is shown as a toast.
                        if (index == 1) {
                            if (DialogStandardCodeFragment.canGoRouteCode) {
                                viewPager!!.currentItem = index
                            } else {
                                ToastHelper.show(DialogStandardCodeFragment.hint)
                            }
                        } else {
                            viewPager!!.currentItem = index
                        }
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = CommonPagerIndicator(context)
                indicator.drawableHeight = DensityUtils2.dp(3f)
                indicator.drawableWidth = DensityUtils2.dp(50f)
                indicator.setIndicatorDrawable(DrawableBuilder().color(themeColor).radius(10f))
                indicator.mode = 2
                return indicator
            }
        }
        magicIndicator!!.navigator = navigator
        ViewPager2Helper.bindViewPager2(magicIndicator, viewPager)
    }

    fun initTitles() {
        titles = arrayListOf(standCodeTitle)
    }

    fun initViewPager() {
        // The page type is decided only here, from the starting title; a later title event changes
        // the tab text but not this fragment.
        if ("乘车码".equals(standCodeTitle)) {
            fragments.add(DialogStandardCodeFragment.createFragment())
        } else {
            fragments.add(DialogMetroStandardCodeFragment.createFragment())
        }
        // createFragment returns the prebuilt instances from fragments rather than new ones, so
        // these are the same objects release removes.
        val adapter = object : FragmentStateAdapter(activity!!.supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        //设置ViewPager
        viewPager!!.offscreenPageLimit = fragments.size
        viewPager!!.adapter = adapter
        // Swiping is turned off, so pages change only through the title click handler.
        viewPager!!.isUserInputEnabled = false
    }


    /**
     * Must run when the dialog closes, since EventBus keeps a reference to every registered
     * subscriber until it is unregistered.
     */
    fun release() {
        for (fragment in fragments) {
            FragmentUtils.remove(fragment)
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivers on the main thread, so the navigator can be touched here; the Any? parameter
     * receives every posted event, so other types are filtered out below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(ev: Any?) {
        if (ev is EventMessage.UpdateQrCodeTitle) {
            val title = ev.title
            // A null title leaves the current tab text unchanged.
            if (title != null) {
                this.standCodeTitle = title
                initTitles()
                // After the list is rebuilt, the navigator asks getCount and getTitleView again
                // and shows the new text.
                navigator?.notifyDataSetChanged()
            }
        }
    }
}
