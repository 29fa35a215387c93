/*
 * Provides reusable scheduler wiring for RxJava streams: subscription work runs on the io
 * scheduler and emissions are delivered on the Android main thread. The two transformer factories
 * wrap the apply methods as method references. A chain can then use
 * compose(RxUtils.observableSchedulerTransformer()) or the Flowable equivalent.
 */
package com.lorderen.app.xzjk.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxUtils {

    /**
     * Uses raw types so one method fits any element type. The generic transformer factories
     * restore typed signatures; calling this method directly gives unchecked types.
     */
    public static Publisher applyFlowableSchedulers(Flowable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static ObservableSource applyObservableSchedulers(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> FlowableTransformer<T, T> flowableSchedulerTransformer() {
        return RxUtils::applyFlowableSchedulers;
    }

    public static <T> ObservableTransformer<T, T> observableSchedulerTransformer() {
        return RxUtils::applyObservableSchedulers;
    }
}
