/*
 * Settings screen that ties a personalized-push switch to a stored flag and sends taps on each row
 * to the account, agreement, help, update, about, logout, elder-mode and preference screens.
 * initView restores the switch before it attaches the listener, and onBindViewClick registers one
 * click handler for all rows. Logout asks for confirmation first. On confirm it clears the
 * UserSession, returns to MainActivity and posts an EventMessage.Logout on the default EventBus so
 * other subscribers can react. The companion start method is how other screens open this one.
 */
package com.lorderen.app.xzjk.ui.setting.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorderen.app.xzjk.MainActivity
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivitySettingBinding
import com.lorderen.app.xzjk.event.EventMessage
import com.lorderen.app.xzjk.ext.showConfirmDialog
import com.lorderen.app.xzjk.ui.old.OpenOrCloseOldActivity
import com.lorderen.app.xzjk.ui.servicecenter.accountinfo.AccountInfoPageActivity
import com.lorderen.app.xzjk.ui.servicecenter.faq.HelperCenterActivity
import com.lorderen.app.xzjk.ui.servicecenter.preference.PreferenceActivity
import com.lorderen.app.xzjk.ui.setting.viewmodel.SettingViewModel
import com.lorderen.app.xzjk.utils.CommonJumpUtils
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.agreement.AgreementUrls
import org.greenrobot.eventbus.EventBus
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.util.SpUtils
import com.blankj.utilcode.util.ActivityUtils
import com.mpaas.mriver.api.integration.Mriver

class SettingActivity : BaseActivity<SettingViewModel, ActivitySettingBinding>() {


    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("设置")
        getTitleBar()?.setLineVisible(false)
        // The listener is not attached yet, so restoring the saved state never writes back. The
        // value defaults to true when no flag has been stored.
        mBinding.switchPush.isChecked = SpUtils.getInstance().getBoolean("personalized_push", true)
        // Each toggle is saved at once under the same "personalized_push" key that the line above
        // reads.
        mBinding.switchPush.setOnCheckedChangeListener({ buttonView, isChecked ->
            SpUtils.getInstance().put("personalized_push", isChecked)
        })
    }


    /**
     * No work is done here when a request succeeds.
     */
    override fun onRequestSuccess() {

    }

    /**
     * 点击事件在这里初始化
     */
    override fun onBindViewClick() {
        // One shared handler serves all ten views, and the lambda receives the tapped view as it.
        setOnClickNoRepeat(
            mBinding.viewAccountInfo,
            mBinding.viewProtocol,
            mBinding.viewCollectedPersonalInformation,
            mBinding.viewSharedPersonalInformation,
            mBinding.viewUseHelp,
            mBinding.viewCheckUpdate,
            mBinding.viewAboutUs,
            mBinding.tvLogout,
            mBinding.oldChange,
            mBinding.viewPreferenceSetting
        ) {
            // Rows are matched against binding fields one by one. A view added to the list above
            // without a branch here is clickable but does nothing.
            if (it == mBinding.viewAccountInfo) {
                //账号资料
                ActivityUtils.startActivity(AccountInfoPageActivity::class.java)
            } else if (it == mBinding.viewProtocol) {
                //用户协议
                val appId = "mpaas"
                // The three agreement rows differ only in which AgreementUrls getter supplies the
                // URL. All three open it through CommonJumpUtils with the same appId.
                val url = AgreementUrls.protocolUrl()
                CommonJumpUtils.jumpToAppPage(this, appId, url)
            } else if (it == mBinding.viewCollectedPersonalInformation) {
                //个人信息收集清单
                val appId = "mpaas"
                val url = AgreementUrls.collectedPersonalInformationUrl()
                CommonJumpUtils.jumpToAppPage(this, appId, url)
            } else if (it == mBinding.viewSharedPersonalInformation) {
                //第三方个人信息共享清单
                val appId = "mpaas"
                val url = AgreementUrls.sharedPersonalInformationUrl()
                CommonJumpUtils.jumpToAppPage(this, appId, url)
            } else if (it == mBinding.viewUseHelp) {
                //使用帮助
                HelperCenterActivity.start(this)
            } else if (it == mBinding.viewCheckUpdate) {
                //检测新版本
                CheckUpdateActivity.start4(this)
            } else if (it == mBinding.viewAboutUs) {
                //关于我们
                val data = Bundle()
                // The page path travels in the Bundle under the "page" key. Mriver.startApp
                // receives the Bundle together with the fixed string passed second.
                data.putString("page", "/pages/my/about/index");
                Mriver.startApp(
                    this,  //appId
                    "1000000000000001",  //启动参数
                    data
                );

            } else if (it == mBinding.tvLogout) {
                //退出登录
                showConfirmDialog("确定退出登录吗", "", onConfirm = {
                    UserSession.logout()
                    MainActivity.startFragment(this)
                    EventBus.getDefault().post(EventMessage.Logout())
                }, cancelText = "取消", onCancel = {
                    //do nothing
                })

            } else if (it == mBinding.oldChange) {
                //养老模式
                if (UserSession.isOld()) {
                    // When elder mode is already on, the toggle screen opens with isOpen = true.
                    OpenOrCloseOldActivity.startForResult(
                        this,
                        isOpen = true
                    ) { resultCode, result ->
                        if (resultCode == Activity.RESULT_OK && result != null) {
                            // The settings screen closes only when the result is RESULT_OK with
                            // non-null data, so backing out of the toggle screen leaves it open.
                            finish()
                        }
                    }
                } else {
                    // This mirrors the branch above with isOpen = false and closes this screen
                    // under the same result check.
                    OpenOrCloseOldActivity.startForResult(
                        this,
                        isOpen = false
                    ) { resultCode, result ->
                        if (resultCode == Activity.RESULT_OK && result != null) {
                            finish()
                        }
                    }
                }
            } else if (it == mBinding.viewPreferenceSetting) {
                //偏好设置
                PreferenceActivity.start(this, "setting")
            }
        }
    }


    companion object {
        /**
         * The screen uses a plain explicit intent with no extras, so it needs no caller-supplied
         * data.
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

}
