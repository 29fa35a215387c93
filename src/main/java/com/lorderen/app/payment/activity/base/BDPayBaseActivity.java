/*
 * Base activity for the payment screens. onCreate locks portrait orientation, applies the theme
 * from Payment's config (or BDPayDefault when there is none), inflates the subclass layout,
 * colours the status bar and registers with the default EventBus. It then calls initView,
 * initData, initListener and doBusiness in that order, and subclasses override these hooks and
 * onMessageEvent. The back key and back press both go to onBackClick. Loading and toast helpers
 * post their UI work to the UI thread. The static order id, auth code and token in DataConstant
 * are written to the saved-state bundle and restored from it.
 */
package com.lorderen.app.payment.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.constant.DataConstant;
import com.lorderen.app.payment.open.Payment;
import com.lorderen.app.payment.util.LogUtil;
import com.lorderen.app.payment.util.StatusBarUtil;
import com.lorderen.app.payment.util.ToastUtil;
import com.lorderen.app.payment.widget.BDTitleBar;
import com.lorderen.app.payment.widget.LoadingDialog;
import org.greenrobot.eventbus.EventBus;
import com.trello.rxlifecycle3.components.RxActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 *
 */
public abstract class BDPayBaseActivity extends RxActivity {

    /**
     * Set to this activity in onCreate; null before then, so the dialog and toast helpers must not
     * run earlier.
     */
    public Context mContext;
    public ToastUtil mToastUtil;
    private LoadingDialog mLoadingDialog;

    /**
     * 头
     */
    public BDTitleBar mBDTitleBar;

    /**
     * Resource id passed to setContentView in onCreate, before initView runs.
     */
    public abstract int setLayout();

    /**
     * 隐藏 DialogLoading
     */
    public void hideLoading() {
        // The visibility check runs on the calling thread; only the dismiss is posted to the UI
        // thread.
        Dialog loadingDialog = mLoadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.dismiss();
                }
            });
    }

    public void initData() {

    }

    public void initListener() {
        // mBDTitleBar is found in initView and is null when the layout has no
        // bd_payment_title_bar, so such screens get no title bar callbacks.
        if (mBDTitleBar != null) {
            mBDTitleBar.setOnTitleBarListener(new BDTitleBar.OnTitleBarListener() {
                @Override
                public void onBack() {
                    onBackClick();
                }

                @Override
                public void onRight() {
                    onRightClick();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Payment.getInstance().getPayConfig() != null) {
            // The theme is set before setContentView so the inflated layout picks up its
            // attributes.
            setTheme(Payment.getInstance().getPayConfig().getStyle());
        } else {
            setTheme(R.style.BDPayDefault);
        }
        setContentView(setLayout());
        setStatusBarColor(R.color.BDPayWhite, false);
        // EventBus throws if an object is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // initView must run before initListener, which relies on the title bar it looks up.
        initView();
        initData();
        initListener();
        doBusiness();
    }

    public void doBusiness() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    public void initView() {
        mBDTitleBar = findViewById(R.id.bd_payment_title_bar);
    }

    public void onBackClick() {
        finish();
    }

    public void onRightClick() {

    }

    /**
     * Takes Object, so it receives every event posted on the default bus, on the main thread;
     * overrides must filter by type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object obj) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key so the default finish does not also run; whether the
            // screen closes is up to onBackClick.
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    public void setStatusBarColor(int colorId, boolean isLight) {
        // colorId is a color resource id, resolved here before it is applied.
        StatusBarUtil.setColor(this, getResources().getColor(colorId));
        if (isLight) {
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setDarkMode(this);
        }
    }

    public void sendEventMessage(Object obj) {
        EventBus.getDefault().post(obj);
    }

    public void showToast(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The toast helper is created lazily on the UI thread and reused for later
                // messages.
                if (mToastUtil == null) {
                    mToastUtil = new ToastUtil(mContext);
                }
                mToastUtil.Short(msg)
                        .center()
                        .show();
            }
        });

    }

    /**
     * DialogLoading
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            // Created lazily from mContext and reused; show is posted only when the dialog is not
            // already showing.
            mLoadingDialog = new LoadingDialog(mContext);
        }
        if (!mLoadingDialog.isShowing())
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.show();
                }
            });
    }

    /**
     * 启动另外一个Activity
     *
     * @param cls 要启动的Activity
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * 跳转Activity 带result
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        // The bundle is optional; with null the activity starts with no extras.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 启动另外一个携带参数的Activity
     *
     * @param cls    要启动的Activity
     * @param bundle 携带的参数
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            // The static DataConstant values are copied into the bundle so onRestoreInstanceState
            // can put them back after the activity is recreated.
            outState.putString("orderId", DataConstant.orderId);
            outState.putString("authCode", DataConstant.authCode);
            outState.putString("token", DataConstant.token);
            LogUtil.i("数据保存onSaveInstanceState:" + DataConstant.orderId);
        } catch (Exception e) {

        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
            String nOrderId = savedInstanceState.getString("orderId");
            // A missing or empty saved value leaves the current static value as it is instead of
            // blanking it.
            if (!TextUtils.isEmpty(nOrderId)) {
                DataConstant.orderId = nOrderId;
            }
            String nAuthCode = savedInstanceState.getString("authCode");
            if (!TextUtils.isEmpty(nAuthCode)) {
                DataConstant.authCode = nAuthCode;
            }
            String nToken = savedInstanceState.getString("token");
            if (!TextUtils.isEmpty(nToken)) {
                DataConstant.token = nToken;
            }
            LogUtil.i("数据恢复onRestoreInstanceState:" + nOrderId);
        } catch (Exception e) {

        }

    }
}
