package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AMapCalcRouteResult (not served): how a route
 * calculation ended.
 */
public class AMapCalcRouteResult {
    private final int errorCode;
    private final String errorDescription;
    private final String errorDetail;

    public AMapCalcRouteResult(int errorCode, String errorDescription, String errorDetail) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
