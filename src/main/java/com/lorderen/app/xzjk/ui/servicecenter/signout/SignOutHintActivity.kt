/*
 * Shows the account-cancellation notice screen: six fixed, numbered notice lines in a vertical
 * RecyclerView, plus a continue button. Pressing the button asks SignOutViewModel for the
 * cancellation checklist through cancelCheckList. onRequestSuccess observes cancelCheckListData,
 * and the result decides the next step. The user goes either to identity verification or to a
 * confirmation dialog that opens CloseServiceActivity.
 */
package com.lorderen.app.xzjk.ui.servicecenter.signout

import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivitySignOutHintBinding
import com.lorderen.app.xzjk.ext.showConfirmDialog
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.app.xzjk.ui.servicecenter.signout.viewmodel.SignOutViewModel
import com.lorderen.trackbase.helper.UserSession
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SignOutHintActivity : BaseActivity<SignOutViewModel, ActivitySignOutHintBinding>() {
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Read from the launching intent's "accessKey" extra, so it is null when the extra is absent.
     */
    private var accessKey: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        accessKey = intent.getStringExtra("accessKey")
        mBinding.tvPageName.setText("账号注销")
        mBinding.tvSubName.setText("请仔细阅读以下内容")
        // Rows reuse the item_new_version layout. On each bind, convert overrides the text colour
        // and sets the size to 14sp, so every row looks the same whatever the layout's defaults
        // are.
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_new_version) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val tvInfo = holder.getView<TextView>(R.id.tv_info)
                holder.setText(R.id.tv_info, item)
                    .setTextColor(R.id.tv_info, resources.getColor(R.color.black90))
                tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
            }
        }
        // setNewInstance makes this list the adapter's data directly.
        adapter!!.setNewInstance(
            mutableListOf(
                "1、您的账号信息、身份信息、用户权益等将从本系统中清除且无法恢复。",
                "2、交易记录将被清空且无法找回，请确保所有交易已完成且无未处理的纠纷。",
                "3、您的账户余额、优惠券、积分等将从本系统中清除且无法恢复。",
                "4、您当前手机号所关联的APP、及微信、支付宝渠道小程序将一并被注销。",
                "5、示例公交APP账号注销成功后，关联的第三方平台（如支付宝、示例公交服务微信小程序等）乘车服务功能将同步关闭～",
                "6、若您需再次使用本手机号在本APP中注册账号，请在注销后30天进行操作。但您的历史信息、权益、资产亦无法恢复。",
            )
        )
        mBinding.rvInfo.layoutManager = LinearLayoutManager(this)
        mBinding.rvInfo.adapter = adapter
        mBinding.btnContinue.setOnClickListener {
            //查询账户注销信息清单接口
            mViewModel.cancelCheckList()
        }
    }

    override fun onRequestSuccess() {
        // A null list and an empty list are handled the same way: both go straight to identity
        // verification with the masked mobile number and mode "CANCEL". A list with any entry asks
        // for confirmation first, then opens CloseServiceActivity.
        mViewModel.cancelCheckListData.observe(this) {
            if (it==null||it.isEmpty()) {
                IdentityAuthActivity.start(this, UserSession.getMaskedMobile(), "CANCEL")
            } else {
                showConfirmDialog(content = "确定申请账号注销?", confirmText = "确定", onConfirm = {
                    //注销服务
                    ActivityUtils.startActivity(CloseServiceActivity::class.java)
                }, cancelText = "取消")
            }
        }
    }
}
