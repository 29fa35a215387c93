/*
 * Empty extension functions on DefaultLifecycleObserver, one per lifecycle stage from onCreate to
 * onDestroy; each takes the LifecycleOwner and does nothing with it.
 */
package com.lorderen.trackbase.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// Default no-op lifecycle callbacks.
fun DefaultLifecycleObserver.onCreate(owner:LifecycleOwner) {
}
fun DefaultLifecycleObserver.onStart(owner:LifecycleOwner) {
}
fun DefaultLifecycleObserver.onResume(owner:LifecycleOwner) {
}
fun DefaultLifecycleObserver.onPause(owner:LifecycleOwner) {
}
fun DefaultLifecycleObserver.onStop(owner:LifecycleOwner) {
}
fun DefaultLifecycleObserver.onDestroy(owner:LifecycleOwner) {
}
