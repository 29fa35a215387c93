/*
 * Reports clicks anywhere in a view subtree to TrackInsideManager by installing itself as the
 * accessibility delegate of every visible descendant. The constructor holds the root weakly and
 * registers a global-layout listener. Each layout pass walks the tree again, so views added or
 * made visible later also get the delegate. When a delegated view sends a click accessibility
 * event, the view is passed to trackViewAppClick unless it carries the ignored tag.
 */
package com.lorderen.trackbase.accessibility;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;

import com.lorderen.app.tracking.sdk.R;
import com.lorderen.app.tracking.sdk.open.TrackInsideManager;
import com.lorderen.app.tracking.sdk.visual.model.ViewNode;
import com.lorderen.trackbase.viewnode.ViewNodeUtils;

import java.lang.ref.WeakReference;

public class ViewClickTracker extends View.AccessibilityDelegate {
    private boolean laidOut = false;
    /**
     * Held weakly so the tracker does not keep the view alive; once the view is collected, layout
     * callbacks do nothing.
     */
    private WeakReference<View> viewRef = null;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    public ViewClickTracker(View view) {
        // With a null view or no observer, no listener is registered and the tracker never
        // attaches to anything.
        if (view != null && view.getViewTreeObserver() != null) {
            this.viewRef = new WeakReference<>(view);
            this.layoutListener = this.createLayoutListener();
            view.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }

    }

    private ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View view = ViewClickTracker.this.viewRef == null ? null : (View) ViewClickTracker.this.viewRef.get();
                // Skips observers that are no longer alive, since using a dead ViewTreeObserver
                // throws.
                if (view != null && view.getViewTreeObserver() != null && view.getViewTreeObserver().isAlive()) {
                    try {
                        ViewClickTracker.this.installDelegate(view);
                        if (!ViewClickTracker.this.laidOut) {
                            ViewClickTracker.this.laidOut = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };
    }

    /**
     * Sets the delegate on the parent before its children, so one shared instance handles events
     * from the whole subtree; recursion depth follows tree depth.
     */
    private void installDelegate(View view) {
        if (null != view) {
            view.setAccessibilityDelegate(this);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int sum = viewGroup.getChildCount();
                for (int index = 0; index < sum; ++index) {
                    View child = viewGroup.getChildAt(index);
                    // GONE children and their whole subtrees are skipped until a later layout pass
                    // finds them visible.
                    if (child.getVisibility() != View.GONE) {
                        installDelegate(child);
                    }
                }
            }
        }
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        // The default handling runs first, so the normal accessibility event still goes out before
        // tracking.
        super.sendAccessibilityEvent(host, eventType);
        if (AccessibilityEvent.TYPE_VIEW_CLICKED == eventType) {
            if (null != host) {
                if (host.getTag(R.id.sa_tag_view_ignored) != "1") {
                    ViewNode position = ViewNodeUtils.getViewNode(host);
                    StringBuilder info = new StringBuilder();
                    info.append("id").append(": ").append(host.getId()).append('\n');
                    info.append("position").append(": ").append(position.getViewPosition()).append('\n');
                    info.append("path").append(": ").append(position.getViewPath());

                    TrackInsideManager.getInstance().trackViewAppClick(host, null);
                }
            }
        }

    }
}
