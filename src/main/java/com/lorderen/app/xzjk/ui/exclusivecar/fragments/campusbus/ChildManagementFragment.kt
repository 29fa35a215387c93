/*
 * Shows a refreshable, pageable list of child records for the campus bus and handles each row's
 * order, delete and edit actions. Pull-to-refresh and load-more call the view model's
 * getCampusChildList with true or false. The results come back through LiveData observers
 * registered in onRequestSuccess, which fill the adapter and switch the empty-state view. Deleting
 * goes through a confirm popup that saves the row's position and id in deletePosition and
 * deleteId, and the delete observer reads them back when the server answers. Ordering first asks
 * the view model to check the school, and its success or failure LiveData then opens the page or
 * shows a toast.
 */
package com.lorderen.app.xzjk.ui.exclusivecar.fragments.campusbus

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.adapter.CampusBusChildAdapter
import com.lorderen.app.xzjk.base.BaseFragment
import com.lorderen.app.xzjk.databinding.FragmentChildManagementBinding
import com.lorderen.app.xzjk.model.response.CampusChildListResponse
import com.lorderen.app.xzjk.ui.exclusivecar.viewmodel.CampusBusViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnItemClick
import com.lorderen.lib.mvvmhelper.ext.loadListError
import com.lorderen.lib.mvvmhelper.ext.loadListSuccess
import com.lorderen.lib.mvvmhelper.ext.loadMore
import com.lorderen.lib.mvvmhelper.ext.refresh
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.lib.mvvmhelper.util.decoration.SpaceItemDecoration
import com.lorderen.trackbase.crypto.CryptoUtils
import com.lorderen.trackbase.config2.AppConstants
import com.lorderen.trackbase.errors.LoadStatusEntity
import com.lorderen.trackbase.helper.EventTracker
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.util.AppContext
import com.lorderen.trackbase.util.DensityUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import org.json.JSONObject
import java.net.URLEncoder

class ChildManagementFragment : BaseFragment<CampusBusViewModel, FragmentChildManagementBinding>() {

    /**
     * Created lazily, on first use in initChildrenRv, and shared by the list, the click listener
     * and the observers.
     */
    private val campusBusChildAdapter by lazy {
        CampusBusChildAdapter()
    }
    /**
     * Set only when the user confirms a deletion; the position and id are both kept because the
     * list can be reloaded between the request and its answer.
     */
    var deletePosition = 0
    var deleteId = ""


    companion object {
        fun create(): ChildManagementFragment {
            return ChildManagementFragment()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        initRefresh()
        initChildrenRv()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again with hide/show does not call onResume, so the first page is
        // reloaded here.
        if (!hidden) {
            onLoadRetry()
        }
    }

    private fun initChildrenRv() {
        mBinding.smart.smartRecycler.adapter = campusBusChildAdapter
        mBinding.smart.smartRecycler.setOnItemClick(campusBusChildAdapter) { _, _, _ ->
        }
        mBinding.smart.smartRecycler.layoutManager = LinearLayoutManager(
            baseAct, LinearLayoutManager.VERTICAL, false
        )
        mBinding.smart.smartRecycler.addItemDecoration(
            SpaceItemDecoration(
                0,
                DensityUtils2.dp2px(10f),
                false
            )
        )
        // Only clicks on these three child views reach the listener below.
        campusBusChildAdapter.addChildClickViewIds(
            R.id.tv_order,
        )
        campusBusChildAdapter.addChildClickViewIds(
            R.id.tv_delete,
        )
        campusBusChildAdapter.addChildClickViewIds(
            R.id.tv_edit,
        )
        campusBusChildAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int,
            ) {
                // The position indexes the adapter's data, and the cast assumes every item is a
                // CampusChildListResponse.
                val item = (campusBusChildAdapter.data[position] as CampusChildListResponse)
                if (view.id == R.id.tv_order) {
                    // The child's name is decrypted and sent, URL-encoded, as the
                    // studentId query value.
                    val decodedKey: String =
                        CryptoUtils.decrypt(AppConstants.decodedValue, item.name)
                    // URLEncoder with UTF-8 turns spaces into '+' and non-ASCII characters into
                    // percent-escaped bytes, so text such as a Chinese school name fits in the
                    // query string; id and photo are concatenated unchanged.
                    val url = ("pages/bus/customization/form?id=" + item.id + "&sex=" + URLEncoder.encode(
                        item.sex,
                        "UTF-8"
                    ) + "&schoolName=" + URLEncoder.encode(
                        item.schoolName,
                        "UTF-8"
                    ) + "&photo=" + item.photo + "&studentId=" + URLEncoder.encode(
                        decodedKey,
                        "UTF-8"
                    ))
                    // Nothing opens here; the url is passed along, and the page opens only when
                    // verifyValidSchoolJumpContent emits it in onRequestSuccess.
                    mViewModel.verifyValidSchool(item.schoolName, url)
                    val trackBuilder = JSONObject()
                    trackBuilder.put("name", "发起定制")
                    EventTracker.trackEventWithParams("c_transit_button", trackBuilder)

                } else if (view.id == R.id.tv_delete) {

                    // The popup is 80% of the screen width, so a 1080 px screen gives 864 px. The
                    // delete request runs only from the confirm lambda, but the tracking event
                    // below fires as soon as the popup is shown, whether or not the user confirms.
                    XPopup.Builder(context)
                        .maxWidth((AppContext.getScreenWidth() * 0.8).toInt())
                        .asConfirm(
                            null,
                            "确定删除这条子女数据吗？",
                            null,
                            null,
                            {
                                // These are saved for the deleteCampusBusChild observer, which
                                // uses them to find the row to remove.
                                deleteId = item.id
                                deletePosition = position
                                mViewModel.deleteCampusBusChild(item.id)
                            },
                            null,
                            false,
                            R.layout.popup_confirm
                        ).show()
                    val trackBuilder = JSONObject()
                    trackBuilder.put("name", "删除")
                    EventTracker.trackEventWithParams("c_transit_button", trackBuilder)
                } else if (view.id == R.id.tv_edit) {
                    CommonJumpUtils.jumpToAppPage(
                        mActivity,
                        "mpaas",
                        "pages/bus/customization/kids?id=" + item.id + "&isEdit=true"
                    )
                    val trackBuilder = JSONObject()
                    trackBuilder.put("name", "编辑")
                    EventTracker.trackEventWithParams("c_transit_button", trackBuilder)
                }
            }

        })
    }

    private fun initRefresh() {
        mBinding.smart.smartRefresh.refresh({
            // Passing true reloads from the first page; the load-more call below passes false to
            // fetch the next page.
            mViewModel.getCampusChildList(true)
        }).loadMore({
            mViewModel.getCampusChildList(false)
        })
    }

    /**
     * Intentionally empty: loading is triggered from onResume and onHiddenChanged through
     * onLoadRetry.
     */
    override fun lazyLoadData() {

    }

    override fun onResume() {
        super.onResume()
        onLoadRetry()
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Failures are told apart by requestCode. A list failure goes to loadListError so the
        // refresh layout leaves its loading state, a delete failure only shows the server message,
        // and any other code is ignored.
        if (loadStatus.requestCode == "xuzhou-biz-server/api/school-custom-bus/student") {
            campusBusChildAdapter.loadListError(loadStatus, mBinding.smart.smartRefresh)
        } else if (loadStatus.requestCode == "xuzhou-biz-server/api/school-custom-bus/studentRemove") {
            ToastHelper.show(loadStatus.errorMessage)
        }
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(
            mBinding.btnAddChild, mBinding.tvHint, mBinding.btnAddChild2
        ) {
            // Both add buttons open the same blank child form; the reminder hint has its own
            // branch below.
            if (it == mBinding.btnAddChild || it == mBinding.btnAddChild2) {
                CommonJumpUtils.jumpToAppPage(
                    mActivity,
                    "mpaas",
                    "pages/bus/customization/kids"
                )
                val trackBuilder = JSONObject()
                trackBuilder.put("name", "添加子女")
                EventTracker.trackEventWithParams("c_transit_button", trackBuilder)
            }
            if (it == mBinding.tvHint) {
                CommonJumpUtils.jumpToAppPage(
                    mActivity,
                    "mpaas",
                    "pages/bus/customization/setting"
                )
                val trackBuilder = JSONObject()
                trackBuilder.put("name", "提醒")
                EventTracker.trackEventWithParams("c_transit_button", trackBuilder)
            }
        }
    }

    override fun onRequestSuccess() {
        // The fragment is the lifecycle owner, so updates stop while it is not active. The empty
        // state is checked only on refresh pages, because an empty load-more page does not mean
        // the whole list is empty.
        mViewModel.campusChildListResponse.observe(this) {
            campusBusChildAdapter.loadListSuccess(it, mBinding.smart.smartRefresh)
            if (it.isRefresh()) {
                if (it.isEmpty()) {
                    mBinding.childEmpty.emptyTitle.text = "暂无添加"
                    mBinding.childEmpty.emptyMessage.text = "您还未录入您的子女信息～"
                    mBinding.childEmptyLl.visibility = View.VISIBLE
                    // The bottom add button is hidden while the empty view is shown.
                    mBinding.btnAddChild.visibility = View.GONE
                } else {
                    mBinding.childEmptyLl.visibility = View.GONE
                    mBinding.btnAddChild.visibility = View.VISIBLE
                }
            }
        }
        mViewModel.deleteCampusBusChild.observe(this) {
            ToastHelper.show("删除成功")
            // The row is removed only if the item at the saved position still has the saved id.
            // For example, if position 3 with id "x" was deleted but a refresh in between left two
            // rows, 3 < 2 fails and nothing is removed. If a different child now sits at position
            // 3, its id does not match and that row is kept.
            if (deletePosition < campusBusChildAdapter.data.size &&
                (campusBusChildAdapter.data[deletePosition] as CampusChildListResponse).id == deleteId) {
                campusBusChildAdapter.removeAt(deletePosition)
            }
            // The empty state is checked after every successful delete, even when no row was
            // removed.
            if (campusBusChildAdapter.data.isEmpty()) {
                mBinding.childEmpty.emptyTitle.text = "暂无添加"
                mBinding.childEmpty.emptyMessage.text = "您还未录入您的子女信息～"
                mBinding.childEmptyLl.visibility = View.VISIBLE
                mBinding.btnAddChild.visibility = View.GONE
            } else {
                mBinding.childEmptyLl.visibility = View.GONE
                mBinding.btnAddChild.visibility = View.VISIBLE
            }
        }
        // This receives the url built in the order branch once the school check succeeds; on
        // failure the next observer shows the message instead.
        mViewModel.verifyValidSchoolJumpContent.observe(this) {
            CommonJumpUtils.jumpToAppPage(
                mActivity,
                "mpaas",
                it
            )
        }
        mViewModel.verifyValidSchoolJumpFail.observe(this) {
            ToastHelper.show(it)
        }
    }

    /**
     * Always reloads from the first page; it is called from onResume and when the fragment is
     * shown again.
     */
    override fun onLoadRetry() {
        mViewModel.getCampusChildList(true)
    }
}
