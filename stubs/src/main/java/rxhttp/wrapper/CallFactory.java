// Stand-in for RxHttp's CallFactory: anything that can make the OkHttp call for a request.
package rxhttp.wrapper;

import okhttp3.Call;

public interface CallFactory {
    Call newCall();
}
