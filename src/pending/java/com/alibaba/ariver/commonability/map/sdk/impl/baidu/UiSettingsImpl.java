/*
 * Forwards map UI and gesture switches to the Baidu UiSettings it wraps. The compass methods and
 * each gesture setter pass straight through when a UiSettings is present and do nothing when it is
 * null. Tilt is the one switch whose SDK method has a different name.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu;

import com.alibaba.ariver.commonability.map.sdk.api.IUiSettings;
import com.baidu.mapapi.map.UiSettings;

public class UiSettingsImpl extends BaiduMapSDKNode<UiSettings> implements IUiSettings<UiSettings> {
    /**
     * impl may be null; every method here that uses it checks for null first.
     */
    public UiSettingsImpl(UiSettings impl) {
        super(impl);
    }

    @Override
    public void setZoomControlsEnabled(boolean isEnable) {

    }

    @Override
    public boolean isZoomControlsEnabled() {
        return false;
    }

    @Override
    public void setCompassEnabled(boolean isEnable) {
        if (mSDKNode!=null){
            mSDKNode.setCompassEnabled( isEnable);
        }
    }

    @Override
    public boolean isCompassEnabled() {
        // Reports false when no UiSettings is wrapped, the same answer as for a disabled compass,
        // so callers cannot tell the two cases apart.
        if (mSDKNode!=null){
            return mSDKNode.isCompassEnabled();
        }
        return false;

    }

    @Override
    public void setScaleControlsEnabled(boolean isEnable) {

    }

    @Override
    public boolean isScaleControlsEnabled() {
        return false;
    }

    @Override
    public void setMyLocationButtonEnabled(boolean isEnable) {

    }

    @Override
    public boolean isMyLocationButtonEnabled() {
        return false;
    }

    @Override
    public void setScrollGesturesEnabled(boolean isEnable) {
        if (mSDKNode!=null){
            mSDKNode.setScrollGesturesEnabled(isEnable);
        }
    }

    @Override
    public void setZoomGesturesEnabled(boolean isEnable) {
        if (mSDKNode!=null){
            mSDKNode.setZoomGesturesEnabled(isEnable);
        }
    }

    @Override
    public void setTiltGesturesEnabled(boolean isEnable) {
        // The SDK calls tilting overlooking, so the tilt switch maps to
        // setOverlookingGesturesEnabled.
        if (mSDKNode!=null){
            mSDKNode.setOverlookingGesturesEnabled(isEnable);
        }
    }

    @Override
    public void setRotateGesturesEnabled(boolean isEnable) {
        if (mSDKNode!=null){
            mSDKNode.setRotateGesturesEnabled(isEnable);
        }
    }

    @Override
    public void setAllGesturesEnabled(boolean isEnable) {
        // Passes one flag to the SDK's all-gestures switch instead of calling each gesture setter
        // above in turn.
        if (mSDKNode!=null){
            mSDKNode.setAllGesturesEnabled(isEnable);
        }
    }

    @Override
    public void setLogoPosition(int position) {

    }

    @Override
    public void setLogoCenter(int width, int height) {

    }

    @Override
    public void setGestureScaleByMapCenter(boolean isEnable) {

    }

    @Override
    public void setZoomInByScreenCenter(boolean isEnable) {

    }
}
