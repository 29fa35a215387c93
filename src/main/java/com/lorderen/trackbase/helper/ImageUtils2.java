/*
 * Converts between Base64 text, Bitmaps and files, and saves a decoded Base64 image to the
 * device's media store. Every encode and decode uses NO_WRAP, so the Base64 text has no line
 * breaks. saveBase64ImageToGallery builds on decodeBase64Bitmap; the other methods stand alone.
 */
package com.lorderen.trackbase.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils2 {

    public static Bitmap decodeBase64Bitmap(String value) {
        // Malformed Base64 makes decode throw IllegalArgumentException; bytes that are not an
        // image make decodeByteArray return null.
        byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 保存Base64编码的图片到本地相册
     */
    public static Uri saveBase64ImageToGallery(Context context, String value) {
        // A null result covers both an undecodable image and a failed media-store insert.
        Bitmap inImage = ImageUtils2.decodeBase64Bitmap(value);
        if (inImage == null)
            return null;
        // insertImage returns the new content URI as a string, or null when the insert fails;
        // title and description are left unset.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                inImage, null, null);
        if (path == null)
            return null;
        return Uri.parse(path);
    }

    public static String encodeBitmapToBase64(Bitmap bitmap){
        String res = null;
        ByteArrayOutputStream outputStream = null;

        try {
            if (bitmap != null) {
                outputStream = new ByteArrayOutputStream();
                // JPEG at quality 100 drops any transparency, so transparent areas do not survive
                // a round trip.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written bytes.
                outputStream.close();

                byte[] bytes = outputStream.toByteArray();
                res = Base64.encodeToString(bytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(outputStream != null){
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Returns null when the bitmap is null or compression throws.
        return res;
    }

    public static String fileToBase64(String filePath) {
        // An empty path gives "", while a missing or unreadable file gives null.
        if (TextUtils.isEmpty(filePath))
            return "";

        String base64 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(filePath);
            // The buffer is sized from available() and filled with a single read call.
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            base64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }
}
