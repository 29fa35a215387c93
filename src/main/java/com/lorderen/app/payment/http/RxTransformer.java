/*
 * Each method returns a transformer to apply with compose. transform(activity) builds on
 * transform(), and transformWithLoading builds on transform(activity), so all three share the same
 * thread switch.
 */
package com.lorderen.app.payment.http;

import com.lorderen.app.payment.activity.base.BDPayBaseActivity;
import com.lorderen.app.payment.open.Payment;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers it on the main thread; with an activity the
 * request ends with the activity's lifecycle, and transformWithLoading also shows the loading
 * dialog while it runs when the pay config asks for it.
 */
public class RxTransformer {

    public static <T> ObservableTransformer<T, T> transform() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> transform(BDPayBaseActivity activity) {
        return upstream -> {
            Observable<T> observable = upstream.compose(RxTransformer.<T>transform());
            // A null activity drops the lifecycle binding and leaves a plain thread switch.
            return activity == null ? observable : observable.compose(activity.<T>bindToLifecycle());
        };
    }

    public static <T> ObservableTransformer<T, T> transformWithLoading(BDPayBaseActivity activity) {
        // Decided once, when the transformer is made, not on each subscribe. A null activity
        // forces false, which keeps the dialog calls below from dereferencing it.
        boolean loading = activity != null && Payment.getInstance().getPayConfig().isShowLoading();
        return upstream -> upstream.compose(RxTransformer.<T>transform(activity))
                .doOnSubscribe(d -> {
                    if (loading) activity.showLoading();
                })
                .doFinally(() -> {
                    if (loading) activity.hideLoading();
                });
    }
}
