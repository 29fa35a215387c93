/*
 * Shows a bubble popup, styled in onCreate, with three actions: scan a code, switch to care mode,
 * and open the fans service page. The scan action needs a logged-in user. It starts
 * ScanQrCodeActivity, dismisses the popup at once, and later handles the result in a callback.
 * That callback sorts the scanned text into a charging page, a web page, an in-app order event, a
 * debug launch or a bicycle lookup. Results leave the popup through CommonJumpUtils page jumps or
 * EventBus posts.
 */
package com.lorderen.app.xzjk.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.base.BaseActivity;
import com.lorderen.app.xzjk.event.EventMessage;
import com.lorderen.app.xzjk.h5.utils.JsResultBean;
import com.lorderen.app.xzjk.model.data.ScanResult;
import com.lorderen.app.xzjk.ui.login.activity.LoginActivity;
import com.lorderen.app.xzjk.utils.CommonJumpUtils;
import com.lorderen.app.xzjk.widget.qrcode.ScanQrCodeActivity;
import com.lorderen.lib.amap.bean.MapLocation;
import com.lorderen.trackbase.agreement.AgreementUrls;
import com.lorderen.trackbase.util.DensityUtils2;
import com.lorderen.trackbase.helper.EventTracker;
import com.lorderen.trackbase.helper.PermissionManager;
import com.lorderen.trackbase.helper.UserSession;
import com.lorderen.trackbase.location.LocationCallback;
import com.lorderen.trackbase.permission.AmapLocationPermission;
import com.lorderen.trackbase.util.ColorResolver;
import com.lorderen.trackbase.helper.JsonUtils2;
import org.greenrobot.eventbus.EventBus;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.mpaas.mriver.api.debug.MriverDebug;

import java.net.URLEncoder;

public class HomeMoreFuncPopup extends BubbleAttachPopupView {

    public HomeMoreFuncPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_home_more_func_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Shadow, radius and arrow sizes are given in dp and converted to pixels for the bubble.
        setBubbleBgColor(ColorResolver.getColor(R.color.white));
        setBubbleShadowSize(DensityUtils2.dp2px(getContext(), 6.0F));
        setBubbleShadowColor(ColorResolver.getColor(R.color.default_shadow_color));
        setBubbleRadius(DensityUtils2.dp2px(getContext(), 10.0F));
        setArrowWidth(DensityUtils2.dp2px(getContext(), 10.0F));
        setArrowHeight(DensityUtils2.dp2px(getContext(), 6.0F));
        setArrowRadius(DensityUtils2.dp2px(getContext(), 1.0F));
        findViewById(R.id.scan_func).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and the popup stays open.
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.start(getActivity());
                } else {
                    /* 事件上报 */
                    EventTracker.trackEvent("c_home_scan");
                    /* 打开扫一扫 */
                    ScanQrCodeActivity.start(((BaseActivity) getContext()), -1, "将二维码/条码放入框内，即可自动扫描", new BaseActivity.ActivityResultCallback() {
                        @Override
                        public void onActivityResult(int resultCode, @Nullable Intent data) {
                            // Any failure inside is caught and only printed, so the scan silently
                            // does nothing. This includes a null data intent from a cancelled scan
                            // and JSON that does not parse.
                            try {
                                JsResultBean bean = (JsResultBean) data.getSerializableExtra("scanResult");
                                // The scan result arrives as a JSON object whose "data" string is
                                // itself JSON, parsed a second time into ScanResult.
                                String resultJson = bean.getJson().getString("data");
                                ScanResult scanResult = JsonUtils2.fromJson(resultJson, ScanResult.class);

                                String content = scanResult.getResult();
                                if (TextUtils.isEmpty(content)) {
                                    return;
                                }
                                // 充电
                                if (content.contains("pileNo") && content.contains("gunNo")) {
                                    // Encoding keeps the scanned text intact inside the query:
                                    // "a=1&b=2" becomes "a%3D1%26b%3D2", so its & and = do not
                                    // split the outer qrcode parameter.
                                    content = URLEncoder.encode(content, "UTF-8");
                                    String url = "pages/charge/pages/index/index?qrcode=" + content;
                                    CommonJumpUtils.jumpToAppPage(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "mpaas", url, true);
                                }
                                // 普通url
                                else if (content.startsWith("http")) {
                                    content = URLEncoder.encode(content, "UTF-8");
                                    CommonJumpUtils.jumpToAppPage(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "mpaas", "pages/web/index?src=" + content, true);
                                }
                                // app url
                                else if (content.startsWith("bdxuzhou://")) {
                                    // Only the code query parameter is forwarded. It is null when
                                    // absent and is posted as such.
                                    String code = Uri.parse(content).getQueryParameter("code");
                                    EventBus.getDefault().post(new EventMessage.ScanQrCode(EventMessage.ScanQrCode.SCAN_TYPE_WRITE_OFF_ORDER, code));
                                }
                                else if (content.startsWith("mpaas://")) {
                                    if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                                        MriverDebug.debugAppByUri(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), Uri.parse(content));
                                    }
                                }
                                // 自行车二维码
                                else {
                                    // Any other text is treated as a bicycle code, copied to a
                                    // final local so the location callback can capture it.
                                    final String qrCode = content;
                                    PermissionManager.getInstance().requestPermissionsDefault(
                                            getActivity(),
                                            "我们需要使用定位权限，获取您当前的位置，用以获取自行车位置及向您推荐附近自行车。",
                                            new AmapLocationPermission(getActivity(), new LocationCallback() {
                                                @Override
                                                public void mapLocation(MapLocation mapLocation) {
                                                    // The order event is posted only once a location
                                                    // arrives, with longitude and latitude turned into
                                                    // strings.
                                                    if (mapLocation != null) {
                                                        EventBus.getDefault().post(new EventMessage.BicycleOrderDetail(mapLocation.cityCode, mapLocation.longitude + "", mapLocation.latitude + "", qrCode));
                                                    }
                                                }
                                            }),
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The popup closes right after the scanner starts. The result callback still
                    // runs later and uses the popup's context and activity.
                    dismiss();
                }
            }
        });
        findViewById(R.id.care_func).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before the ShowMode event is posted, so anything reading the
                // session while handling the event already sees it.
                UserSession.setOld(true);
                EventBus.getDefault().post(new EventMessage.ShowMode(2));
                dismiss();
                EventTracker.trackEvent("c_home_oldmode");
            }
        });
        /* 粉丝服务 */
        final View fansView = findViewById(R.id.fans_func);
        fansView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike scan, this action needs no login.
                CommonJumpUtils.jumpToAppPage(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "mpaas", AgreementUrls.FANS_SERVICE.getUrl(), true);
                dismiss();
            }
        });
    }

    @Override
    public com.lxj.xpopup.animator.PopupAnimator getPopupAnimator() {
        // The popup scales and fades in from its top-right corner.
        return new ScaleAlphaAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromRightTop);
    }
}
