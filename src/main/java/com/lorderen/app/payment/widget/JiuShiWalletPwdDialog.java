/*
 * Shows a centered dialog for entering a verification code, with a resend link that starts a
 * 60-second countdown. The input reports progress: onChange enables the confirm button when entry
 * is complete, and onComplete stores the code. The confirm button passes that code to
 * OnConfirmCodeListener. Tapping resend starts the countdown and then calls sendListener. A new
 * countdown clears the input and the error text. onStop disposes the running countdown, and
 * showErrMsg lets the caller report a rejected code.
 */
package com.lorderen.app.payment.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorderen.app.payment.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import com.lorderen.trackbase.util.ColorResolver;

import java.util.concurrent.TimeUnit;

public class JiuShiWalletPwdDialog extends Dialog {

    private ImageView[] imgList;
    private TextView[] tvList;
    private EditText mEditText;
    private Button mBtnCodeOk;
    private Button mBtnBoundCardKnow;
    private VerificationCodeInput mVerificationCodeInput;
    private TextView mTvSend;
    private TextView mTvErrMsg;
    private OnConfirmCodeListener mOnConfirmCodeListener;
    private String code;
    private ImageView ivClose;
    private View.OnClickListener sendListener;
    /**
     * The running countdown subscription; a live value blocks a second countdown from starting.
     */
    private Disposable mDisposable;

    public JiuShiWalletPwdDialog(@NonNull Context context) {
        // Cancelable, so back or an outside touch closes the dialog, with no cancel listener.
        super(context, true, (DialogInterface.OnCancelListener) null);
    }

    private void initView() {
        mBtnCodeOk = findViewById(R.id.btn_code_ok);
        mVerificationCodeInput = findViewById(R.id.verificationCodeInput);
        mTvSend = findViewById(R.id.tv_send);
        mTvErrMsg = findViewById(R.id.tv_err_msg);
        ivClose = findViewById(R.id.iv_close);
        mVerificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onChange(boolean complete) {
                // Keeps confirm disabled until the input reports a complete code.
                mBtnCodeOk.setEnabled(complete);
            }

            @Override
            public void onComplete(String content) {
                // Stores the last completed entry; confirm sends whatever is stored here.
                code = content;
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnCodeOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmCodeListener != null){
                    mOnConfirmCodeListener.OnConfirmCode(code);
                }
            }
        });

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the caller's send handler runs, so the link is
                // already disabled while the request goes out.
                countDown();
                if (sendListener != null){
                    sendListener.onClick(mTvSend);
                }
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    private void countDown() {

        // A tap during an active countdown does nothing, which also guards startCountDown against
        // overlapping timers.
        if (mDisposable != null && !mDisposable.isDisposed()){
            return;
        }
        // Each new countdown wipes the typed code and any error message.
        clear();

        // 60-second resend countdown, ticking once per second on the main thread
        mDisposable = Observable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        // intervalRange emits 0 through 60, the first at once and then one per
                        // second, so the label reads 60S down to 0S.
                        mTvSend.setText(String.format("%dS", (60 - time)) + "可重发");
                        mTvSend.setTextColor(ColorResolver.getColor(R.color.BDPayTextColor66));
                        mTvSend.setClickable(false);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs about 60 seconds after the start, once the last value has been
                        // emitted; because it follows observeOn, it runs on the main thread and
                        // makes the link clickable again.
                        mTvSend.setText("重新发送");
                        mTvSend.setTextColor(ColorResolver.getColor(R.color.BDPayTextColorRed));
                        mTvSend.setClickable(true);
                    }
                })
                .subscribe();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_jiushi_wallet_pwd_dialog);
        initView();
        initWindow();
    }


    public void startCountDown(){
        countDown();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing here stops ticks from reaching the views after the dialog stops, and nulling
        // the field lets the next countdown start.
        if (mDisposable != null){
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public interface OnConfirmCodeListener{
        void OnConfirmCode(String code);
    }

    public void setOnConfirmCodeListener(OnConfirmCodeListener onConfirmCodeListener) {
        mOnConfirmCodeListener = onConfirmCodeListener;
    }

    public void setSendListener(View.OnClickListener sendListener) {
        this.sendListener = sendListener;
    }

    public void showErrMsg(String errMsg){
        // A null message changes nothing; otherwise the text is shown and confirm is disabled
        // until the input reports a change again.
        if (errMsg != null){
            mTvErrMsg.setText(errMsg);
            mBtnCodeOk.setEnabled(false);
        }
    }

    public void clear(){
        // Null checks let clear be called before onCreate has bound the views.
        if (mVerificationCodeInput != null){
            mVerificationCodeInput.clear();
        }
        if (mTvErrMsg != null){
            mTvErrMsg.setText("");
        }
    }
}
