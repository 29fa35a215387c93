/*
 * Lets the user edit their nickname. The field is prefilled from UserSession. The button sends the
 * trimmed text through UserInfoViewModel.onlyUpdateUserInfo. When updateSuccess emits true, the
 * screen hands the trimmed field text back to its caller under "nickName" with RESULT_OK and
 * finishes.
 */
package com.lorderen.app.xzjk.ui.login.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.lorderen.app.xzjk.base.BaseActivity
import com.lorderen.app.xzjk.databinding.ActivityEditNicknameBinding
import com.lorderen.app.xzjk.model.request.UpdateUserInfoReq
import com.lorderen.app.xzjk.ui.login.viewmodel.UserInfoViewModel
import com.lorderen.lib.mvvmhelper.ext.setOnClickNoRepeat
import com.lorderen.trackbase.toast.ToastHelper
import com.lorderen.trackbase.helper.UserSession

class EditNickNameActivity : BaseActivity<UserInfoViewModel, ActivityEditNicknameBinding>() {

    companion object {
        /**
         * A caller reading this screen's result looks up the new nickname under this key.
         */
        val INTENT_KEY_NICK_NAME = "nickName"
        fun start(context: Context) {
            context.startActivity(Intent(context, EditNickNameActivity::class.java))
        }
    }

    /**
     * 修改昵称
     */
    private fun changeNickName(nickName: String) {
        // Only nickName is set on the request, so the other profile fields are left at the
        // request's defaults.
        val req = UpdateUserInfoReq()
        req.nickName = nickName
        mViewModel.onlyUpdateUserInfo(req)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setLeftTitle("昵称修改")
        getTitleBar()?.setLineVisible(false)
        mBinding.edtNickname.setText(UserSession.getNickName())
    }

    override fun onBindViewClick() {
        setOnClickNoRepeat(mBinding.btnChangeNickname) {
            if (it == mBinding.btnChangeNickname) {
                // Whitespace is trimmed first, so a name made only of spaces counts as empty and
                // sends no request.
                val nickName = mBinding.edtNickname.text.toString().trim()
                if (TextUtils.isEmpty(nickName)) {
                    ToastHelper.show("请输入昵称")
                    return@setOnClickNoRepeat
                }
                changeNickName(nickName)
            }
        }
    }

    /**
     * The screen only reacts to true; a false result leaves it open with the text still in the
     * field.
     */
    override fun onRequestSuccess() {
        mViewModel.updateSuccess.observe(
            this
        ) { result ->
            if (result) {
                //更新成功
                val nickName = mBinding.edtNickname.text.toString().trim()
                //返回给上一个页面就更新好了
                val intent = Intent()
                intent.putExtra(INTENT_KEY_NICK_NAME, nickName)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

}
