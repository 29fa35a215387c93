/*
 * Subclasses implement only the two response callbacks. Subscription and completion are ignored,
 * so the observer keeps no Disposable and cannot cancel its own request.
 */
package com.lorderen.app.payment.http.base;

import com.lorderen.app.payment.bean.BaseResp;
import com.lorderen.app.payment.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Splits a payment-server answer into success (code 9999) and error (any other code, or a
 * failed call), the latter with the server's or the transport's message.
 */
public abstract class BaseObserver<T> implements Observer<BaseResp<T>> {

    public abstract void onSuccessResponse(BaseResp<T> baseResp);

    public abstract void onErrorResponse(String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResp<T> baseResp) {
        // A null value or a code other than CommonConstant.SUCCESS counts as an error, even when
        // data is filled.
        if (baseResp != null && baseResp.isSuccess()) {
            onSuccessResponse(baseResp);
        } else {
            onErrorResponse(baseResp == null ? null : baseResp.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The message handed on can be null when the throwable carries none.
        LogUtil.i("request failed: " + e);
        onErrorResponse(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
