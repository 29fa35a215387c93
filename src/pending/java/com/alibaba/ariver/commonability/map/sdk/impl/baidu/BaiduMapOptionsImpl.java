/*
 * Adapts Baidu's BaiduMapOptions to the IAMapOptions interface used by the other map backends.
 * Setters translate interface concepts to Baidu's names: camera becomes MapStatus, tilt becomes
 * overlooking, and integer logo codes become LogoPosition values. Each setter returns this so
 * calls chain. The wrapped node may be null, because BaiduSDKFactory.staticAMapOptions builds one
 * with null. For that reason every setter that touches mSDKNode checks it first and otherwise does
 * nothing.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu;

import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;

public class BaiduMapOptionsImpl extends BaiduMapSDKNode<BaiduMapOptions> implements IAMapOptions<BaiduMapOptions> {


    public BaiduMapOptionsImpl(){
        super(new BaiduMapOptions());
    }

    /**
     * Accepts a null node; setters then become no-ops because of their null checks.
     */
    public BaiduMapOptionsImpl(BaiduMapOptions options){
        super(options);
    }

    @Override
    public IAMapOptions<BaiduMapOptions> camera(ICameraPosition position) {
        // Both guards are needed: the node can be null for the factory's shared instance, and a
        // null position has nothing to unwrap.
        if(mSDKNode != null && position != null){
            Object obj = position.getSDKNode();
            // Only a Baidu MapStatus is accepted as the camera. A position wrapping any other SDK
            // type is ignored.
            if(obj instanceof MapStatus){
                mSDKNode.mapStatus((MapStatus)obj);
            }
        }
        return this;
    }

    @Override
    public ICameraPosition getCamera() {
        return null;
    }

    @Override
    public IAMapOptions<BaiduMapOptions> compassEnabled(boolean enabled) {
        if(mSDKNode != null) {
            mSDKNode.compassEnabled(enabled);
        }
        return this;
    }

    @Override
    public boolean getCompassEnabled() {
        return false;
    }

    @Override
    public int getLogoPosition() {
        return 0;
    }

    @Override
    public boolean getRotateGesturesEnabled() {
        return false;
    }

    @Override
    public boolean getScaleControlsEnabled() {
        return false;
    }

    @Override
    public boolean getScrollGesturesEnabled() {
        return false;
    }

    @Override
    public boolean getTiltGesturesEnabled() {
        return false;
    }

    @Override
    public boolean getZoomControlsEnabled() {
        return false;
    }

    @Override
    public boolean getZoomGesturesEnabled() {
        return false;
    }

    @Override
    public boolean is2dMapSdk() {
        // Delegates to the base class unchanged.
        return super.is2dMapSdk();
    }

    @Override
    public IAMapOptions<BaiduMapOptions> logoPosition(int position) {

        if(mSDKNode!=null) {
            // 1 = bottom center, 2 = bottom right, anything else = bottom left
            LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;
            switch (position) {
                case 1:
                    logoPosition = LogoPosition.logoPostionCenterBottom;
                    break;
                case 2:
                    logoPosition = LogoPosition.logoPostionRightBottom;
                    break;
            }
            mSDKNode.logoPosition(logoPosition);
        }
        return this;
    }

    public IAMapOptions<BaiduMapOptions> mapType(int mapType){
        if(mSDKNode != null){
            // The integer goes to the Baidu SDK as is, so callers must use Baidu's map-type
            // values.
            mSDKNode.mapType(mapType);
        }
        return this;

    }

    @Override
    public int LOGO_POSITION_BOTTOM_RIGHT() {
        return 2;
    }

    @Override
    public IAMapOptions<BaiduMapOptions> rotateGesturesEnabled(boolean enabled) {
        if(mSDKNode != null){
            mSDKNode.rotateGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<BaiduMapOptions> scaleControlsEnabled(boolean enabled) {
        if(mSDKNode!=null){
            // Baidu names this scaleControlEnabled, in the singular; the interface flag maps onto
            // it.
            mSDKNode.scaleControlEnabled(enabled);
        }
        return this;
    }

    public IAMapOptions<BaiduMapOptions> setMapBackgroundColor(int color) {
        return this;
    }

    @Override
    public IAMapOptions<BaiduMapOptions> scrollGesturesEnabled(boolean enabled) {
        if(mSDKNode!=null){
            mSDKNode.scrollGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<BaiduMapOptions> tiltGesturesEnabled(boolean enabled) {
        if(mSDKNode!=null){
            // Tilt gestures correspond to Baidu's overlooking gestures, so the interface flag is
            // forwarded there.
            mSDKNode.overlookingGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<BaiduMapOptions> zoomControlsEnabled(boolean enabled) {
        if(mSDKNode!=null){
            mSDKNode.zoomControlsEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<BaiduMapOptions> zoomGesturesEnabled(boolean enabled) {
        if(mSDKNode!=null){
            mSDKNode.zoomGesturesEnabled(enabled);
        }
        return this;
    }
}
