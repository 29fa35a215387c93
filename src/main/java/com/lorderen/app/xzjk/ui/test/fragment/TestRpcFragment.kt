/*
 * A test page whose only button opens TestListActivity through ActivityUtils. Like the other test
 * fragments, initView shows a loading state and builds the adapter over mTestListData right away.
 * After 800 ms it adds the row, refreshes the adapter and shows the content state.
 */
package com.lorderen.app.xzjk.ui.test.fragment

import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentAppTestBinding
import com.lorderen.app.xzjk.ui.test.TestListActivity
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.ArrayList
import java.util.HashMap

class TestRpcFragment : BaseFragment<BaseViewModel, FragmentAppTestBinding>() {


    /**
     * Each row maps "name" to the button label and "code" to the action id. addItem is the only
     * writer, so convert's casts to String and Int hold.
     */
    private val mTestListData = ArrayList<HashMap<Any, Any>>()

    private var mAdapter: BaseQuickAdapter<HashMap<Any, Any>, BaseViewHolder>? = null

    private fun addItem(name: String, code: Int) {
        val item = HashMap<Any, Any>()
        item["name"] = name
        item["code"] = code
        mTestListData.add(item)
    }


    private fun initAdapter() {

        mAdapter = object : BaseQuickAdapter<HashMap<Any, Any>, BaseViewHolder>(R.layout.item_app_test, mTestListData) {

            override fun convert(holder: BaseViewHolder, item: HashMap<Any, Any>) {

                val btnTestItem = holder.getView<Button>(R.id.btnTestItem)
                btnTestItem.text = (item["name"] as String)
                btnTestItem.setOnClickListener {

                    // Only code 1000 has an action, and any other code falls into the empty else.
                    when (item["code"] as Int) {

                        //列表页
                        1000 -> {
                            ActivityUtils.startActivity(TestListActivity::class.java)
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

        // The delayed block relies on initAdapter, called synchronously below, to have set
        // mAdapter before the 800 ms pass.
        showLoadingUi()

        //模拟延迟800毫秒的耗时操作
        ThreadUtils.runOnUiThreadDelayed({

            addItem("列表页", 1000)

            //数据设置到列表中
            mAdapter!!.setList(mTestListData)

            //显示成功布局
            showSuccessUi()

        }, 800)

        initAdapter()
    }
}
