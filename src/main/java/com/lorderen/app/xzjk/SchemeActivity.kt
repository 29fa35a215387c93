/*
 * Handles an incoming deep link. It stores the intent data in App.schemeData and starts
 * MainActivity if MainActivity is not already in the stack. It then hands the URL to
 * CommonJumpUtils, clears the stored value and finishes.
 */
package com.lorderen.app.xzjk

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.blankj.utilcode.util.ActivityUtils

class SchemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.schemeData = intent.data
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            // 首页未打开
            MainActivity.startFragment(this)
        }
        schemeJump()
        finish()
    }

    private fun schemeJump() {
        if (App.schemeData != null) {
            CommonJumpUtils.jumpToUrl(this, App.schemeData!!.toString())
        }
        // The value is cleared whether or not a jump happened, so a later entry cannot replay the
        // old link.
        App.schemeData = null
    }
}
