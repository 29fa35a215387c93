/*
 * Bottom popup built on XPopup's BottomPopupView that shows policy text from the view_user_policy
 * layout with agree and disagree buttons. In update mode it shows the given title and renders the
 * HTML content with tappable links. Otherwise it builds the message from string resources, makes
 * the service-agreement and privacy-policy phrases into links that open their URLs, and bolds the
 * continue phrase. The buttons only notify the listener, and closing the popup is left to that
 * listener.
 */
package com.lorderen.app.xzjk.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorderen.app.xzjk.R;
import com.lorderen.trackbase.agreement.AgreementUrls;
import com.lorderen.trackbase.map.ThemeLinkSpan;
import com.lorderen.trackbase.util.StringResUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomBottomDialog extends BottomPopupView {
    private boolean isUpdate;
    private PolicyDialogListener listener;
    private String title;
    private String policyContent;
    private int version;

    public interface PolicyDialogListener {

        void onConfirm();

        void onDismiss();

    }

    public CustomBottomDialog(@NonNull Context context, boolean isUpdate, String title, String policyContent, int version, CustomBottomDialog.PolicyDialogListener listener) {
        super(context);
        this.isUpdate = isUpdate;
        this.listener = listener;
        this.title = title;
        this.policyContent = policyContent;
        this.version = version;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The title is only set in update mode; the other path keeps the title from the layout.
        if (isUpdate) {
            ((TextView) findViewById(R.id.tvTitle)).setText(title);
            ((TextView) findViewById(R.id.tvMessage)).setText(Html.fromHtml(policyContent));
            ((TextView) findViewById(R.id.tvMessage)).setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Span offsets come from indexOf on the full policy text, so only the first occurrence
            // of each phrase is marked. Each phrase must appear in policy_dialog_content, because
            // a missing one gives -1 and setSpan rejects negative offsets.
            SpannableStringBuilder contentStr = new SpannableStringBuilder();
            contentStr.append(StringResUtils.getString(R.string.policy_dialog_content));
            // Each link span opens its agreement URL with a plain ACTION_VIEW intent started
            // through ActivityUtils.
            ThemeLinkSpan mySpan = new ThemeLinkSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(AgreementUrls.getServiceAgreementUrl());
                    intent.setData(content_url);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                }
            };

            ThemeLinkSpan mySpan2 = new ThemeLinkSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(AgreementUrls.getPrivacyPolicyUrl());
                    intent.setData(content_url);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
                }
            };

            int index = StringResUtils.getString(R.string.policy_dialog_content).indexOf(StringResUtils.getString(R.string.agreement_serve));
            int index2 = StringResUtils.getString(R.string.policy_dialog_content).indexOf(StringResUtils.getString(R.string.agreement_privacy));
            int index3 = StringResUtils.getString(R.string.policy_dialog_content).indexOf(StringResUtils.getString(R.string.privacy_agree_continue));
            // Example: with content "Read A and B" and phrase "A", index is 5 and the span covers
            // [5, 6). EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            contentStr.setSpan(mySpan, index, index + StringResUtils.getString(R.string.agreement_serve).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentStr.setSpan(mySpan2, index2, index2 + StringResUtils.getString(R.string.agreement_privacy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentStr.setSpan(new StyleSpan(Typeface.BOLD), index3, index3 + StringResUtils.getString(R.string.privacy_agree_continue).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.tvMessage)).setText(contentStr);
            ((TextView) findViewById(R.id.tvMessage)).setHighlightColor(Color.parseColor("#00000000"));
            ((TextView) findViewById(R.id.tvMessage)).setMovementMethod(LinkMovementMethod.getInstance());
        }
        // A null listener makes both buttons do nothing.
        findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        findViewById(R.id.btn_agree_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_user_policy;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
