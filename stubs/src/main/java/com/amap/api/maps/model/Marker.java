package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;

/**
 * Stand-in for the AMap map SDK's Marker (not served): a marker on the stand-in map, with its own
 * object for the app to keep things on.
 */
public final class Marker {
    private static int count;

    private final String id;
    private final OverlayHost host;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private boolean visible;
    private float zIndex;
    private Object object;
    private Animation animation;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private boolean removed;

    public Marker(OverlayHost host, MarkerOptions options) {
        synchronized (Marker.class) {
            this.id = "Marker" + (++count);
        }
        this.host = host;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.visible = options.isVisible();
        this.zIndex = options.getZIndex();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.overlayChanged();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        host.overlayChanged();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            hideInfoWindow();
        }
        host.overlayChanged();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        host.overlayChanged();
    }

    public void setToTop() {
        setZIndex(Float.MAX_VALUE);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Takes the animation's end state (the stand-in map draws no frames in between). */
    public boolean startAnimation() {
        if (animation instanceof ScaleAnimation) {
            ScaleAnimation scale = (ScaleAnimation) animation;
            boolean keepEnd = scale.getFillMode() != Animation.FILL_MODE_BACKWARDS;
            scaleX = keepEnd ? scale.toX : scale.fromX;
            scaleY = keepEnd ? scale.toY : scale.fromY;
            host.overlayChanged();
            return true;
        }
        return false;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void showInfoWindow() {
        if (!removed && visible) {
            host.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            hideInfoWindow();
            removed = true;
            host.removeOverlay(this);
        }
    }
}
