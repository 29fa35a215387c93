/*
 * Handles app checks and payment-channel ordering. isAppInstalled and toAppStore back the install
 * check and store link used by the signing flows. transformQuickPayList builds the channel list
 * for the adapter: ordinary channels first, then an optional quick-pay header, then quick-pay
 * channels, cut to seven with an expand marker unless PaymentManager reports the bank-card list as
 * expanded.
 */
package com.lorderen.app.payment.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.lorderen.app.payment.adapter.BDPayChannelAdapter;
import com.lorderen.app.payment.bean.response.PayChannelsResponse;
import com.lorderen.app.payment.open.PaymentManager;
import com.lorderen.trackbase.util.ListUtils2;

import java.util.ArrayList;
import java.util.List;

public class Util {

    /**
     * A package counts as installed only if it has a launchable activity; an installed app without
     * one reads as missing.
     */
    public static boolean isAppInstalled(Context context, String pgn) {
        PackageManager manager = context.getPackageManager();
        Intent intent = manager.getLaunchIntentForPackage(pgn);
        return intent != null;
    }

    public static void toAppStore(Context context, String pgn){
        Uri uri = Uri.parse("market://details?id=" + pgn);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static List<PayChannelsResponse> transformQuickPayList(List<PayChannelsResponse> cardList, String payCode) {
        List<PayChannelsResponse> normalList = new ArrayList<>();
        List<PayChannelsResponse> quickPayList = new ArrayList<>();
        List<PayChannelsResponse> rlt = new ArrayList<>();
        List<PayChannelsResponse> filterList = new ArrayList<>();

        // cardList must be non-null; the split keeps input order within each group.
        for (int i = 0; i < cardList.size(); i++) {
            PayChannelsResponse r = cardList.get(i);
            if (TextUtils.equals(r.getProductCode(), "QUICK_PAY")) {
                quickPayList.add(r);
            } else {
                normalList.add(r);
            }
        }
        filterList.addAll(normalList);
        // The header item carries only a view type and is added only for the "UNION_MS_POS" pay
        // code, even when there are no quick-pay channels.
        if ("UNION_MS_POS".equals(payCode)) {
            PayChannelsResponse quickPayTitle = new PayChannelsResponse();
            quickPayTitle.setViewType(BDPayChannelAdapter.VIEW_TYPE_QUICK_PAY_HEAD);
            filterList.add(quickPayTitle);
        }
        if (ListUtils2.isNotEmpty(quickPayList)) {
            filterList.addAll(quickPayList);
        }
        // The header counts toward the limit of seven: 5 normal, a header and 4 quick-pay give 10
        // items, so the first 7 plus the expand marker are returned, 8 in all.
        if(!PaymentManager.getInstance().isBankCardExpanded()&& filterList.size()>7){
            rlt.addAll(filterList.subList(0,7));
            PayChannelsResponse quickPayExpand = new PayChannelsResponse();
            quickPayExpand.setViewType(BDPayChannelAdapter.VIEW_TYPE_EXPAND_BANK_CARD);
            rlt.add(quickPayExpand);
        }else {
            rlt.addAll(filterList);
        }
        return rlt;
    }
}
