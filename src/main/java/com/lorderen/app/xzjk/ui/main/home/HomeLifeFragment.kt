/*
 * Shows a row of category tabs above a pager with one life page per category. lazyLoadData and
 * onLoadRetry both request the categories with the fixed arguments "life" and "homeLife". Each
 * non-empty emission of categoryList rebuilds the tab titles and the pages from the same list, so
 * tab N and page N always belong to the same category. An empty list shows the empty state
 * instead.
 */
package com.lorderen.app.xzjk.ui.main.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentHomeLifeBinding
import com.lorderen.app.xzjk.ui.main.home.life.CommonLifeFragment
import com.lorderen.app.xzjk.ui.main.home.viewmodel.CommonLifeViewModel
import com.lorderen.app.xzjk.widget.indicator.ViewPager2Helper
import com.lorderen.app.xzjk.widget.indicator.LifeNavigatorAdapterWithVp
import com.lorderen.trackbase.util.ListUtils2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class HomeLifeFragment : BaseFragment<CommonLifeViewModel, FragmentHomeLifeBinding>() {
    companion object {
        fun create(): HomeLifeFragment {
            return HomeLifeFragment()
        }
    }

    /**
     * Holds one CommonLifeFragment per category, in category order, so page N lines up with tab
     * title N. initVp rebuilds it on each categoryList emission.
     */
    private val mSubFragmentList: MutableList<Fragment> = ArrayList()


    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun lazyLoadData() {
        setData()
    }

    override fun onRequestSuccess() {
        // The observer uses the fragment as its lifecycle owner, and every emission rebuilds both
        // the indicator and the pager from scratch.
        mViewModel.categoryList.observe(this) {
            if (ListUtils2.isNotEmpty(it)) {
                initTabIndicator()
                initVp()
            }else{
                showEmptyUi()
            }
        }
    }

    private fun setData() {
        mViewModel.queryListColumnCategory("life", "homeLife")
    }

    override fun onLoadRetry() {
        setData()
    }

    /**
     * A null name becomes an empty title rather than being dropped, so the tab count always equals
     * the page count built in initVp.
     */
    private fun initTabIndicator() {
        val tabTitleList: MutableList<String> = ArrayList()
        mViewModel.categoryList.value?.let {
            tabTitleList.addAll(it.map { data ->
                data.name ?: ""
            })
        }
        val magicIndicator: MagicIndicator = mBinding.magicIndicator
        val commonNavigator = CommonNavigator(activity)
        // The navigator adapter receives the pager so that tapping a tab can switch to its page.
        commonNavigator.adapter = LifeNavigatorAdapterWithVp(tabTitleList, mBinding.viewPager)
        magicIndicator.navigator = commonNavigator
        // Binding makes the indicator follow swipes on the pager.
        ViewPager2Helper.bindViewPager(magicIndicator, mBinding.viewPager)
    }

    private fun initVp() {
        mViewModel.categoryList.value?.let {
            mSubFragmentList.apply {
                clear()
                // A null category code is passed on as an empty string.
                addAll(it.map { data ->
                    CommonLifeFragment.newInstance(data.code ?: "")
                })
            }
        }
        mBinding.viewPager.adapter =
            object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return mSubFragmentList.size
                }

                override fun getItem(position: Int): Fragment {
                    // The pager calls getItem only for positions it does not already hold, so it
                    // returns the instances built above rather than new ones.
                    return mSubFragmentList[position]
                }

            }
        // The limit is set to the page count so no page is torn down while the user swipes. With 4
        // categories, all 4 pages stay created.
        mBinding.viewPager.offscreenPageLimit = mSubFragmentList.size

    }

    override fun onBindViewClick() {

    }
}
