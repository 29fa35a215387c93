package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient (not served). The location device can't
 * be had here: startLocation reports the location that LocationSetting reads (system property
 * amap.location and its address parts), or, without one, an AMapLocation at 0,0 with
 * ERROR_CODE_NO_LOCATION. Reports arrive on the main thread: once, or every interval until
 * stopLocation unless the option says once. getLastKnownLocation is the last good report of any
 * client in this process.
 */
public class AMapLocationClient {

    private static volatile AMapLocation lastKnown;
    private static volatile boolean privacyShown;
    private static volatile boolean privacyAgreed;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = LocationSetting.read();
            if (location == null) {
                location = new AMapLocation("amap.location");
                location.setErrorCode(AMapLocation.ERROR_CODE_NO_LOCATION);
                location.setErrorInfo("no location: system property " + LocationSetting.KEY + " is not set");
            } else {
                lastKnown = location;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                main.postDelayed(this, Math.max(1000, option.getInterval()));
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    /**
     * This stub ignores the context and never throws, while the AMap client throws when it is
     * built before updatePrivacyShow and updatePrivacyAgree have been called with consent.
     */
    public AMapLocationClient(Context context) throws Exception {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        main.post(report);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnown;
    }
}
