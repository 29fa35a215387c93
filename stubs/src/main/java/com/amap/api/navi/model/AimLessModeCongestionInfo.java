package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AimLessModeCongestionInfo (not served): the stand-in navigation never runs, so
 * none is ever reported.
 */
public class AimLessModeCongestionInfo {
}
