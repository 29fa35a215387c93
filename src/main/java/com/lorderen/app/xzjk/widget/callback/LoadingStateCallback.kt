/*
 * Gives the loading page: onCreateView names multi_loading, onViewCreate plays a GIF in its
 * anim_view, and onReloadEvent answers every reload tap with true.
 */
package com.lorderen.app.xzjk.widget.callback

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.lorderen.app.xzjk.R
import com.lorderen.lib.mvvmhelper.loadsir.callback.Callback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide

class LoadingStateCallback : Callback() {

    override fun onCreateView(): Int {
        return R.layout.multi_loading
    }

    /**
     * 执行Callback成功的回调
     */
    override fun onViewCreate(context: Context?, view: View) {
        // Glide.with needs a context; with null, no GIF is loaded and the image view keeps its
        // layout state.
        if (context != null) {
            Glide.with(context).asGif()
                .load(R.mipmap.multi_state_loading_ic)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view.findViewById<ImageView>(R.id.anim_view))
        }
    }

    override fun onReloadEvent(context: Context?, view: View?): Boolean {
        return true
    }

}
