/*
 * Empty-state page for the loading-state helper: onCreateView supplies the multi_empty layout.
 */
package com.lorderen.app.xzjk.widget.callback

import com.lorderen.app.xzjk.R
import com.lorderen.lib.mvvmhelper.loadsir.callback.Callback

class EmptyStateCallback : Callback() {

    override fun onCreateView(): Int {
        return R.layout.multi_empty
    }
}
