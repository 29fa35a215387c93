/*
 * Hosts a travel screen whose lifecycle, click and event hooks are all empty, so its content comes
 * only from OldFragmentTravleBinding and BaseFragment.
 */
package com.lorderen.app.xzjk.ui.old

import android.os.Bundle
import android.view.View
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.OldFragmentTravleBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat

/**
 * 旅行
 */
class OldTravelFragment : BaseFragment<BaseViewModel, OldFragmentTravleBinding>() {

    companion object {
        /**
         * Builds a new instance with no arguments, so there is nothing to restore from a Bundle.
         */
        fun create(): OldTravelFragment {
            val fragment = OldTravelFragment()
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onBindViewClick() {
        setOnClickNoRepeat {

        }
    }


    /**
     * A Login event falls into its own branch, but that branch and every other one do nothing.
     */
    override fun onEvent(event: Any?) {
        when (event) {
            is EventMessage.Login -> {
            }
            else -> {
            }
        }
    }

    override fun onRequestSuccess() {

    }

    override fun onResume() {
        super.onResume()
    }

}
