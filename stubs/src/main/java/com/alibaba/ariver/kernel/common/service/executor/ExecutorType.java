package com.alibaba.ariver.kernel.common.service.executor;

/**
 * Stand-in for the mPaaS kernel's ExecutorType (not served): UI runs on the main thread, the
 * others on a background thread.
 */
public enum ExecutorType {
    UI, NORMAL, IO
}
