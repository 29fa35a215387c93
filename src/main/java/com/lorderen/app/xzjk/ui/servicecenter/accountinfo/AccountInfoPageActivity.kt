/*
 * Shows the signed-in user's masked phone and WeChat and Alipay binding status, and routes taps to
 * the phone change, password change, sign-out and third-party bind or unbind flows. Binding first
 * shows a confirm dialog, then runs the platform's authorization, whose callback passes the auth
 * code to the view model's bindThirdAccount. Unbinding calls bindThirdAccount directly from the
 * dialog. Both operations report through bindAlipayData or bindWechatData, so the observers work
 * out the direction from the flag saved before the request, flip it, update the row text and
 * persist the user.
 */
package com.lorderen.app.xzjk.ui.servicecenter.accountinfo

import android.os.Bundle

import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityAccountInfoPageBinding
import com.lorderen.app.xzjk.ext.showConfirmDialog
import com.lorderen.app.xzjk.ext.showMessageDialog
import com.lorderen.app.xzjk.ui.login.activity.auth.IdentityAuthActivity
import com.lorderen.app.xzjk.ui.servicecenter.paychannel.viewmodel.PayChannelVM
import com.lorderen.app.xzjk.ui.servicecenter.signout.SignOutHintActivity
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.wechat.WeChatPayHelper
import com.lorderen.trackbase.alipay.AuthManager
import com.lorderen.trackbase.helper.PhoneHelper
import com.lorderen.trackbase.helper.UserSession
import com.lorderen.trackbase.toast.ToastHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils

class AccountInfoPageActivity : BaseActivity<PayChannelVM, ActivityAccountInfoPageBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("账号信息")
        mBinding.itemPhone.setRightText(PhoneHelper.encryptPhone(UserSession.getMaskedMobile()))
        // These labels come from UserSession.currentUser once, at setup; after that only the
        // observers in onRequestSuccess change them.
        mBinding.itemWechat.setRightText(if (UserSession.currentUser.bindWechat)  "已绑定"  else  "未绑定" )
        mBinding.itemAlipay.setRightText(if (UserSession.currentUser.bindAlipay)  "已绑定"  else  "未绑定" )
    }

    override fun onBindViewClick() {
        // One throttled handler serves all five views, and the when below matches the clicked view
        // against each binding.
        setOnClickNoRepeat(mBinding.itemPhone,mBinding.itemWechat,mBinding.itemAlipay,mBinding.itemChangePwd,
            mBinding.btnSignOut){
            when(it){
                mBinding.itemPhone -> showMsgHint()
                mBinding.itemWechat -> bindOrUnbindWechat()
                mBinding.itemAlipay -> bindOrUnbindAlipay()
                // Password change goes through identity authentication with the mode string
                // "CHANGE_PWD"; showMsgHint uses the same screen with "CHANGE_MOBILE".
                mBinding.itemChangePwd -> IdentityAuthActivity.start(this,UserSession.getMaskedMobile(),"CHANGE_PWD")
                mBinding.btnSignOut -> ActivityUtils.startActivity(SignOutHintActivity::class.java)
            }
        }
    }

    override fun onRequestSuccess() {
        mViewModel.bindAlipayData.observe(this){
            if (it.success){
                // The user is reloaded so that the saved flag, not the row text, decides the
                // direction. For example, if bindAlipay is true and the request succeeds, the
                // unbind toast shows, the row reads unbound and the flag becomes false.
                val user = UserSession.loadUser()
                if(user.bindAlipay){
                    ToastHelper.show("解绑成功")
                    mBinding.itemAlipay.setRightText("未绑定")
                    user.bindAlipay = false
                }else{
                    ToastHelper.show("绑定成功")
                    mBinding.itemAlipay.setRightText("已绑定")
                    user.bindAlipay = true
                }
                // The flipped flag is saved so that the next loadUser call sees the new state; a
                // failed response leaves both the row and the flag unchanged.
                UserSession.saveUser(user)
            }
        }
        // This mirrors the Alipay observer for the WeChat row and the bindWechat flag.
        mViewModel.bindWechatData.observe(this){
            if (it.success){
                val user = UserSession.loadUser()
                if(user.bindWechat){
                    ToastHelper.show("解绑成功")
                    mBinding.itemWechat.setRightText("未绑定")
                    user.bindWechat = false
                }else{
                    ToastHelper.show("绑定成功")
                    mBinding.itemWechat.setRightText("已绑定")
                    user.bindWechat = true
                }
                UserSession.saveUser(user)
            }
        }

    }

    private fun showMsgHint() {
        val mobile = PhoneHelper.encryptPhone(UserSession.getMaskedMobile())
        showMessageDialog("您的账号已绑定手机号",mobile,"确定",{},
            "更换手机号",{IdentityAuthActivity.start(this,UserSession.getMaskedMobile(),"CHANGE_MOBILE")})
    }

    private fun bindOrUnbindWechat() {
        val user = UserSession.currentUser
        // When WeChat is already bound, the dialog's cancel button starts the unbind request, and
        // confirm only closes it.
        if(user.bindWechat)  showConfirmDialog("您的账号已绑定微信","",
            confirmText = "确定",{},
            cancelText = "解除绑定",{mViewModel.bindThirdAccount("unbind","thirdCode","wechat")},false)
        else {
            // Authorization is offered only when the WeChat package is installed; otherwise a
            // toast shows and no dialog opens.
            if (!com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm")){
                ToastUtils.showShort("请先安装微信客户端")
                return
            }
            showConfirmDialog("绑定微信账号","绑定之后您可使用微信账号快速登录",
                confirmText = "去绑定",{
                    // The auth code comes back through WechatAuthCallback, which sends the bind
                    // request.
                    WeChatPayHelper.getInstance().authorize(WechatAuthCallback(this))
                },cancelText = "取消",{},false)

        }
    }

    private fun bindOrUnbindAlipay() {
        val user = UserSession.currentUser
        if(user.bindAlipay)  showConfirmDialog("您的账号已绑定支付宝","",
            confirmText = "确定",{},
            cancelText = "解除绑定",{mViewModel.bindThirdAccount("unbind","thirdCode","alipay")},false)
        else showConfirmDialog("绑定支付宝账号","绑定之后您可使用支付宝账号快速登录",confirmText = "去绑定",{
            // Alipay authorization starts from the top activity given by ActivityUtils, and there
            // is no app-installed check before it.
            AuthManager.startAlipayAuth(ActivityUtils.getTopActivity(), AlipayAuthCallback(this))
        },cancelText = "取消",{},false)


    }

}
