/*
 * Maps each share or sign-in target to the package name of the app that serves it and to its Umeng
 * SHARE_MEDIA value.
 */
package com.lorderen.lib.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The apps the app shares to and signs in with: the app's package and Umeng's name for it. */
public enum Platform {
    /**
     * Two constants share a package when they are separate targets inside the same app.
     */
    WECHAT("com.tencent.mm", SHARE_MEDIA.WEIXIN),
    CIRCLE("com.tencent.mm", SHARE_MEDIA.WEIXIN_CIRCLE),
    QQ("com.tencent.mobileqq", SHARE_MEDIA.QQ),
    QZONE("com.tencent.mobileqq", SHARE_MEDIA.QZONE),
    SINA("com.sina.weibo", SHARE_MEDIA.SINA);

    public final String packageName;
    public final SHARE_MEDIA thirdParty;

    Platform(String packageName, SHARE_MEDIA thirdParty) {
        this.packageName = packageName;
        this.thirdParty = thirdParty;
    }
}
