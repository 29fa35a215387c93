package com.alibaba.ariver.engine.api.bridge.extension.annotation;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the mPaaS bridge annotation BindingExecutor (not served): the argument gets an
 * Executor of that type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BindingExecutor {
    ExecutorType value();
}
