package com.lorderen.app.xzjk.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.lorderen.app.xzjk.h5.H5Activity;
import com.lorderen.trackbase.toast.ToastHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;

public class JumpUtil {

    /**
     * This source-retained IntDef lets lint check that dispatchLink receives one of the LINK_TYPE
     * constants; it has no effect at runtime.
     */
    @IntDef({LINK_TYPE_SCHEME,
            LINK_TYPE_H5,
            LINK_TYPE_INTENT,
            LINK_TYPE_ALIPAY,
            LINK_TYPE_WECHAT_MINI,
            LINK_TYPE_NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LinkType {
    }

    public static final String EMPTY_STRING = "";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static final String APP_SCHEME_PREFIX = "lsbangdao://massapp?";

    public static final int LINK_TYPE_SCHEME = 0;
    public static final int LINK_TYPE_H5 = 1;
    public static final int LINK_TYPE_INTENT = 2;
    public static final int LINK_TYPE_ALIPAY = 3;
    public static final int LINK_TYPE_WECHAT_MINI = 4;
    public static final int LINK_TYPE_NONE = 5;

    /**
     * An int outside the six constants matches no case, and nothing is done.
     */
    public static void dispatchLink(@LinkType int linktype, String link) {
        switch (linktype) {
            case LINK_TYPE_SCHEME:
                computeSchemeHash(link);
                break;
            case LINK_TYPE_H5:
                openH5Page(link);
                break;
            case LINK_TYPE_INTENT:
                openIntentUrl(link);
                break;
            case LINK_TYPE_ALIPAY:
                openAlipayMiniProgram(link);
                break;
            case LINK_TYPE_WECHAT_MINI:
                openWeChatMiniProgram(link);
                break;
            case LINK_TYPE_NONE:
                validateLink(link);
                break;
        }
    }

    public static void validateLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }


    }

    /**
     * 唤起微信小程序
     *
     * @param weChatUrl 微信小程序链接
     */
    public static void openWeChatMiniProgram(String weChatUrl) {
        // The install check comes before the empty-link check, so a device without WeChat shows
        // the toast even when the link is empty.
        boolean flag = AppUtils.isAppInstalled(WECHAT_PACKAGE);
        if (!flag) {
            ToastUtils.showShort("请先安装微信客户端");
            return;
        }
        if (TextUtils.isEmpty(weChatUrl)) {
            return;
        }

        Uri uri = Uri.parse(weChatUrl);
        String userName = uri.getQueryParameter("userName");
        String path = uri.getQueryParameter("path");
        // The type query parameter picks the mini program build: "test" and "preview" select those
        // builds, and any other value, including a missing parameter, selects release.
        String envVersion = uri.getQueryParameter("type");
        String appId = "";
        IWXAPI api = WXAPIFactory.createWXAPI(Utils.getApp(), appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始Id
        req.path = path; // 小程序页面路径
        if ("test".equals(envVersion)) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST; // 可选打开 开发版，体验版和正式版
        } else if ("preview".equals(envVersion)) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW; // 可选打开 开发版，体验版和正式版
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
        }
        api.sendReq(req);
    }

    /**
     * 拉起支付宝
     *
     * @param aliPayUrl 支付宝小程序 scheme 协议链接
     */
    public static void openAlipayMiniProgram(String aliPayUrl) {
        boolean flag = AppUtils.isAppInstalled(ALIPAY_PACKAGE);
        if (!flag) {
            ToastHelper.show("您暂未安装对应应用~");
            return;
        }
        Uri uri = Uri.parse(aliPayUrl);
        String appId = uri.getQueryParameter("appId");
        String page = uri.getQueryParameter("page");
        String query = uri.getQueryParameter("query");

        try {
            StringBuilder appendParam = new StringBuilder();
            appendParam.append("alipays://platformapi/startapp?");
            appendParam.append("appId=").append(appId);
            if (!TextUtils.isEmpty(page)) {
                appendParam.append("&page=").append(page);
            }
            if (!TextUtils.isEmpty(query)) {
                String urlEncode = URLEncoder.encode(query, "UTF-8");
                appendParam.append("&query=").append(urlEncode);
            }

            ActivityUtils.startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(appendParam.toString()))));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void computeSchemeHash(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }

        Uri uri = Uri.parse(link);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        String jumpUrl = scheme + "://" + host;
        int scheme_hash = jumpUrl.hashCode(); //计算scheme规则hash值
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the start from a non-activity context, and any exception
     * raised while parsing or starting is caught and printed, so none reaches the caller.
     */
    public static void openIntentUrl(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(link);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(content_url);
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openH5Page(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // Passes the link unchanged to H5Activity's launcher, with the current top activity as the
        // starting context.
        H5Activity.Companion.launch(ActivityUtils.getTopActivity(), link, true, true, null);
    }
}
