/*
 * The returned converter is used with Observable.to. It moves delivery to the main thread and
 * disposes the subscription on ON_DESTROY through a lifecycle observer added on subscribe and
 * removed when the stream ends.
 */
package com.lorderen.trackbase.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableConverter

/**
 * Ties a stream to a screen: items arrive on the main thread, and the stream is disposed, with no
 * further callbacks, when the owner is destroyed. Subscribe on the main thread.
 */
object LifecycleBinder {
    @JvmStatic
    fun <T : Any> bind(owner: LifecycleOwner): ObservableConverter<T, Observable<T>> = ObservableConverter { upstream ->
        var observer: LifecycleEventObserver? = null
        upstream.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { d ->
                if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    // Subscribing after destruction disposes at once, so no item or terminal event
                    // is delivered.
                    d.dispose()
                } else {
                    // The observer is kept in a variable so doFinally can remove it after
                    // completion, error or disposal. Otherwise the lifecycle would keep holding
                    // it.
                    observer = LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) d.dispose()
                    }.also { owner.lifecycle.addObserver(it) }
                }
            }
            .doFinally { observer?.let { owner.lifecycle.removeObserver(it) } }
    }
}
