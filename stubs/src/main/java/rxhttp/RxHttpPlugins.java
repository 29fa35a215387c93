// Stand-in for RxHttp's RxHttpPlugins: holds the OkHttpClient that every request goes through.
package rxhttp;

import okhttp3.OkHttpClient;

public final class RxHttpPlugins {
    private static final RxHttpPlugins plugins = new RxHttpPlugins();
    private OkHttpClient client;
    private boolean debug;

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        plugins.client = okHttpClient;
        return plugins;
    }

    public RxHttpPlugins setDebug(boolean debug) {
        // Only stored here; RxHttp uses this flag to log requests.
        this.debug = debug;
        return this;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (plugins.client == null) plugins.client = new OkHttpClient();
        return plugins.client;
    }
}
