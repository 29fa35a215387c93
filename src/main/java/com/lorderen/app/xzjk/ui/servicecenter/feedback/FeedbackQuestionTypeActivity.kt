/*
 * Builds a tabbed screen of feedback question types from the problem configuration. initView
 * requests that configuration and stores the two class names passed in the intent. When
 * onRequestSuccess observes the result, each subclass of the "feedback" category adds a tab title
 * and a FeedbackQuestionFragment carrying those names. The pager adapter and then the tab
 * indicator are built only once at least one fragment exists.
 */
package com.lorderen.app.xzjk.ui.servicecenter.feedback

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lorderen.app.xzjk.adapter.BaseVp2FragmentStateAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityFeedbackQuestionTypeBinding
import com.lorderen.app.xzjk.ui.servicecenter.feedback.viewmodel.FeedbackQuestionTypeViewModel
import com.lorderen.app.xzjk.widget.indicator.ViewPager2Helper
import com.lorderen.app.xzjk.widget.indicator.LineNavigatorAdapterWithVp2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FeedbackQuestionTypeActivity :
    BaseActivity<FeedbackQuestionTypeViewModel, ActivityFeedbackQuestionTypeBinding>() {
    /**
     * Paired by index with fragmentListTitle: the tab at position i shows the title at i and the
     * fragment at i, so the two lists are always appended together.
     */
    private val fragmentList = mutableListOf<Fragment>()
    private val fragmentListTitle = mutableListOf<String>()
    private var mainClassName: String? = null
    private var subclassMainClassName: String? = null

    private fun initIndicatorAdapter() {
        mBinding.run {
            // The navigator reads its titles from the same list that fills the pager, so the tab
            // count matches the page count.
            val indicatorAdapter = LineNavigatorAdapterWithVp2(fragmentListTitle, vp)
            val commonNavigator =
                CommonNavigator(this@FeedbackQuestionTypeActivity).also { it.adapter = indicatorAdapter }
            tl.navigator = commonNavigator
            ViewPager2Helper.bindViewPager2(tl, vp)
        }
    }

    private fun initVpAdapter() {
        val adapter =
            BaseVp2FragmentStateAdapter(supportFragmentManager, lifecycle, fragmentList)
        // Keeps every page alive rather than only its neighbours. The size is at least 1 here
        // because initVpAdapter is called only for a non-empty list, and ViewPager2 rejects a
        // limit of 0.
        mBinding.vp.offscreenPageLimit = fragmentList.size
        mBinding.vp.adapter = adapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("问题类型")

        mViewModel.getProblemConfig()
        // These extras may be null. They are passed unchanged to every fragment built later in
        // onRequestSuccess.
        mainClassName = intent.getStringExtra("mainClassName")
        subclassMainClassName = intent.getStringExtra("subclassMainClassName")
    }

    override fun onRequestSuccess() {
        mViewModel.feedbackProblemSuccess.observe(this) {
            // Only the subclasses of the "feedback" category become tabs
            it.forEach { data ->
                if (data.mainClassName == "feedback")
                    data.subclass.forEach { list ->

                        fragmentListTitle.add(list.mainClassName)
                        FeedbackQuestionFragment.newInstance(
                            _data = list,
                            mainClassName = mainClassName,
                            subclassMainClassName = subclassMainClassName
                        ).also { frag ->
                            fragmentList.add(frag)
                        }
                    }
            }

            if (fragmentList.size > 0) {
                initVpAdapter()
                initIndicatorAdapter()
            }
        }
    }

}
