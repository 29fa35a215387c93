/*
 * Turns an Android View into an ARGB_8888 bitmap for use as a map image, and makes a one-pixel
 * transparent bitmap. snapshot runs layout before draw, because draw sizes the bitmap from the
 * view's current width and height.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.baidu.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * Positive layout param sizes are measured EXACTLY. MATCH_PARENT, WRAP_CONTENT or missing
     * params become 0 with UNSPECIFIED, so a 120 by WRAP_CONTENT view ends up 120 wide and as tall
     * as its content.
     */
    public static void layout(View v) {
        if (null == v) {
            return;
        }
        int mWidth = 0;
        int mHeight = 0;
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (null != p) {
            mWidth = p.width > 0 ? p.width : 0;
            mHeight = p.height > 0 ? p.height : 0;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mWidth,
                mWidth > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(mHeight,
                mHeight > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, heightSpec);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    public static Bitmap draw(View v) {
        if (null == v) {
            return null;
        }
        // A view with zero width or height makes createBitmap throw; that error, like running out
        // of memory, is logged and gives null.
        try {
            Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            v.draw(c);
            return bmp;
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        return null;
    }

    public static Bitmap getTransparentImage() {
        Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bmp.setPixel(0, 0, Color.TRANSPARENT);
        return bmp;
    }

    public static Bitmap snapshot(View v) {
        layout(v);
        return draw(v);
    }
}
