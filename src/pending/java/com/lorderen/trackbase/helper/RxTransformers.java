package com.lorderen.trackbase.helper;

import com.lorderen.trackbase.hi.m;
import com.lorderen.trackbase.hi.m0;

public class RxTransformers {

    /**
     * 统一转换工具
     */
    public static <T> com.lorderen.trackbase.hi.s<T, T> observableTransformer() {
        // Each upstream gets its own chain built by applyObservableSchedulers; nothing is shared
        // between uses.
        return upstream -> applyObservableSchedulers(upstream);
    }

    /**
     * 统一转换工具
     */
    public static <T> m0<T, T> flowableTransformer() {
        // Same pattern as observableTransformer, built by applyFlowableSchedulers.
        return upstream -> applyFlowableSchedulers(upstream);
    }


    /**
     * 统一线程切换工具
     */
    public static com.lorderen.trackbase.as.c applyObservableSchedulers(m upstream) {
        return upstream.L6(com.lorderen.trackbase.hj.b.e())
                .A4(com.lorderen.trackbase.gi.b.g());
    }

    /**
     * 统一线程切换工具
     */
    public static com.lorderen.trackbase.hi.l0 applyFlowableSchedulers(com.lorderen.trackbase.hi.g0 upstream) {
        return upstream.g6(com.lorderen.trackbase.hj.b.e())
                .p4(com.lorderen.trackbase.gi.b.g());
    }
}
