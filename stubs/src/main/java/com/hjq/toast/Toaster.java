// Stand-in for the Toaster kit (com.hjq.toast): shows the text in an Android Toast on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class Toaster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void show(int id) {
        show(Utils.getApp().getText(id));
    }

    public static void show(CharSequence text) {
        Application app = Utils.getApp();
        // Takes the app from Utils and needs no Toaster.init, unlike the library.
        Runnable toast = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run();
        else MAIN.post(toast);
    }
}
