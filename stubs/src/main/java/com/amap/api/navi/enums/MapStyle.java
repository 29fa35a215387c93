package com.amap.api.navi.enums;

/**
 * Stand-in for the AMap navigation SDK's MapStyle (not served).
 */
public enum MapStyle {
    DAY, NIGHT, AUTO, CUSTOM
}
