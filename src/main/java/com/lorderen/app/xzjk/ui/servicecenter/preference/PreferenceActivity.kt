/*
 * Shows preference groups as multi-select lists, tracks how many items are picked, and submits the
 * picked ids through the view model. initView builds the adapter, starts the load with
 * getHomeService and reads the "from" extra. The observers registered in onRequestSuccess first
 * fill the adapter from preferenceList, then mark saved choices from selectedList. A true
 * addPreferenceResult posts an event and closes the screen. selectCount and from are shared
 * between the click handlers and the observers.
 */
package com.lorderen.app.xzjk.ui.servicecenter.preference

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.adapter.CommonSelectAdapter
import com.lorderen.app.xzjk.adapter.decoration.RecycleViewDivider
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityGetPreferenceBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ext.showConfirmDialog
import com.lorderen.app.xzjk.model.data.SelectBean
import com.lorderen.app.xzjk.model.request.AddPreferenceReq
import com.lorderen.app.xzjk.model.request.AddPreferenceReq.AddPreferenceBean
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.util.ListUtils2
import java.util.ArrayList

class PreferenceActivity : BaseActivity<PreferenceViewModel, ActivityGetPreferenceBinding>() {
    /**
     * Number of selected children shown on the confirm button; it is changed by one on each tag
     * click and recomputed whenever selectedList emits.
     */
    var selectCount = 0

    /**
     * Chooses the title, whether skip is visible, and whether confirming with nothing selected
     * asks first.
     */
    var from = HOME

    companion object {
        const val HOME = "home"
        const val SETTING = "setting"

        /**
         * The origin goes into the "from" extra; a null or missing value is read back as HOME in
         * initView.
         */
        fun start(activity: BaseActivity<*, *>, from: String?) {
            val intent = Intent(activity, PreferenceActivity::class.java)
            intent.putExtra("from", from)
            activity.startActivity(intent)
        }
    }

    private val listAdapter by lazy { CommonSelectAdapter() }

    private fun initAdapter() {
        mBinding.rvPreference.adapter = listAdapter
        mBinding.rvPreference.layoutManager = LinearLayoutManager(getContext())
        mBinding.rvPreference.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                com.lorderen.app.xzjk.R.drawable.list_item_driver_white, true
            )
        )
        mBinding.rvPreference.layoutManager = LinearLayoutManager(getContext())
        // Starts with an empty list so the adapter has data before the groups arrive.
        listAdapter.setNewInstance(ArrayList())

    }

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
        initData()
        // The count is adjusted rather than recounted; with 2 selected, a deselect gives 1 and the
        // label "确认（已选1个）", while 0 shows the plain label.
        listAdapter.setOnTagClickListener { select: Boolean ->
            if (select) {
                selectCount += 1
            } else {
                selectCount -= 1
                // Keeps the count from going negative if more deselects are reported than counted
                // selects.
                if (selectCount < 0) {
                    selectCount = 0
                }
            }
            if (selectCount > 0) {
                mBinding.btnCommit.text = "确认（已选${selectCount}个）"
            } else {
                mBinding.btnCommit.text = "确认"
            }
        }

        from = intent.getStringExtra("from") ?: HOME
        if (from == SETTING) {
            setLeftTitle("偏好设置")
            mBinding.tvSkip.visibility = View.INVISIBLE
        } else {
            setLeftTitle("欢迎回来")
            getTitleBar()?.setLeftIcon(null)
        }


    }

    override fun onBindViewClick() {
        mBinding.run {
            setOnClickNoRepeat(btnCommit, tvSkip) {
                if (it == btnCommit) {
                    // From home, an empty selection needs confirmation and then sends an empty
                    // list with false, like skip; from settings it goes to the else branch and
                    // sends an empty list with true.
                    if (selectCount == 0 && from == HOME) {
                        this@PreferenceActivity.showConfirmDialog(
                            "提示",
                            "选择偏好可提升您的出行体验",
                            "确定",
                            {
                                val req = AddPreferenceReq()
                                val list: MutableList<AddPreferenceBean> = ArrayList()
                                req.list = list
                                mViewModel.addPreference(req, false)
                            },
                            "取消",
                            {}
                        )
                    } else {
                        val req = AddPreferenceReq()
                        val list = ArrayList<AddPreferenceBean>()
                        // Each selected child becomes a request item, mapping key to id and
                        // parentKey to typeId.
                        listAdapter.selectData.forEach { bean ->
                            val bean1 = AddPreferenceBean()
                            bean1.id = bean.key
                            bean1.typeId = bean.parentKey
                            list.add(bean1)
                        }
                        req.list = list
                        mViewModel.addPreference(req, true)
                    }
                } else if (it == tvSkip) {
                    val req = AddPreferenceReq()
                    req.list = ArrayList()
                    mViewModel.addPreference(req, false)
                }
            }
        }
    }

    override fun onRequestSuccess() {
        // Each group becomes a multi-select bean keyed by typeId whose children list is never
        // null; its children are keyed by preferenceId, carry typeId as parentKey and start
        // unselected.
        mViewModel.preferenceList.observe(this) { list ->
            val result = ArrayList<SelectBean>()
            list.forEach {
                val bean = SelectBean()
                bean.name = it.name
                bean.key = it.typeId
                bean.isMulti = true
                bean.children = ArrayList()
                if (ListUtils2.isNotEmpty(it.preferenceList)) {
                    val children: MutableList<SelectBean> = ArrayList()
                    it.preferenceList!!.forEach {it2->
                        val child = SelectBean()
                        child.name = it2.name
                        child.key = it2.preferenceId
                        child.parentKey = it2.typeId
                        child.isSelected = false
                        children.add(child)
                    }
                    bean.children.addAll(children)
                }
                result.add(bean)
            }
            listAdapter.setNewInstance(result)
        }

        // Saved ids go into a set and every child already in the adapter is checked against it, so
        // the count is rebuilt from scratch; with saved {a, b} and children a and c, only a is
        // selected and the count is 1.
        mViewModel.selectedList.observe(this) { list ->
            val select = mutableSetOf<String>()
            var count = 0
            list.forEach {
                it.preferenceId?.let { id ->
                    select.add(id)
                }
            }
            listAdapter.data.forEach {
                it.children?.forEach {data->
                    if (select.contains(data.key)) {
                        data.isSelected = true
                        count++
                    } else {
                        data.isSelected = false
                    }
                }
            }
            selectCount = count
            if (selectCount == 0) {
                mBinding.btnCommit.text = "确认"
            } else {
                mBinding.btnCommit.text = "确认（已选${selectCount}个）"

            }
            // isSelected is changed in place on existing beans, so the whole list is redrawn.
            listAdapter.notifyDataSetChanged()
        }

        // A false result leaves the screen open and posts nothing.
        mViewModel.addPreferenceResult.observe(this) {
            if (it) {
                EventBus.getDefault().post(EventMessage.AddPreferenceSuccess())
                finish()
            }
        }
    }


    /**
     * Starts loading the data that the observers in onRequestSuccess turn into list items.
     */
    private fun initData() {
        mViewModel.getHomeService()
    }


}
