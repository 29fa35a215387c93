package com.lorderen.app.xzjk.widget.callback

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.lorderen.app.xzjk.R
import com.lorderen.lib.mvvmhelper.loadsir.callback.Callback
import com.lorderen.trackbase.f9.c
import com.lorderen.trackbase.v3.a

class LoadingStateCallback : Callback() {

    override fun onCreateView(): Int {
        return R.layout.multi_loading
    }

    /**
     * 执行Callback成功的回调
     */
    override fun onViewCreate(context: Context?, view: View) {
        // With a null context this is skipped, and anim_view keeps what the layout sets.
        if (context != null) {
            a.j(context).x()
                .p(R.mipmap.multi_state_loading_ic)
                .s(c.a)
                .o1(view.findViewById<ImageView>(R.id.anim_view))
        }
    }

    /**
     * Returning true marks the reload event as handled here.
     */
    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return true
    }

}
