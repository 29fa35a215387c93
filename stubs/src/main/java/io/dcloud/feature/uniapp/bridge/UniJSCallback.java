package io.dcloud.feature.uniapp.bridge;

/**
 * Stand-in for the DCloud uni-app UniJSCallback (not served): the page's callback a module answers.
 */
public interface UniJSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
