/*
 * Lets native buttons call JavaScript handlers inside a WebView page loaded from app assets.
 * initView loads the page, builds the button entries as name/code maps, then creates the adapter.
 * The adapter's convert binds each map to a button whose click uses its code to check for a
 * handler or call one with fixed arguments. Each JavaScript result is shown in a message dialog.
 */
package com.lorderen.app.xzjk.ui.test

import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityTestNativeCallJsBinding
import com.lorderen.app.xzjk.ext.showMessageDialog
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 描述　: 原生调用webview中的JSAPI
 */
class TestNativeCallJsActivity :
    BaseActivity<BaseViewModel, ActivityTestNativeCallJsBinding>() {

    /**
     * Stays null until initAdapter runs.
     */
    private var mAdapter: BaseQuickAdapter<HashMap<Any, Any>, BaseViewHolder>? = null
    /**
     * The adapter holds this list by reference, so entries are added before initAdapter to appear
     * without a refresh notification.
     */
    private val mTestListData: ArrayList<HashMap<Any, Any>> = ArrayList()

    /**
     * The name must be a String and the code an Int, because convert casts them back to those
     * types.
     */
    private fun addItem(name: String, code: Int) {
        mTestListData.add(HashMap<Any, Any>().apply {
            this["name"] = name
            this["code"] = code
        })
    }

    private fun initAdapter() {
        mAdapter =
            object : BaseQuickAdapter<HashMap<Any, Any>, BaseViewHolder>(
                R.layout.item_app_test,
                mTestListData
            ) {
                override fun convert(holder: BaseViewHolder, item: HashMap<Any, Any>) {
                    val view = holder.getView<Button>(R.id.btnTestItem)
                    view.text = item["name"] as String
                    view.setOnClickListener {
                        // Codes 1 to 4 each select one call, and any other code does nothing.
                        val code = item["code"] as Int
                        when (code) {
                            1 -> {
                                // Only checks whether testAPI is registered on the page and
                                // reports the boolean as text.
                                mBinding.webview.hasJavascriptMethod("testAPI") {
                                    this@TestNativeCallJsActivity.showMessageDialog(
                                        message = if (it) "存在该JSAPI" else "不存在该JSAPI"
                                    )
                                }
                            }

                            // Calls testAPI with no arguments and shows whatever string it
                            // returns.
                            2 -> {
                                mBinding.webview.callHandler("testAPI") { value: String ->
                                    this@TestNativeCallJsActivity.showMessageDialog(message = value)
                                }
                            }

                            // Passes 3 and 4 as the arguments to addValueSyn and shows the
                            // returned string.
                            3 -> {
                                mBinding.webview.callHandler(
                                    "addValueSyn"/*action*/, arrayOf<Any>(
                                        3,
                                        4
                                    ) /*args*/
                                ) { value: String ->
                                    this@TestNativeCallJsActivity.showMessageDialog(message = value)
                                }
                            }

                            // Like code 3 but targets addValueAsyn and passes the second argument
                            // as the string "4" instead of a number.
                            4 -> {
                                mBinding.webview.callHandler(
                                    "addValueAsyn"/*action*/, arrayOf<Any>(
                                        3,
                                        "4"
                                    ) /*args*/
                                ) { value: String ->
                                    this@TestNativeCallJsActivity.showMessageDialog(message = value)
                                }
                            }
                        }
                    }
                }
            }
        mBinding.rvTest.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.rvTest.adapter = mAdapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("原生调用JSAPI")

        // Starts loading the page first, since the JavaScript handlers exist only after it has
        // loaded.
        mBinding.webview.loadUrl("file:///android_asset/h5test/native-call-js.html")

        addItem("testAPI 是否存在", 1)
        addItem("testAPI", 2)
        addItem("addValue-Syn 同步调用", 3)
        addItem("addValue-Async 异步调用", 4)

        initAdapter()
    }

}
