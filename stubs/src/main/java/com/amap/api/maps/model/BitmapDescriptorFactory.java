package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the AMap map SDK's BitmapDescriptorFactory (not served): marker images from bitmaps,
 * resources (read with the context of the first MapView made) and views. The default marker is a
 * plain red dot.
 */
public final class BitmapDescriptorFactory {
    private static volatile Context context;

    private BitmapDescriptorFactory() {
    }

    /** Called by the stand-in MapView so that resources can be read. */
    public static void init(Context appContext) {
        if (context == null && appContext != null) {
            context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        }
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        Context c = context;
        return new BitmapDescriptor(c == null ? null : BitmapFactory.decodeResource(c.getResources(), resId));
    }

    public static BitmapDescriptor fromView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor defaultMarker() {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFE53935);
        new Canvas(bitmap).drawCircle(12, 12, 11, paint);
        return new BitmapDescriptor(bitmap);
    }
}
