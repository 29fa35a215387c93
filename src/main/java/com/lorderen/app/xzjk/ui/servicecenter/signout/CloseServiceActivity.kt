/*
 * Shows the checks that must pass before an account can be cancelled, and enables the commit
 * button only when they allow it. Each onResume asks PayChannelVM for the check list. Once a
 * request succeeds, the observer refills the adapter and recomputes the button state. Tapping an
 * item whose cancelable is false opens its url through CommonJumpUtils. The commit button starts
 * IdentityAuthActivity with the masked mobile number and "CANCEL".
 */
package com.lorderen.app.xzjk.ui.servicecenter.signout

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.adapter.CloseServiceAdapter
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityCloseServiceBinding
import com.lorderen.app.xzjk.model.data.CancelCheckResponse
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.viewmodel.PayChannelVM
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.app.xzjk.utils.RvUtils
import com.lorderen.trackbase.helper.UserSession

class CloseServiceActivity : BaseActivity<PayChannelVM, ActivityCloseServiceBinding>() {
    private var accessKey: String? = null
    private lateinit var closeServiceAdapter: CloseServiceAdapter

    /**
     * 根据列表状态计算按钮是否可点击
     * @return true:按钮启用（可点击），false:按钮禁用
     */
    private fun calculateButtonState(list: List<CancelCheckResponse>?): Boolean {
        // 场景1：后台接口返回空列表
        if (list.isNullOrEmpty()) return true

        // 场景2：判断列表中每个元素的cancelable
        val isAllCancelable = list.all { it.cancelable }
        // An empty or null list has already returned true, so this is reached only with items; for
        // example, flags [true, false] give false and the button stays disabled.
        return isAllCancelable
    }

    override fun initView(savedInstanceState: Bundle?) {
        accessKey = intent.getStringExtra("accessKey") ?: ""
        mBinding.tvPageName.text = "账号注销"
        closeServiceAdapter = CloseServiceAdapter()
        closeServiceAdapter.setOnItemClickListener { adapter, view, position ->
            val cancelable = closeServiceAdapter.data[position].cancelable
            val description = closeServiceAdapter.data[position].description
            val url = closeServiceAdapter.data[position].url

            // 未注销才可点击跳转
            if (!cancelable) {
                // Only items that still block cancellation lead anywhere; tapping an item that is
                // already cancelable does nothing.
                CommonJumpUtils.jumpToAppPage(this, "mpaas", url)
            }
        }
        RvUtils.createBuilder(getContext()).setLayoutManager(LinearLayoutManager(this@CloseServiceActivity))
            .setAdapter(closeServiceAdapter).attachTo(mBinding.rvService)

        mBinding.btnCommit.setOnClickListener {
            IdentityAuthActivity.start(this, UserSession.getMaskedMobile(), "CANCEL")
        }
    }

    override fun onResume() {
        super.onResume()
        // Requesting here reloads the checks every time the screen returns to the foreground,
        // including after coming back from a linked page.
        mViewModel.cancelCheckList()
    }

    override fun onRequestSuccess() {
        // Each emitted list replaces the adapter data as a whole, and a null list counts as empty,
        // so the button is enabled.
        mViewModel.cancelCheckListData.observe(this) { list ->
            closeServiceAdapter.setNewInstance(list?.toMutableList())
            // 根据列表状态计算按钮是否可点击
            // 列表为空 或者 列表数据中cancelable全部为true 则可点击
            val isButtonEnabled = calculateButtonState(list)
            mBinding.btnCommit.isEnabled = isButtonEnabled
        }
    }

    companion object {
        const val ACCESS_KEY = "access_key"

        /**
         * Puts the given accessKey into the intent under the ACCESS_KEY extra name before
         * launching.
         */
        fun start(activity: BaseActivity<*, *>, accessKey: String) {
            val intent = Intent(activity, CloseServiceActivity::class.java)
            intent.putExtra(ACCESS_KEY, accessKey)
            activity.startActivity(intent)
        }
    }
}
