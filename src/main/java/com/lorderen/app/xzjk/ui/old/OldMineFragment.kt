/*
 * Hosts the OldFragmentMineBinding layout with a plain BaseViewModel. create() is the way to get
 * an instance. No lifecycle override loads data, the click binding passes no views, and a Login
 * event matches without any action, so only the static layout is shown.
 */
package com.lorderen.app.xzjk.ui.old

import android.os.Bundle
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.OldFragmentMineBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat

class OldMineFragment : BaseFragment<BaseViewModel, OldFragmentMineBinding>() {

    companion object {
        /**
         * Returns a new instance with no arguments.
         */
        fun create(): OldMineFragment {
            return OldMineFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(){
            //适老化
        }
    }

    override fun onRequestSuccess() {
    }

    override fun onResume() {
        super.onResume()

    }


    override fun onEvent(o: Any?) {
        when (o) {
            is EventMessage.Login -> {

            }
        }
    }


}
