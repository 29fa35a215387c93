package com.mpaas.mriver.integration.keepalive;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mPaaS MRKeepAliveUtil (not served): the stand-in container runs no mini
 * program in background processes, so none is ever alive there.
 */
public class MRKeepAliveUtil {
    public static final int NONE_ALIVE = 0;

    public static int checkAliveApp() {
        return NONE_ALIVE;
    }

    public static List<String> getAllBackgroundApp() {
        return new ArrayList<>();
    }
}
