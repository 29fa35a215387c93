package com.lorderen.trackbase.auth;

/** The outcome of a third-party sign-in: an auth code, a cancel or an error. */
public interface AuthListener {
    void onSuccess(String authCode);

    void onError();

    void onCancel();
}
