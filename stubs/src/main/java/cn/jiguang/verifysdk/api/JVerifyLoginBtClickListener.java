package cn.jiguang.verifysdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * Stand-in for the JIGUANG verification SDK's JVerifyLoginBtClickListener (not served): the host's
 * check before the login button logs in.
 */
public interface JVerifyLoginBtClickListener {
    void onClicked(Context context, Activity activity, List<PrivacyBean> privacyBeans, JVerifyLoginBtClickCallback callback);
}
