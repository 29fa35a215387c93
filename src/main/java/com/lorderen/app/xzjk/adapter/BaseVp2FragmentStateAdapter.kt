/*
 * Serves a fixed list of fragments to a ViewPager2, returning the element at each position and
 * using the list size as the page count.
 */
package com.lorderen.app.xzjk.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseVp2FragmentStateAdapter: FragmentStateAdapter {

    private var fragmentList: List<Fragment>? = null

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, fragmentList: List<Fragment>?) : super(fragmentManager, lifecycle) {
        this.fragmentList = fragmentList
    }

    /**
     * Leaves the list null, so createFragment and getItemCount throw on their !! when an adapter
     * built this way is used.
     */
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    override fun createFragment(i: Int): Fragment {
        return fragmentList!![i]
    }

    override fun getItemCount(): Int {
        return fragmentList!!.size
    }
}
