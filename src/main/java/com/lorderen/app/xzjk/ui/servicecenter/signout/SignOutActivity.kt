/*
 * Shows a confirmation screen for closing the user's account. It lists two fixed notices in a
 * RecyclerView, and the button asks SignOutViewModel to apply the cancellation. Results arrive
 * through two LiveData streams observed in onRequestSuccess. After a successful cancellation, the
 * token, masked mobile and user are read before UserSession.logout is called, so the revoke
 * screen's result can either restore them or post a Logout event. The second stream handles
 * reloading user info: it either opens MainActivity or offers a retry or a fresh login.
 */
package com.lorderen.app.xzjk.ui.servicecenter.signout

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.R
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivitySignOutHintBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ext.showConfirmDialog
import com.lorderen.app.xzjk.ext.showRetryDialog
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity
import com.lorderen.app.xzjk.ui.servicecenter.signout.viewmodel.SignOutViewModel
import com.lorderen.trackbase.helper.UserSession
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SignOutActivity : BaseActivity<SignOutViewModel, ActivitySignOutHintBinding>() {
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    private var accessKey: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        accessKey = intent.getStringExtra("accessKey")
        mBinding.tvPageName.text = "账号注销"
        mBinding.tvSubName.text = "请再次确认是否要注销账号"
        // Each row reuses the item_new_version layout but sets tv_info to the black90 colour and
        // 14sp on every bind, whatever that layout declares.
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_new_version
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_info, item)
                    .setTextColor(R.id.tv_info, resources.getColor(R.color.black90))
                (holder.getView<View>(R.id.tv_info) as TextView).setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 14f
                )
            }
        }.apply { setNewInstance(mutableListOf("在您提交注销申请后您的账号将被暂时锁定。我们将在7天内审核并处理您的注销申请，在此期间您可随时撤回注销申请，您的账号信息将予以保留。",
            "超过30天后您的账号将自动注销，您的账号信息、权益、资产将无法恢复。"
        )) }

        mBinding.rvInfo.layoutManager = LinearLayoutManager(this@SignOutActivity)

        mBinding.rvInfo.adapter = adapter

        mBinding.btnContinue.text = "确定注销"

        // Each tap sends a new request, and its result comes back through applyCancelData,
        // observed in onRequestSuccess.
        mBinding.btnContinue.setOnClickListener {
            mViewModel.applyCancel(getString(ACCESS_KEY))
        }

    }

    override fun onRequestSuccess() {
        // Only a response with success set acts here; a failed response leaves the screen as it
        // is.
        mViewModel.applyCancelData.observe(this){
            if(it.success){
                //保存用户登录信息,然后注销用户
                val token = UserSession.getAuthToken()
                val phoneNo = UserSession.getMaskedMobile()
                val userInfo = UserSession.loadUser()
                //恢复账号时用到
                UserSession.logout()
                // Confirming keeps only MainActivity in the stack and opens the revoke screen on
                // top of it; cancelling posts Logout and starts MainActivity from this activity.
                showConfirmDialog("账号注销成功", "",
                    "确定", {
                        ActivityUtils.finishOtherActivities(MainActivity::class.java)
                        // This cast requires the top activity left after finishOtherActivities to
                        // be a BaseActivity; any other type throws ClassCastException.
                        val currentActivity = ActivityUtils.getTopActivity() as BaseActivity<*, *>
                        RevokeAccountCancelActivity.start(
                            currentActivity,
                            token,
                            callback = object : BaseActivity.ActivityResultCallback {
                                override fun onActivityResult(resultCode: Int, data: Intent?) {
                                    // Any result other than RESULT_OK, including a plain back
                                    // press, forces a logout; only RESULT_OK restores the token,
                                    // mobile and user saved above.
                                    if (resultCode != RESULT_OK) {
                                        //恢复账号不成功强制登出
                                        EventBus.getDefault().post(EventMessage.Logout())
                                    }else{
                                        //账号恢复成功 重新设置信息
                                        UserSession.saveAuthToken(token)
                                        UserSession.setFullMobile(phoneNo)
                                        UserSession.saveUser(userInfo)
                                    }
                                }

                            })
                    }, "取消"
                    , {
                        EventBus.getDefault().post(EventMessage.Logout())
                        MainActivity.start(this)
                    }, false)
            }
        }

        // A true value opens MainActivity. A false value offers to call getUserInfo again, whose
        // result returns to this same observer, or to clear the stack down to MainActivity and
        // open LoginActivity.
        mViewModel.getUserInfoData.observe(this){
            if(it){
                MainActivity.start(this)
            }else{
                //信息获取失败
                showRetryDialog(null, "获取用户信息失败,尝试重新获取？",
                    "重新获取", {
                        mViewModel.getUserInfo()
                    }, "重新登陆", {
                        ActivityUtils.finishOtherActivities(MainActivity::class.java)
                        LoginActivity.start(this)
                    },false)
            }
        }
    }

    companion object {
        const val ACCESS_KEY = "access_key"
        /**
         * The key is stored under ACCESS_KEY, and initView reads extras from the launching intent.
         */
        fun start(activity: BaseActivity<*, *>, accessKey: String) {
            activity.startActivity(Intent(activity, SignOutActivity::class.java).apply {
                putExtra(ACCESS_KEY, accessKey)
            })
        }
    }
}
