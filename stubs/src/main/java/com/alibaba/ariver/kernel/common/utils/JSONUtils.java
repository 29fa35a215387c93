package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in for the mPaaS kernel's JSONUtils (not served): JSON text of a fastjson value.
 */
public class JSONUtils {
    public static String toString(Object json) {
        return json == null ? null : JSON.toJSONString(json);
    }
}
