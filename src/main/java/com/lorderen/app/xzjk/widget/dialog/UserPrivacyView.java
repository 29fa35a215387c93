/*
 * Binds the user privacy agreement dialog layout: finds its text and two buttons, fills the text
 * with two tappable policy links, and routes each button to the listener. DialogX calls onBind
 * with the inflated view, and onBind fills contentView before bindPrivacySpans reads it. Each
 * button closes the dialog first and then reports the choice.
 */
package com.lorderen.app.xzjk.widget.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.h5.miniprogram.MiniProgramPages;
import com.lorderen.app.xzjk.utils.CommonJumpUtils;
import com.lorderen.trackbase.helper.UserSession;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

/**
 * des   : 用户隐私协议对话框
 */
public class UserPrivacyView extends OnBindView<CustomDialog> {
    /**
     * May be null; then neither button does anything.
     */
    public final OnListener listener;

    public UserPrivacyView(OnListener listener) {
        super(R.layout.dialog_user_privacy_agreement);
        this.listener = listener;
    }

    public TextView contentView;

    public Button disagreeButton;
    public Button agreeButton;

    /**
     * Segments are appended in reading order: the prefix formatted with AppUtils.getAppName(), the serve
     * policy link, the connector, the privacy policy link, then the suffix. The serve policy opens
     * page B and the privacy policy opens page A.
     */
    public final void bindPrivacySpans() {
        // The prefix string is a format pattern whose placeholder receives the app name.
        String content = String.format(StringUtils.getString(R.string.privacy_content_prefix), AppUtils.getAppName());
        SpanUtils.with(contentView)
                .append(content)
                .append(StringUtils.getString(R.string.privacy_serve_policy)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the page from the topmost activity at tap time, not the dialog's,
                        // and passes the current login state along.
                        CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(),"mpaas", MiniProgramPages.INSTANCE.getPuttingWebPageB(), UserSession.isLoggedIn());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Drops the default underline and recolors the link to match
                        // NoUnderLineClickableSpan's look.
                        ds.setUnderlineText(false);
                        ds.setColor(ColorUtils.getColor(R.color.theme_color));
                    }
                })
                .append(StringUtils.getString(R.string.privacy_and))
                .append(StringUtils.getString(R.string.privacy_policy)).setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        CommonJumpUtils.jumpToAppPage(ActivityUtils.getTopActivity(),"mpaas", MiniProgramPages.INSTANCE.getPuttingWebPageA(), UserSession.isLoggedIn());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                        ds.setColor(ColorUtils.getColor(R.color.theme_color));
                    }
                })
                .append(StringUtils.getString(R.string.privacy_content_suffix))
                .create();
        // Makes a tapped link show no colored highlight behind its text.
        contentView.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void onBind(CustomDialog dialog, View view) {
        // These lookups must come before bindPrivacySpans, which writes into contentView.
        contentView = view.findViewById(R.id.tv_content);

        disagreeButton = view.findViewById(R.id.btn_disagree);
        agreeButton = view.findViewById(R.id.btn_agree);

        bindPrivacySpans();

        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the dialog stays open, so the user cannot leave it by this
                // button.
                if (listener == null) {
                    return;
                }
                // Dismisses before the callback, so the callback runs with the dialog already
                // closing.
                dialog.dismiss();
                listener.onDisagree();
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                dialog.dismiss();
                listener.onAgree();
            }
        });
    }

    /**
     * 点击监听器
     */
    public interface OnListener {
        // 同意
        void onAgree();

        // 不同意
        void onDisagree();
    }
}
