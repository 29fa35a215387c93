// Stand-in for RxHttp's UriUtil: finds an existing MediaStore entry by display name and relative path.
package rxhttp.wrapper.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class UriUtil {
    private UriUtil() {
    }

    public static Uri query(Uri collection, Context context, String displayName, String relativePath) {
        String dir = relativePath.endsWith("/") ? relativePath : relativePath + "/";
        String selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND " + MediaStore.MediaColumns.RELATIVE_PATH + "=?";
        try (Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns._ID},
                selection, new String[]{displayName, dir}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0));
            }
        }
        return null;
    }
}
