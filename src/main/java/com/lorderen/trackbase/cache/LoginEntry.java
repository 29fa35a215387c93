/*
 * Starts one-tap login via ActivityLogin.loginAuth when the SDK reports verification support, the
 * SIM is ready and the network is connected, and otherwise opens LoginActivity.
 */
package com.lorderen.trackbase.cache;

import android.app.Activity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.lorderen.app.xzjk.base.BaseActivity;
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity;
import com.lorderen.trackbase.util.SessionUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;

public class LoginEntry {

    public static void startLogin(Activity activity) {
        // 判断号码认证支持
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(activity);
        if (verifyEnable && SessionUtils.isSimCardReady() && NetworkUtils.isConnected()) {
            // 支持号码认证
            ActivityLogin.getInstance((BaseActivity) activity).loginAuth();
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }
}
