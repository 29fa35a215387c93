/*
 * Declares an empty title-bar fragment bound to MineViewModel: newInstance only constructs it and
 * initView does nothing, so it adds no setup beyond BaseTitleBarFragment.
 */
package com.lorderen.app.xzjk.ui.main

import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseTitleBarFragment
import com.lorderen.app.xzjk.databinding.FragmentRidingEmptyBinding
import com.lorderen.app.xzjk.ui.main.viewmodel.MineViewModel

class RidingEmptyFragment : BaseTitleBarFragment<MineViewModel, FragmentRidingEmptyBinding>() {

    companion object {

        fun newInstance(): RidingEmptyFragment {
            return RidingEmptyFragment()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
    }

}
