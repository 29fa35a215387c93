/*
 * Moves Observable and Flowable streams off the main thread. Subscription work runs on the io
 * scheduler and results are delivered on the Android main thread. The transformer factories, meant
 * for compose(), delegate to the matching apply method.
 */
package com.lorderen.trackbase.helper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxTransformers {

    /**
     * 统一转换工具
     */
    public static <T> ObservableTransformer<T, T> observableTransformer() {
        return upstream -> applyObservableSchedulers(upstream);
    }

    /**
     * 统一转换工具
     */
    public static <T> FlowableTransformer<T, T> flowableTransformer() {
        return upstream -> applyFlowableSchedulers(upstream);
    }


    /**
     * 统一线程切换工具
     */
    public static <T> Observable<T> applyObservableSchedulers(Observable<T> upstream) {
        // subscribeOn picks the thread the upstream work starts on, and observeOn moves every
        // later emission to the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 统一线程切换工具
     */
    public static <T> Flowable<T> applyFlowableSchedulers(Flowable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
