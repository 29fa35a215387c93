package com.alipay.mobile.framework;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the mPaaS framework annotation MpaasClassInfo (not served): which mPaaS bundle a
 * class belongs to.
 */
@Retention(RetentionPolicy.CLASS)
public @interface MpaasClassInfo {
    String BundleName() default "";

    String ExportJarName() default "";

    String Level() default "";

    String Product() default "";
}
