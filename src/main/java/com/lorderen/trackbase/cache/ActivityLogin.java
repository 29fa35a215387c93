/*
 * Drives one-tap phone-number login through the JVerification SDK for a BaseActivity, and opens
 * LoginActivity when that route is unavailable or fails. getInstance keeps one object per activity
 * class name. quickLogin2 runs a pre-login first when none has succeeded, then calls loginAuth,
 * which installs the auth-page UI from buildAuthUi and opens the auth page. The loading,
 * preLoginSuccess and verifyPending flags are shared by these calls and by SDK callbacks, so a
 * pre-login that succeeded once lets later taps go straight to loginAuth. The privacy dialog from
 * showPrivacyDialog gates the one-tap button and the Alipay and WeChat buttons on the auth page.
 */
package com.lorderen.trackbase.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyLoginBtClickCallback;
import cn.jiguang.verifysdk.api.JVerifyLoginBtClickListener;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.base.BaseActivity;
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity;
import com.lorderen.app.xzjk.ui.login.viewmodel.LoginViewModel;
import com.lorderen.app.xzjk.utils.CommonJumpUtils;
import com.lorderen.app.xzjk.widget.view.LoginAuthView;
import com.lorderen.trackbase.agreement.AgreementUrls;
import com.lorderen.trackbase.errors.LoadingDialog2;
import com.lorderen.trackbase.callback.BooleanCallback;
import com.lorderen.trackbase.util.AppContext;
import com.lorderen.trackbase.util.ColorResolver;
import com.lorderen.trackbase.util.DensityUtils2;
import com.lorderen.trackbase.util.SessionUtils;
import com.lorderen.trackbase.util.StringResUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ActivityLogin {

    /**
     * Keyed by the activity's simple class name and never cleared; each entry is pointed at the
     * latest activity of its class.
     */
    public static final HashMap<String, ActivityLogin> instances = new HashMap<>();

    public String activityName;
    public BaseActivity activity;
    /**
     * Becomes true only when a pre-login answers code 7000, in preLogin or quickLogin2. Nothing in
     * this class resets it except setPreLoginSuccess, so it carries over to later activities that
     * share this entry.
     */
    public boolean preLoginSuccess;
    public boolean loading; // 是否正在取号
    public boolean verifyPending; // 授权页隐私协议勾选状态

    /**
     * A later activity of the same class gets the existing entry back, with its activity field
     * set to the new activity. Classes with the same simple name also share an
     * entry.
     */
    public static ActivityLogin getInstance(BaseActivity activity) {
        String className = activity.getClass().getSimpleName();

        ActivityLogin entity = instances.get(className);
        if (entity == null) {
            entity = new ActivityLogin(activity);
            entity.activityName = className;
            instances.put(className, entity);
        }
        // Runs on every call, not only on creation, so callbacks started afterwards use the newest
        // activity. The loading and preLoginSuccess flags carry over from the earlier activity.
        entity.activity = activity;

        return entity;
    }

    /**
     * Leaves activityName unset, because getInstance fills it in. An object built directly here
     * has a null name and is not stored in instances.
     */
    public ActivityLogin(BaseActivity activity) {
        this.activity = activity;
        this.loading = false;
        this.verifyPending = false;
    }

    public boolean isPreLoginSuccess() {
        return preLoginSuccess;
    }

    /**
     * 直接拉起授权登录
     */
    public void loginAuth() {
        // verifyPending starts false for each auth page, so the custom Alipay and WeChat buttons
        // ask for the privacy dialog until the SDK reports cmd 6.
        this.verifyPending = false; // 重置状态
        LoadingDialog2 loadingDialog = new LoadingDialog2();
        loadingDialog.setMessage("拉取手机号码中...");
        // This dialog is dismissed in the VerifyListener result below, and also by the Alipay and
        // WeChat results wired in buildAuthUi.
        activity.showLoading(loadingDialog);

        // Runs before JVerificationInterface.loginAuth, so the config built there is in place when
        // the auth page opens.
        buildAuthUi(loadingDialog);

        LoginSettings loginSettings = new LoginSettings();
        loginSettings.setAutoFinish(true);
        // 3000 ms, the same timeout both pre-login calls use.
        loginSettings.setTimeout(3000);

        loginSettings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                LogUtils.iTag("jv_xzjk", "cmd = " + cmd);

                // 授权页隐私协议勾选状态变化
                switch (cmd) {
                    // Events 6 and 7 set and clear verifyPending; every other cmd is only logged.
                    case 6:
                        verifyPending = true;
                        break;
                    case 7:
                        verifyPending = false;
                        break;
                }
            }
        });
        JVerificationInterface.loginAuth(activity, loginSettings, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator, JSONObject jsonObject) {
                // Dismissed first for every result code, so no branch below leaves the loading
                // dialog up.
                activity.dismissLoading(loadingDialog);
                LogUtils.iTag("jv_xzjk", "loginAuth，code = " + code);
                // There are three outcomes. 6000 passes content to LoginViewModel.quickLogin, 6002
                // does nothing beyond closing the loading dialog, and any other code opens
                // LoginActivity. For example, code 6004 fails both equality tests and opens
                // LoginActivity.
                if (code != 6000 && code != 6002) {
                    // 其他错误跳转到登录页
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                } else if (code == 6000) {
                    // Taken from the activity's ViewModelProvider, so it is the same
                    // LoginViewModel instance the activity itself gets.
                    LoginViewModel loginViewModel = new ViewModelProvider(activity).get(LoginViewModel.class);
                    // 取号成功
                    loginViewModel.quickLogin(content);
                }
            }
        });

    }

    /**
     * 自定义预设一键登陆按钮
     */
    public void preLogin() {
        // Does nothing when the SDK is not initialized. Unlike quickLogin2, it shows no loading
        // dialog, never touches loading, and ignores every code but 7000, so a failure leaves
        // preLoginSuccess as it was.
        if (JVerificationInterface.isInitSuccess()) {
            JVerificationInterface.preLogin(activity, 3000, new PreLoginListener() {
                @Override
                public void onResult(int code, String message, JSONObject jsonObject) {
                    if (code == 7000) {
                        preLoginSuccess = true;
                    }
                }
            });
        }
    }

    public void quickLogin2() {
        // Drops taps while a pre-login is in flight, so repeated taps cannot start two requests or
        // stack two loading dialogs.
        if (loading) {
            LogUtils.iTag("jv_xzjk", "取号中，拦截");
            return;
        }
        // Reuses a pre-login that succeeded earlier, here or in preLogin, without asking again.
        if (preLoginSuccess) {
            loginAuth();
            return;
        }
        // Set before the request and cleared in the pre-login callback or when init has not succeeded.
        this.loading = true;

        // Shown only on the pre-login path; the shortcut above relies on the dialog that loginAuth
        // shows.
        LoadingDialog2 loadingDialog = new LoadingDialog2();
        loadingDialog.setMessage("拉取手机号码中...");
        activity.showLoading(loadingDialog);

        if (JVerificationInterface.isInitSuccess()) {
            JVerificationInterface.preLogin(activity, 3000, new PreLoginListener() {
                @Override
                public void onResult(int code, String message, JSONObject jsonObject) {
                    // loading is cleared before branching, so a tap after a failed pre-login
                    // starts a new one.
                    activity.dismissLoading(loadingDialog);
                    loading = false;
                    LogUtils.iTag("jv_xzjk", "quickLogin，code = " + code);
                    if (code == 7000) {
                        preLoginSuccess = true;
                        // loginAuth shows its own loading dialog; the one from this method is
                        // already dismissed.
                        loginAuth();
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                }
            });
        } else {
            // Without SDK init, LoginActivity opens at once and no pre-login is attempted.
            activity.dismissLoading(loadingDialog);
            loading = false;
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Shows an agree/refuse dialog over the top activity, with tappable user-agreement and
     * privacy-policy links in its message. The callback gets true only when Agree is pressed, and
     * Refuse just dismisses. The dialog is not cancelable, so callers act only on agreement; a
     * null callback is allowed.
     */
    public final void showPrivacyDialog(final BooleanCallback<Boolean> callback) {
        CustomDialog.build().setCustomView(new OnBindView<CustomDialog>(R.layout.widget_alert_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_title = v.findViewById(R.id.tv_title);
                TextView tv_message = v.findViewById(R.id.tv_message);
                TextView btn_ok = v.findViewById(R.id.btn_ok);
                TextView btn_cancel = v.findViewById(R.id.btn_cancel);
                tv_title.setText(StringResUtils.getString(R.string.sweet_tips));

                // Each setClickSpan applies to the segment appended just before it, so the links
                // cover only the two agreement names.
                SpanUtils.with(tv_message)
                    .append(StringResUtils.getString(R.string.please_read_carefully_and_agree))
                    .append(StringResUtils.getString(R.string.agreement_serve))
                    .setClickSpan(ColorResolver.getColor(R.color.theme_color), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(), "mpaas", AgreementUrls.getUserAgreementPageUrl(), true);
                        }
                    })
                    .append(StringResUtils.getString(R.string.and))
                    .append(StringResUtils.getString(R.string.agreement_privacy))
                    .setClickSpan(ColorResolver.getColor(R.color.theme_color), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(), "mpaas", AgreementUrls.getPrivacyPolicyPageUrl(), true);
                        }
                    })
                    .append(StringResUtils.getString(R.string.start_using_this_service_again))
                    .create();
                // 取消TextView点击背景颜色
                tv_message.setHighlightColor(Color.TRANSPARENT);

                btn_ok.setText(StringResUtils.getString(R.string.agree));
                btn_cancel.setText(StringResUtils.getString(R.string.refuse));

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.callback(true);
                        }
                        // Dismiss follows the callback, so the callback runs while the dialog is
                        // still showing.
                        dialog.dismiss();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(ColorResolver.getColor(R.color.dialog_mask))
            .setCancelable(false)
            .show(ActivityUtils.getTopActivity());
    }

    /**
     * Builds the auth-page look and three custom views, then installs them globally with
     * setCustomUIWithConfig. The loading dialog is passed in so the Alipay and WeChat results can
     * dismiss it.
     */
    public final void buildAuthUi(final LoadingDialog2 loadingDialog) {
        // These are the two app agreements for the auth page's privacy line. They use
        // AgreementUrls' plain URLs, not the page URLs that showPrivacyDialog opens.
        PrivacyBean privacyBean1 = new PrivacyBean("用户服务协议", AgreementUrls.getUserAgreementUrl(), "和");
        PrivacyBean privacyBean2 = new PrivacyBean("隐私政策", AgreementUrls.getPrivacyPolicyUrl(), "和");

        List<PrivacyBean> privacyBeanList = new ArrayList<>();
        privacyBeanList.add(privacyBean1);
        privacyBeanList.add(privacyBean2);

        // The login button width is the screen width in dp minus 40. For example, a 360 dp screen
        // gives a 320 dp button, leaving 20 dp each side to match the privacy margins.
        JVerifyUIConfig.Builder contentConfig = new JVerifyUIConfig.Builder()
            //授权页背景设置
            .setAuthBGImgPath("jv_login_bg")
            // 导航栏部分
            .setNavColor(Color.TRANSPARENT)
            .setNavText("")  //导航栏文字
            . setNavReturnImgPath("jv_ic_common_back")  // 返回图标
            .setNavReturnBtnWidth(25) //设置导航栏"返回"按钮宽度
            .setNavReturnBtnHeight(25) //设置导航栏"返回"按钮高度
            // Logo图标效果
            .setLogoImgPath("jv_login_logo_ic") //LOGO图标名称
            .setLogoWidth(50) //LOGO宽度DP
            .setLogoHeight(50) //LOGO高度DP
            .setLogoOffsetX(30) //x轴偏移dp
            .setLogoOffsetY(20) //y轴偏移dp
            .setLogoHidden(false) //不隐藏logo
            // 口号效果
            .setSloganHidden(true) //隐藏slogan
            // 号码栏文字设置
            .setNumFieldOffsetY(120) //相对屏幕y轴偏移
            .setNumFieldOffsetX(30) //相对屏幕x轴偏移
            .setNumberSize(25) // 字体大小
            .setNumberTextBold(true)
            .setNumberColor(0xFF333333)
            // 按钮效果
            .setLogBtnText("本机号码一键登录")  //登录按钮文字
            .setLogBtnTextColor(Color.WHITE)  //登录按钮文字颜色
            .setLogBtnImgPath("common_solid_button")  //登录按钮图片
            .setLogBtnOffsetY(220)  //y轴偏移量
            .setLogBtnWidth(DensityUtils2.getScreenWidthDp(AppContext.getApp()) - 40)  //登录按钮宽dp
            .setLogBtnHeight(50) //设置登录按钮高度dp
            // 去除状态栏
            .setStatusBarHidden(true)
            // *******************************隐私栏开始******************************
            // 协议内容效果
            .setPrivacyNameAndUrlBeanList(privacyBeanList) //设置APP层隐私协议
            .setPrivacyText("我已阅读并同意", "")
            .setAppPrivacyColor(ColorResolver.getColor(R.color.login_agreement_txt_color), ColorResolver.getColor(R.color.theme_color))
            .setPrivacyTextSize(14)
            .setPrivacyMarginL(20)  //设置协议栏左边距dp
            .setPrivacyMarginR(20)  //设置协议栏右边距dp
            .setPrivacyWithBookTitleMark(true)// 协议栏是否显示书名号
            // 点击效果
            .setPrivacyCheckboxHidden(false) //显示checkbox
            .setPrivacyCheckboxSize(15)
            // 协议文字居中
            .setPrivacyTextCenterGravity(true)
            .setPrivacyTopOffsetY(370)
            //设置状态栏颜色与导航栏颜色一致
            .setPrivacyStatusBarHidden(false)
            .setPrivacyStatusBarColorWithNav(true)
            //设置深色字体
            .setPrivacyStatusBarDarkMode(true)
            //协议页导航栏颜色
            .setPrivacyNavColor(ColorResolver.getColor(R.color.theme_color))
            //设置checkbox未选中样式
            .setUncheckedImgPath("checkbox_disable_ic")
            //设置checkbox选中样式
            .setCheckedImgPath("checkbox_checked_ic")
            // 默认隐私选中状态
            .setPrivacyState(false)
            .setLoginActionListener(new JVerifyLoginBtClickListener() {
                @Override
                public void onClicked(Context context, Activity activity, List<PrivacyBean> privacyBeans, JVerifyLoginBtClickCallback callback) {
                    // Every press of the SDK login button shows the privacy dialog, whatever the
                    // checkbox state, and callback.login() runs only after Agree.
                    requirePrivacy(ActivityLogin.this, new BooleanCallback<Boolean>() {
                        @Override
                        public void callback(Boolean value) {
                            if (value){
                                callback.login();
                            }
                        }
                    });
                }
            })
            .setNavTransparent(false);

        // 自定义布局1
        {
            // Welcome title, placed 30 dp in from the left and 80 dp below the top of the page.
            RelativeLayout.LayoutParams lpTv = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            //左、上、右、下
            lpTv.setMargins(DensityUtils2.dp2px(30), DensityUtils2.dp2px(80), 0, 0);
            // 将控件居左放置
            lpTv.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lpTv.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);

            TextView tv = new TextView(activity);
            tv.setText("欢迎使用徐州出行");
            tv.setTextColor(ColorResolver.getColor(R.color._333333));
            tv.setTextSize(18);
            tv.setLayoutParams(lpTv);

            // Passed as the click callback; onTitleViewAttached is empty, so tapping the title
            // does nothing.
            contentConfig.addCustomView(tv, false, ActivityLogin::onTitleViewAttached);
        }
        // 自定义布局2
        {
            RelativeLayout.LayoutParams lpTv = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            //左、上、右、下
            lpTv.setMargins(0, DensityUtils2.dp2px(300), 0, 0);
            lpTv.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            lpTv.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            TextView tv = new TextView(activity);
            tv.setText("其他手机号注册/登录");
            tv.setTextColor(ColorResolver.getColor(R.color.theme_color));
            tv.setTextSize(16);
            tv.setLayoutParams(lpTv);

            contentConfig.addCustomView(tv, false, new JVerifyUIClickCallback() {
                @Override
                public void onClicked(Context context, View view) {
                    // Opens LoginActivity and then closes the auth page, so the user ends up on
                    // LoginActivity.
                    ActivityUtils.startActivity(LoginActivity.class);
                    JVerificationInterface.dismissLoginAuthActivity();
                }
            });
        }
        {
            // Full-width container for the Alipay and WeChat buttons, aligned to the bottom of the
            // page.
            RelativeLayout.LayoutParams lpLoginAuth = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            //左、上、右、下
            lpLoginAuth.setMargins(0, DensityUtils2.dp2px(300), 0, 0);
            lpLoginAuth.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lpLoginAuth.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            final LoginAuthView loginAuthView = new LoginAuthView(activity);
            // The LoginViewModel of the activity that built this UI receives the Alipay and WeChat
            // codes.
            final LoginViewModel loginViewModel = new ViewModelProvider(activity).get(LoginViewModel.class);

            loginAuthView.setOnItemClickListener(new LoginAuthView.LoginCallback() {
                @Override
                public boolean isClickAllowed(View view) {
                    // verifyPending is true only after the SDK sent cmd 6 for this auth page.
                    // Otherwise the tap is blocked, the privacy dialog is shown, and on Agree the
                    // same login starts programmatically. For example, tapping WeChat with the box
                    // unchecked returns false, shows the dialog, and Agree then calls
                    // performWechatLogin.
                    if (!getVerifyPending(ActivityLogin.this)) {
                        requirePrivacy(ActivityLogin.this, new BooleanCallback<Boolean>() {
                            @Override
                            public void callback(Boolean value) {
                                // The view id picks which login to resume; any other id does
                                // nothing. value is not checked because the dialog calls back only
                                // on Agree.
                                if (view.getId() == R.id.iv_login_alipay) {
                                    loginAuthView.performAlipayLogin();
                                } else if (view.getId() == R.id.iv_login_wechat) {
                                    loginAuthView.performWechatLogin();
                                }
                            }
                        });
                        return false;
                    }
                    return true;
                }

                @Override
                public void onAlipayResult(@Nullable String authCode) {
                    // The loading dialog is dismissed even for a null code, and the nullable code
                    // goes to the ViewModel as is.
                    activity.dismissLoading(loadingDialog);
                    loginViewModel.alipayLogin(authCode);
                }

                @Override
                public void onAuthCode(@Nullable String authCode) {
                    activity.dismissLoading(loadingDialog);
                    loginViewModel.wechatLogin(authCode);
                }
            });

            loginAuthView.setLayoutParams(lpLoginAuth);
            contentConfig.addCustomView(loginAuthView, false, ActivityLogin::onAgreementViewAttached);
            // Comes after all three addCustomView calls, so the built config includes every custom
            // view.
            JVerificationInterface.setCustomUIWithConfig(contentConfig.build());
        }
    }

    /**
     * Empty click handlers passed to addCustomView for the title and the LoginAuthView container.
     */
    public static void onTitleViewAttached(Context context, View view) {
    }

    public static void onAgreementViewAttached(Context context, View view) {
    }

    /**
     * Static accessors that take the instance explicitly; getVerifyPending is what the
     * LoginAuthView gate reads.
     */
    public static boolean getVerifyPending(ActivityLogin that) {
        return that.verifyPending;
    }

    public static void setPreLoginSuccess(ActivityLogin that, boolean success) {
        that.preLoginSuccess = success;
    }

    public static BaseActivity getActivity(ActivityLogin that) {
        return that.activity;
    }

    public static void setVerifyPending(ActivityLogin that, boolean pending) {
        that.verifyPending = pending;
    }

    public static void setLoading(ActivityLogin that, boolean loading) {
        that.loading = loading;
    }

    /**
     * True only when the SIM is ready and the network is connected. LoginEntry checks these same
     * two conditions itself, plus SDK support.
     */
    public static boolean isLoginAvailable() {
        return SessionUtils.isSimCardReady() && NetworkUtils.isConnected();
    }

    /**
     * Passes the callback straight to showPrivacyDialog on the given instance.
     */
    public static void requirePrivacy(ActivityLogin that, BooleanCallback callback) {
        that.showPrivacyDialog(callback);
    }
}
