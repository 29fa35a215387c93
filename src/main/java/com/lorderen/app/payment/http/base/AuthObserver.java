/*
 * RxJava observer for authorization calls, finished by subclasses with two callbacks:
 * onSuccessResponse gets the whole envelope, onErrorResponse only a message.
 */
package com.lorderen.app.payment.http.base;

import com.lorderen.app.payment.bean.BaseAuthResp;
import com.lorderen.app.payment.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Same split as BaseObserver for the authorization server's envelope.
 */
public abstract class AuthObserver<T> implements Observer<BaseAuthResp<T>> {

    public abstract void onSuccessResponse(BaseAuthResp<T> baseResp);

    public abstract void onErrorResponse(String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseAuthResp<T> baseResp) {
        // A null answer, or any code other than 200, goes to onErrorResponse with a msg that may
        // be null.
        if (baseResp != null && baseResp.isSuccess()) {
            onSuccessResponse(baseResp);
        } else {
            onErrorResponse(baseResp == null ? null : baseResp.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.i("auth request failed: " + e);
        // Transport and parse failures land here, and the message passed on may be null.
        onErrorResponse(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
