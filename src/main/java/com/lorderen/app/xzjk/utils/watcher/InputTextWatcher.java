/*
 * Keeps an action view, typically a button, enabled only while every bound text view is non-empty
 * and an optional validation callback agrees. Each bound view reports edits to this watcher, and
 * each edit leads through afterTextChanged and updateEnabledState to setEnabledState. The watched
 * list is shared state that bindViews, addViews, removeViews and unbind all change. The Builder
 * collects the target and inputs, binds them, and registers a lifecycle callback that unbinds
 * everything when the owning activity is destroyed.
 */
package com.lorderen.app.xzjk.utils.watcher;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class InputTextWatcher implements TextWatcher {

    /**
     * The view whose enabled state follows the inputs; the constructor rejects null, so it is
     * never null.
     */
    public final View view;
    public final boolean dimWhenDisabled;

    /**
     * Null until the first bind or add, and null again after unbind.
     */
    public List<TextView> textViews;

    public OnInputTextListener listener;

    public InputTextWatcher(View view, boolean dimWhenDisabled) {
        if (view == null) {
            throw new IllegalArgumentException("view is null");
        } else {
            this.view = view;
            this.dimWhenDisabled = dimWhenDisabled;
        }
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Keeps the given list itself when nothing is bound yet, so later changes to that list change
     * the watched set. Unlike addViews, it does not skip views already present.
     */
    public void bindViews(List<TextView> views) {
        if (views == null) {
            return;
        }
        if (textViews == null) {
            textViews = views;
        } else {
            textViews.addAll(views);
        }
        for (TextView textView : views) {
            textView.addTextChangedListener(this);
        }
        updateEnabledState();

    }

    public void addViews(TextView... views) {
        if (views == null) {
            return;
        }
        if (textViews == null) {
            textViews = new ArrayList<>(views.length);
        }

        for (TextView textView : views) {
            // Skips views already watched so one edit does not trigger the listener twice.
            if (!textViews.contains(textView)) {
                textView.addTextChangedListener(this);
                textViews.add(textView);
            }
        }

        updateEnabledState();
    }

    public void removeViews(TextView... views) {
        if (textViews == null || textViews.size() <= 0) {
            return;
        }
        for (TextView textView : views) {
            textView.removeTextChangedListener(this);
            textViews.remove(textView);
        }
        updateEnabledState();
    }

    /**
     * After this the watcher holds no views, and updateEnabledState returns at once until views
     * are added again.
     */
    public void unbind() {
        if (textViews == null) {
            return;
        }

        for (TextView textView : textViews) {
            textView.removeTextChangedListener(this);
        }
        textViews.clear();
        textViews = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateEnabledState();
    }

    /**
     * With inputs "abc" and "", the loop stops at the empty one and disables the view without
     * calling the listener. With no bound list, nothing changes.
     */
    public void updateEnabledState() {
        if (textViews == null) {
            return;
        }
        // Any empty input disables the view
        for (TextView view : textViews) {
            if ("".equals(view.getText().toString())) {
                setEnabledState(false);
                return;
            }
        }

        if (listener != null) {
            setEnabledState(listener.validate(this));
        } else {
            setEnabledState(true);
        }
    }

    public void setEnabledState(boolean isEnabled) {
        // Only real transitions touch the view, so alpha is not reset on every keystroke.
        if (isEnabled == this.view.isEnabled()) {
            return;
        }
        if (isEnabled) {
            this.view.setEnabled(true);
            if (dimWhenDisabled) {
                this.view.setAlpha(1.0f);
            }
        } else {
            this.view.setEnabled(false);
            if (dimWhenDisabled) {
                // Half opacity marks the view as disabled only when dimming was requested.
                this.view.setAlpha(0.5f);
            }
        }
    }

    public void setListener(OnInputTextListener listener) {
        this.listener = listener;
    }

    public interface OnInputTextListener {
        /**
         * called when a text content of any input (EditText/TextView) is changed
         *
         * @return true:if you want to enable the view (button)
         */
        boolean validate(InputTextWatcher watcher);
    }

    public static class ActivityLifecycleUnbinder implements Application.ActivityLifecycleCallbacks {
        public Activity activity;
        public InputTextWatcher watcher;

        public ActivityLifecycleUnbinder(Activity activity, InputTextWatcher watcher) {
            this.activity = activity;
            this.watcher = watcher;
        }

        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // Below API 29 the callback is registered on the Application and fires for every
            // activity, so only the owning activity may trigger cleanup.
            if (this.activity != null && this.activity == activity) {
                watcher.unbind();

                if (Build.VERSION.SDK_INT >= 29) {
                    this.activity.unregisterActivityLifecycleCallbacks(this);
                } else {
                    this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
                // Clearing both references lets the watcher and the activity be released after
                // cleanup.
                watcher = null;
                this.activity = null;
            }
        }
    }

    public static final class Builder {
        public final Activity activity;
        public final List<TextView> textViews = new ArrayList<>();
        public View view;
        /**
         * Defaults to false, so no alpha change unless it is set.
         */
        public boolean dimWhenDisabled;
        public OnInputTextListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder addView(TextView view) {
            this.textViews.add(view);
            return this;
        }

        public Builder setDimWhenDisabled(boolean dimWhenDisabled) {
            this.dimWhenDisabled = dimWhenDisabled;
            return this;
        }

        public Builder setListener(OnInputTextListener listener) {
            this.listener = listener;
            return this;
        }

        public InputTextWatcher build() {
            // Throws IllegalArgumentException if setView was never called.
            final InputTextWatcher watcher = new InputTextWatcher(view, dimWhenDisabled);
            // Binding runs before the listener is set, so the first enabled state checks only for
            // empty inputs. The listener is first consulted on the next text change.
            watcher.bindViews(textViews);
            watcher.setListener(listener);
            ActivityLifecycleUnbinder unbinder = new ActivityLifecycleUnbinder(activity, watcher);
            // Activity-level registration exists from API 29; older versions fall back to
            // application-wide callbacks.
            if (Build.VERSION.SDK_INT >= 29) {
                activity.registerActivityLifecycleCallbacks(unbinder);
            } else {
                activity.getApplication().registerActivityLifecycleCallbacks(unbinder);
            }
            return watcher;
        }
    }
}
