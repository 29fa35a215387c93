package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK's AMapException (not served).
 */
public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
