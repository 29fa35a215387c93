/*
 * Bottom dialog built on BaseBottomDialog that reuses the view_user_policy layout to show a title
 * and HTML policy text with tappable links, plus disagree and agree buttons that only call the
 * listener. initView fills the views and wires the buttons, then turns cancelling off.
 */
package com.lorderen.app.xzjk.widget;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorderen.app.xzjk.R;

public class PrivacyDialog extends BaseBottomDialog {
    private PrivacyDialogListener listener;
    private String title;
    private String policyContent;

    public interface PrivacyDialogListener {

        void onConfirm();

        void onDismiss();

    }

    public PrivacyDialog(@NonNull Context context, String title, String policyContent, PrivacyDialogListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.policyContent = policyContent;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(Html.fromHtml(policyContent));
        ((TextView) view.findViewById(R.id.tvMessage)).setMovementMethod(LinkMovementMethod.getInstance());
        view.findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        view.findViewById(R.id.btn_agree_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Cancelling is disabled only after the buttons are wired; with a null listener the
        // buttons do nothing.
        setCancelable(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.view_user_policy;
    }
}
