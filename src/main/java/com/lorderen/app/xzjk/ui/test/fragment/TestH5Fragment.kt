/*
 * A test page of buttons that open web pages, a native-to-JS test screen, local asset pages that
 * exercise JS-to-native APIs, and a scan-to-debug entry. initView shows a loading state and builds
 * the adapter at once. 800 ms later it fills mTestListData with name/code rows, pushes them to the
 * adapter and shows the content state. Each row's button switches on its integer code to decide
 * what to launch.
 */
package com.lorderen.app.xzjk.ui.test.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentAppTestBinding
import com.lorderen.app.xzjk.h5.H5Activity
import com.lorderen.app.xzjk.ui.test.TestNativeCallJsActivity
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mpaas.mriver.api.debug.MriverDebug
import java.util.ArrayList
import java.util.HashMap

class TestH5Fragment : BaseFragment<BaseViewModel, FragmentAppTestBinding>() {



    /**
     * Each row is a map with a String under "name" and an Int under "code". Only addItem writes
     * these keys, which is what lets the casts in convert hold.
     */
    private val mTestListData = ArrayList<HashMap<Any, Any>>()

    private var mAdapter: BaseQuickAdapter<HashMap<Any, Any>, BaseViewHolder>? = null

    /**
     * Appends without checking for duplicates, so adding the same code twice gives two buttons
     * that do the same thing.
     */
    private fun addItem(name: String, code: Int) {
        val item = HashMap<Any, Any>()
        item["name"] = name
        item["code"] = code
        mTestListData.add(item)
    }


    private fun initAdapter() {

        mAdapter = object :
            BaseQuickAdapter<HashMap<Any, Any>, BaseViewHolder>(R.layout.item_app_test, mTestListData) {

            // Binds one row. The label comes from "name", and the click listener reads "code" at
            // click time to choose the action. A code with no branch falls into the empty else,
            // and the click does nothing.
            override fun convert(holder: BaseViewHolder, item: HashMap<Any, Any>) {

                val btnTestItem = holder.getView<Button>(R.id.btnTestItem)
                btnTestItem.text = (item["name"] as String)
                btnTestItem.setOnClickListener {

                    when (item["code"] as Int) {

                        //打开百度 外网http
                        1000 -> H5Activity.launchForResult(mActivity, "http://www.baidu.com")

                        //打开百度 外网http  不展示标题栏
                        1001 -> H5Activity.launch(mActivity, "http://www.baidu.com", false)

                        //原生调js方法
                        1002 -> {
                            startActivity(Intent(context, TestNativeCallJsActivity::class.java))
                        }

                        //js调原生api:Page
                        1003 -> {
                            // The local asset pages open with no title bar, like 1001, on the DS
                            // bridge, whose web view carries the JSAPI_* objects they call.
                            H5Activity.launch(mActivity, "file:///android_asset/h5test/js-page.html", false, true)
                        }

                        //js调原生api:Device
                        1004 -> {
                            H5Activity.launch(mActivity, "file:///android_asset/h5test/js-device.html", false, true)
                        }

                        //js调原生api:Map
                        1005 -> {
                            H5Activity.launch(mActivity, "file:///android_asset/h5test/js-map.html", false, true)
                        }

                        //js调原生api:Media
                        1006 -> {
                            H5Activity.launch(mActivity, "file:///android_asset/h5test/js-media.html", false, true)
                        }

                        //js调原生api:User
                        1007 -> {
                            H5Activity.launch(mActivity, "file:///android_asset/h5test/js-user.html", false, true)
                        }


                        // 扫码调试
                        1008 -> {
                            // The scan-debug entry passes ActivityUtils' topmost activity to
                            // MriverDebug rather than mActivity.
                            MriverDebug.debugAppByScan(ActivityUtils.getTopActivity())
                        }


                        else -> {

                        }
                    }
                }

            }
        }

        mBinding.rvTest.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mBinding.rvTest.adapter = mAdapter
    }

    override fun initView(savedInstanceState: Bundle?) {

        // initAdapter runs synchronously at the end of this method, while the list is filled only
        // in the delayed block, so mAdapter is already set when that block's !! runs.
        showLoadingUi()

        //模拟延迟800毫秒的耗时操作
        ThreadUtils.runOnUiThreadDelayed({

            // These codes must match the when branches in convert. Each code from 1000 to 1008 has
            // a branch.
            addItem("打开百度", 1000)
            addItem("打开百度(不展示标题栏)", 1001)
            addItem("原生调JSAPI", 1002)
            addItem("JSAPI-Page", 1003)
            addItem("JSAPI-Device", 1004)
            addItem("JSAPI-MAP", 1005)
            addItem("JSAPI-Media", 1006)
            addItem("JSAPI-User", 1007)
            addItem("扫码调试", 1008)

            //数据设置到列表中
            mAdapter!!.setList(mTestListData)

            //显示成功布局
            showSuccessUi()

        }, 800)

        initAdapter()
    }
}
