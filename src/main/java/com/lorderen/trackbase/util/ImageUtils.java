/*
 * compress decodes the Base64 text through ImageUtils2, scales it down keeping its ratio only when
 * the longer side is over the limit, and re-encodes it.
 */
package com.lorderen.trackbase.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.lorderen.trackbase.helper.ImageUtils2;

import java.io.ByteArrayOutputStream;

/**
 * Shrinks a captured face image before it is sent: at most 640 px on the longer side, JPEG at
 * quality 80, Base64 without line breaks. Null when the input is no image.
 */
public class ImageUtils {
    private static final int MAX_SIDE = 640;

    public static String compress(String base64) {
        Bitmap bitmap;
        try {
            bitmap = ImageUtils2.decodeBase64Bitmap(base64);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from decoding becomes null, the same answer as text that
            // gives no bitmap.
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            // Integer maths keeps the ratio: 1280 by 960 gives 640 by 480; the longer side lands
            // on exactly 640 and the other rounds down.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side,
                    bitmap.getHeight() * MAX_SIDE / side, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
