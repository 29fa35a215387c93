// Stand-in for RxHttp's UriFactory: tells a download where to write, as a content Uri.
package rxhttp.wrapper.callback;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

import okhttp3.Response;

public abstract class UriFactory {
    private final Context context;

    public UriFactory(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /** The Uri already written for this download, or null when there is none. */
    public Uri query() {
        return null;
    }

    public abstract Uri insert(Response response) throws IOException;
}
