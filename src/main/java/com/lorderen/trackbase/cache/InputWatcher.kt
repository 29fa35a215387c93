/*
 * Keeps one target view enabled only while every watched TextView holds non-empty text and the
 * optional validator, when set, returns true. Instances are created through bind(activity), then
 * Builder, then build. Build attaches the watcher as a TextWatcher on each field and registers an
 * ActivityLifecycleHandler, so destroying the activity detaches the listeners and drops
 * references. Every edit reaches afterTextChanged, which reruns refreshState, and refreshState
 * applies its result through setEnabledState, which can also dim the view.
 */
package com.lorderen.trackbase.cache

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import java.util.ArrayList

/**
 * InputWatcher类用于监听多个TextView的文本变化，并根据文本内容决定View的使能状态。
 *
 * 这个类实现了TextWatcher接口，用于监听多个TextView的文本变化。它允许设置一个View，
 * 当所有监听的TextView中都有文本且验证器（如有）通过时，该View的使能状态为true；否则为false。
 */
class InputWatcher private constructor(private val view: View, private val dimWhenDisabled: Boolean) : TextWatcher {
    /**
     * Holds the fields that currently carry this watcher as a listener. refreshState checks them
     * in insertion order.
     */
    private val views: MutableList<TextView> = ArrayList()
    private var validator: Validator? = null

    interface Validator {
        fun validate(watcher: InputWatcher?): Boolean
    }

    /**
     * 设置验证器
     * @param validator 验证器
     */
    fun setValidator(validator: Validator?) {
        this.validator = validator
    }

    /**
     * Unlike addViewArray, this makes no duplicate check, so a field already present is added and
     * listened to a second time.
     */
    fun addViews(newViews: List<TextView>) {
        views.addAll(newViews)
        for (e in newViews) {
            e.addTextChangedListener(this)
        }
        refreshState()
    }

    /**
     * 添加view
     * @param newViews view
     */
    fun addViewArray(vararg newViews: TextView) {
        for (e in newViews) {
            if (!views.contains(e)) {
                e.addTextChangedListener(this)
                views.add(e)
            }
        }
        refreshState()
    }

    /**
     * 刷新viewstate
     */
    fun refreshState() {
        for (e in views) {
            // The first empty field disables the view and skips the validator. Text made only of
            // spaces counts as non-empty.
            if ("" == e.text.toString()) {
                setEnabledState(false)
                return
            }
        }

        // The return inside apply leaves refreshState, so the run branch executes only when no
        // validator is set.
        validator?.apply {
            setEnabledState(validate(this@InputWatcher))
            return
        }?: run {
            setEnabledState(true)
        }

    }

    fun clearViews() {
        for (e in views) {
            e.removeTextChangedListener(this)
        }
        // No refreshState follows, so the target keeps whatever enabled state it had.
        views.clear()
    }

    /**
     * 移除view
     * @param newViews view
     */
    fun removeViews(vararg newViews: TextView) {
        // With nothing watched, the call returns before removing listeners, even from the fields
        // passed here.
        if (views.isEmpty()) {
            return
        }
        for (e in newViews) {
            e.removeTextChangedListener(this)
            views.remove(e)
        }
        refreshState()
    }

    /**
     * 设置是否可用
     * @param enabled
     */
    fun setEnabledState(enabled: Boolean) {
        // Returning when the state is unchanged means alpha is written only on a transition. A
        // view that starts disabled keeps its original alpha until it has been enabled once.
        if (enabled == view.isEnabled) {
            return
        }
        if (enabled) {
            view.isEnabled = true
            if (dimWhenDisabled) {
                view.alpha = 1f
            }
        } else {
            view.isEnabled = false
            if (dimWhenDisabled) {
                view.alpha = 0.5f
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        refreshState()
    }

    class ActivityLifecycleHandler private constructor(
        private var activity: Activity?,
        private var watcher: InputWatcher?
    ) : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Before API 29 the callback is registered on the Application and sees every activity,
            // so only the activity it was built for is handled.
            if (this.activity != activity) {
                return
            }
            if (watcher != null) {
                watcher?.clearViews()
            }
            // Unregistering uses the same API-level branch as register, so the callback is removed
            // from the object it was added to.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.activity?.unregisterActivityLifecycleCallbacks(this)
            } else {
                this.activity?.application?.unregisterActivityLifecycleCallbacks(this)
            }
            watcher = null
            this.activity = null
        }

        companion object {
            fun register(activity: Activity, watcher: InputWatcher?) {
                val ba = ActivityLifecycleHandler(activity, watcher)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    activity.registerActivityLifecycleCallbacks(ba)
                } else {
                    activity.application.registerActivityLifecycleCallbacks(ba)
                }
            }
        }
    }

    class Builder(
        private val activity: Activity,
    ) {
        private var view: View? = null
        private var dimWhenDisabled: Boolean = false
        private val views: MutableList<TextView> = ArrayList()
        private var validator: Validator? = null

        fun setView(view: View): Builder {
            this.view = view
            return this
        }

        fun setValidator(validator: Validator?): Builder {
            this.validator = validator
            return this
        }

        fun setDimWhenDisabled(dimWhenDisabled: Boolean): Builder {
            this.dimWhenDisabled = dimWhenDisabled
            return this
        }

        fun addView(view: TextView?): Builder {
            if (view != null) {
                views.add(view)
            }
            return this
        }

        fun build(): InputWatcher {
            view?.also {
                val instance = InputWatcher(it, dimWhenDisabled)
                // addViews runs before setValidator, so the first state comes from the emptiness
                // check alone. The validator is first consulted on the next refresh.
                instance.addViews(views)
                instance.setValidator(validator)
                ActivityLifecycleHandler.register(activity, instance)
                return instance
            }

            // Reached only when setView was never called.
            throw IllegalArgumentException("are you ok?")

        }

    }

    companion object {
        fun bind(activity: Activity): Builder {
            return Builder(activity)
        }
    }

}
