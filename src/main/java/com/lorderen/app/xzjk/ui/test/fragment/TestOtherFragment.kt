/*
 * A test page with a single button that creates the text-to-speech helper and speaks a
 * confirmation once its engine initializes. It uses the same delayed fill as the other test
 * fragments: a loading state, the adapter built at once, the row added 800 ms later, then the
 * content state. mTtsUtil keeps the latest TTSUtil so that the next click and onDestroyView can
 * shut it down.
 */
package com.lorderen.app.xzjk.ui.test.fragment

import android.os.Bundle
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentAppTestBinding
import com.lorderen.lib.mvvmhelper.base.BaseViewModel
import com.lorderen.trackbase.helper.TTSUtil
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.ArrayList
import java.util.HashMap

class TestOtherFragment : BaseFragment<BaseViewModel, FragmentAppTestBinding>() {

    private val mTestListData = ArrayList<HashMap<Any, Any>>()

    private var mAdapter: BaseQuickAdapter<HashMap<Any, Any>, BaseViewHolder>? = null

    /**
     * Holds at most one helper, and each click replaces it after shutting down the earlier one.
     */
    private var mTtsUtil: TTSUtil? = null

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

                    when (item["code"] as Int) {

                        //TTS
                        1000 -> {
                            // The variable is declared before construction so the init callback
                            // can reach the instance. If the callback ran before the constructor
                            // returned, ttsUtil would still be null, and the safe call would skip
                            // speaking.
                            var ttsUtil: TTSUtil? = null
                            ttsUtil = TTSUtil(ActivityUtils.getTopActivity(), object : TTSUtil.OnInitListener {
                                override fun onInitSuccess() {
                                    ttsUtil?.speak("初始化语音成功")
                                    LogUtils.e("TTS  TTSUtil  onInitSuccess 初始化语音成功")
                                }

                                override fun onInitFailure() {
                                    LogUtils.e("TTS  TTSUtil onInitFailure TTS引擎初始化失败")
                                }
                            })
                            // Shutting down the previous helper before storing the new one means
                            // repeated clicks leave only the newest engine held.
                            mTtsUtil?.shutdown()
                            mTtsUtil = ttsUtil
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

        showLoadingUi()

        //模拟延迟800毫秒的耗时操作
        ThreadUtils.runOnUiThreadDelayed({

            addItem("TTS语音", 1000)

            //数据设置到列表中
            mAdapter!!.setList(mTestListData)

            //显示成功布局
            showSuccessUi()

        }, 800)

        initAdapter()
    }

    override fun onDestroyView() {
        // Releases the helper before the base teardown, and clears the field so a later view
        // starts with no helper.
        mTtsUtil?.shutdown()
        mTtsUtil = null
        super.onDestroyView()
    }
}
