/*
 * Exposes AMap UiSettings through the SDK's IUiSettings interface. Each getter and setter checks
 * the wrapped UiSettings and forwards to it when present. With no wrapped object, the getters
 * return false and the setters change nothing. setLogoCenter is the exception: it does not touch
 * the wrapped object directly, but goes through a limited-SDK invoker from MapSDKProxyPool and
 * logs any failure instead of passing it to the caller.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.api.sdk.alipay.ILimitedMapSDKFactory;
import com.alibaba.ariver.commonability.map.api.sdk.alipay.ILimitedUiSettingsInvoker;
import com.alibaba.ariver.commonability.map.sdk.api.IUiSettings;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.amap.api.maps.UiSettings;

public class UiSettingsImpl extends AMap3DSDKNode<UiSettings> implements IUiSettings<UiSettings> {
    /**
     * Log tag used when setLogoCenter catches a failure.
     */
    private static final String TAG = "UiSettingsImpl";

    public UiSettingsImpl(UiSettings uiSettings) {
        super(uiSettings);
    }

    @Override
    public boolean isCompassEnabled() {
        // With a null UiSettings, the method reports false rather than throwing, the same as a
        // disabled compass; callers cannot tell the two cases apart.
        if(this.mSDKNode != null) {
            return this.mSDKNode.isCompassEnabled();
        }
        return false;
    }
    
    @Override
    public boolean isMyLocationButtonEnabled() {
        if(this.mSDKNode != null) {
            return this.mSDKNode.isMyLocationButtonEnabled();
        }
        return false;
    }
    
    @Override
    public boolean isScaleControlsEnabled() {
        if(this.mSDKNode != null) {
            return this.mSDKNode.isScaleControlsEnabled();
        }
        return false;
    }
    
    @Override
    public boolean isZoomControlsEnabled() {
        if(this.mSDKNode != null) {
            return this.mSDKNode.isZoomControlsEnabled();
        }
        return false;
    }
    
    /**
     * Forwards one flag to the SDK, which covers all gesture types at once; the per-gesture
     * setters below can then change single types.
     */
    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        if(this.mSDKNode != null) {
            this.mSDKNode.setAllGesturesEnabled(enabled);
        }
    }
    
    @Override
    public void setCompassEnabled(boolean enabled) {
        if(this.mSDKNode != null) {
            this.mSDKNode.setCompassEnabled(enabled);
        }
    }
    
    @Override
    public void setGestureScaleByMapCenter(boolean enabled) {
        if(this.mSDKNode != null) {
            this.mSDKNode.setGestureScaleByMapCenter(enabled);
        }
    }

    @Override
    public void setLogoCenter(int x, int y) {
        // No registered limited-SDK factory, or no invoker from it, makes the call a silent no-op.
        ILimitedMapSDKFactory factory = MapSDKProxyPool.INSTANCE.limitedMapSDKFactory.get();
        if(factory != null){
            ILimitedUiSettingsInvoker invoker = factory.getUiSettingsInvoker();
            if(invoker != null){
                try{
                    invoker.setLogoCenter(this, x, y);
                } catch (Throwable e) {
                    // Catching Throwable covers Errors as well as exceptions, so a failing invoker
                    // never reaches the caller; the logo simply keeps its old position.
                    RVLogger.e(TAG, e);
                }
            }
        }
    }

    
    @Override
    public void setLogoPosition(int position) {
        // The int goes to the SDK unchanged, so its meaning is the one UiSettings gives it.
        if(this.mSDKNode != null) {
            this.mSDKNode.setLogoPosition(position);
        }
    }
    
    @Override
    public void setMyLocationButtonEnabled(boolean enabled) {
        if(this.mSDKNode != null) {
            this.mSDKNode.setMyLocationButtonEnabled(enabled);
        }
    }
    
    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if(this.mSDKNode != null) {
            this.mSDKNode.setRotateGesturesEnabled(enabled);
        }
    }
    
    @Override
    public void setScaleControlsEnabled(boolean enabled) {
        if(this.mSDKNode != null) {
            this.mSDKNode.setScaleControlsEnabled(enabled);
        }
    }
    
    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        if(this.mSDKNode != null) {
            this.mSDKNode.setScrollGesturesEnabled(enabled);
        }
    }
    
    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        if(this.mSDKNode != null) {
            this.mSDKNode.setTiltGesturesEnabled(enabled);
        }
    }
    
    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        if(this.mSDKNode != null) {
            this.mSDKNode.setZoomControlsEnabled(enabled);
        }
    }
    
    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        if(this.mSDKNode != null) {
            this.mSDKNode.setZoomGesturesEnabled(enabled);
        }
    }
    
    @Override
    public void setZoomInByScreenCenter(boolean enabled) {
        if(this.mSDKNode != null) {
            this.mSDKNode.setZoomInByScreenCenter(enabled);
        }
    }
}
