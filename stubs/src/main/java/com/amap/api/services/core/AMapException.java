package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK's AMapException (not served). Searches report 1000 when they
 * answered; CODE_NO_SERVICE is the stand-in's own code for "the AMap search server can't be had
 * and nothing registered answers this".
 */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_NO_SERVICE = 1900;

    private final int errorCode;

    public AMapException(String message) {
        this(message, CODE_NO_SERVICE);
    }

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
