/*
 * Shows a centered popup with a title, a message and a confirm button that dismisses it.
 */
package com.lorderen.app.xzjk.widget.view

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.lorderen.app.xzjk.R
import com.lxj.xpopup.core.CenterPopupView

class ShowSuccessPopup(context: Context) : CenterPopupView(context) {

    /**
     * Both texts are copied into the views only once, in onCreate, so they must be set before the
     * popup is created; later changes are not shown.
     */
    var title = ""
    var msg = ""

    constructor(context: Context, title: String,msg: String) : this(context) {
        this.msg = msg
        this.title = title
    }

    override fun getImplLayoutId(): Int {
        return R.layout.wigdet_success
    }

    override fun onCreate() {
        super.onCreate()
        val tv_title = findViewById<TextView>(R.id.tv_title)
        val tv_msg = findViewById<TextView>(R.id.tv_msg)
        tv_title.text = this.title
        tv_msg.text = this.msg

        findViewById<Button>(R.id.btn_sure).setOnClickListener { smartDismiss() }
    }
}
