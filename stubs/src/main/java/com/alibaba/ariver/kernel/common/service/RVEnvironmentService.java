package com.alibaba.ariver.kernel.common.service;

import android.content.Context;

/**
 * Stand-in for the mPaaS kernel's RVEnvironmentService (not served): the host's application
 * context.
 */
public interface RVEnvironmentService {
    Context getApplicationContext();
}
