package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent MMKV (com.tencent:mmkv). The served AAR keeps its store in a native Android
 * library (libmmkv.so, built for Android's C library) that cannot load on this JVM host, so
 * MMKV.initialize failed at the app's start. The calls the app makes are kept: initialize(context)
 * and mmkvWithID(id), each id being one SharedPreferences file.
 */
public class MMKV {
    private static Context appContext;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Returns the folder the stores live in, as the library does. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // The library keeps each id's data in a memory-mapped file under the folder initialize
        // returns and has methods to read and write values; this stub has neither.
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }
}
