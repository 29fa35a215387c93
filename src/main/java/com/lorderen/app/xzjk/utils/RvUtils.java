/*
 * Builds a RecyclerView setup by collecting an adapter, a layout manager and an optional item
 * decoration, then applying them all in one attachTo call. createBuilder returns a raw-typed
 * builder; the setters return the builder for chaining, and attachTo is the final step.
 */
package com.lorderen.app.xzjk.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RvUtils {

    public static RecyclerBuilder createBuilder(Context context) {
        return new RecyclerBuilder(context);
    }

    public static class RecyclerBuilder<T> {
        public RecyclerView.Adapter adapter;
        public RecyclerView.LayoutManager layoutManager;
        public RecyclerView.ItemDecoration itemDecoration;
        public final Context context;

        public RecyclerBuilder(Context context) {
            this.context = context;
        }

        /**
         * A missing layout manager is replaced by a vertical LinearLayoutManager built from the
         * builder's context and stored on the builder.
         */
        public void attachTo(RecyclerView recyclerView) {
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(context);
            }
            if (itemDecoration != null) {
                // Each call adds the decoration again, so attaching twice to one RecyclerView
                // doubles its offsets.
                recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setLayoutManager(layoutManager);
            // Keeps up to 20 off-screen item views before recycling them, and disables nested
            // scrolling so the list scrolls along with its parent. The adapter is set last, and a
            // null adapter is allowed.
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }

        public RecyclerBuilder setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            this.itemDecoration = itemDecoration;
            return this;
        }

        public RecyclerBuilder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public RecyclerBuilder setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }
    }
}
