/*
 * Shows a title-bar fragment with no content of its own: it binds the empty layout and a
 * MineViewModel, and its view setup does nothing.
 */
package com.lorderen.app.xzjk.ui.main

import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseTitleBarFragment
import com.lorderen.app.xzjk.databinding.FragmentEmptyLayoutBinding
import com.lorderen.app.xzjk.ui.main.viewmodel.MineViewModel

class EmptyFragment : BaseTitleBarFragment<MineViewModel, FragmentEmptyLayoutBinding>() {

    companion object {
        fun newInstance(): EmptyFragment = EmptyFragment()
    }

    override fun initView(savedInstanceState: Bundle?) {

    }


}
