// Stand-in for lzyzsd JsBridge's BridgeHandler: a native handler that the page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
