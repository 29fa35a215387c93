package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap navigation SDK's AMapNavi (not served). The navigation engine (routing,
 * guidance, voice, GPS) can't be had here: each listener added is told onInitNaviFailure, and no
 * navigation starts.
 */
public class AMapNavi {
    private static AMapNavi instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean useInnerVoice;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        main.post(() -> {
            if (listeners.contains(listener)) {
                listener.onInitNaviFailure();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setUseInnerVoice(boolean useInnerVoice, boolean isCallBackText) {
        // isCallBackText is ignored here; in the real SDK it makes spoken guidance text also reach
        // onGetNavigationText.
        this.useInnerVoice = useInnerVoice;
    }

    public boolean getIsUseInnerVoice() {
        return useInnerVoice;
    }

    /** No engine: nothing starts. */
    public boolean startNavi(int naviType) {
        return false;
    }

    /**
     * Empty in this stub, as no navigation starts; the real call ends the guidance that is
     * running.
     */
    public void stopNavi() {
    }

    public boolean startGPS() {
        return false;
    }

    public boolean stopGPS() {
        return true;
    }

    public void stopSpeak() {
    }

    public void stopAimlessMode() {
    }
}
