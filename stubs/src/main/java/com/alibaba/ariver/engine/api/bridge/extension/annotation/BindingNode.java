package com.alibaba.ariver.engine.api.bridge.extension.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the mPaaS bridge annotation BindingNode (not served): the argument gets the calling
 * Page or its App, as value names.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BindingNode {
    Class<?> value();
}
