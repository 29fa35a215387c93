/*
 * Generates QR code bitmaps with ZXing. The public create methods fill in the UTF-8 charset, error
 * level "H", a margin and colours, then delegate to encodeQrCode. encodeQrCode encodes the
 * content, crops the matrix to its dark area with cropMatrix, paints each module as one foreground
 * or background pixel, and draws a centred logo through overlayLogo when one is given. Empty
 * content, a size of zero or less, and an encoding failure all return null.
 */
package com.lorderen.trackbase.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;
import java.util.Map;

/**
 * ======================================
 * 说    明:二维码帮助类
 * ======================================
 */
public class QrCodeUtils {
    /**
     * 生成黑色二维码
     *
     * @param content 二维码内容
     * @param size    图片大小
     * @return Bitmap
     */
    public static @Nullable
    Bitmap createQrCode(
            @Nullable String content,
            int size) {
        // Uses margin "0", where the other wrappers pass "4"; the crop in encodeQrCode removes the
        // white border either way.
        return encodeQrCode(content, size, "UTF-8", "H", "0", Color.BLACK, Color.WHITE, null, null, 0.0f);
    }

    /**
     * 生成彩色二维码
     *
     * @param content         二维码内容
     * @param size            图片大小
     * @param foregroundColor 前景色
     * @param backgroundColor 背景色
     * @return Bitmap
     */
    public static @Nullable
    Bitmap createColoredQrCode(
            @Nullable String content,
            int size,
            @ColorInt int foregroundColor,
            @ColorInt int backgroundColor) {
        return encodeQrCode(content, size, "UTF-8", "H", "4", foregroundColor, backgroundColor, null, null, 0.0f);
    }

    /**
     * 生成二维码，传入的图片只按二维码尺寸缩放，不绘制到二维码上
     *
     * @param content    二维码内容
     * @param size       图片大小
     * @param centerLogo 图片
     * @return Bitmap
     */
    public static @Nullable
    Bitmap createQrCodeWithLogo(
            String content,
            int size,
            Bitmap centerLogo) {
        return encodeQrCode(content, size, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, centerLogo, null, 0.0f);
    }

    /**
     * 生成带有缩放Logo的二维码
     *
     * @param content      二维码内容
     * @param size         图片大小
     * @param centerLogo   居中Logo图片
     * @param centerLogoSc 居中Logo缩放比例，取值范围：1.0f-0.0f
     * @return Bitmap
     */
    public static @Nullable
    Bitmap createQrCodeWithLogoScaled(
            String content,
            int size,
            @Nullable Bitmap centerLogo,
            float centerLogoSc) {
        // Here the logo goes to the centerLogo slot, so it is actually drawn over the code at
        // centerLogoSc.
        return encodeQrCode(content, size, "UTF-8", "H", "4", Color.BLACK, Color.WHITE, null, centerLogo, centerLogoSc);
    }

    /**
     * 二维码编码
     *
     * @param content         二维码内容
     * @param size            二维码大小
     * @param characterSet    字符编码，取值："GBK"、"UTF-8"等
     * @param errorCorrection 容错级别，一般"H"就够用
     * @param margin          边距，取值："0"-"4"等
     * @param foregroundColor 前景色
     * @param backgroundColor 背景色
     * @param logoBitmap      按二维码尺寸缩放的图片（不参与绘制）
     * @param centerLogo      居中Logo
     * @param centerLogoSc    居中Logo缩放比例（范围：0.0f-1.0f）
     * @return Bitmap
     */
    public static @Nullable
    Bitmap encodeQrCode(
            @Nullable String content,
            int size,
            @Nullable String characterSet,
            @Nullable String errorCorrection,
            @Nullable String margin,
            @ColorInt int foregroundColor,
            @ColorInt int backgroundColor,
            @Nullable Bitmap logoBitmap,
            @Nullable Bitmap centerLogo,
            float centerLogoSc
    ) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (size <= 0) {
            return null;
        }
        try {
            // A hint is added only when its value is non-empty, so null or "" leaves that setting
            // to ZXing.
            Map<EncodeHintType, Object> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            QRCodeWriter writer = new QRCodeWriter();
            // QRCodeWriter scales the code to fill the requested size, so the cropped result is
            // generally smaller than size.
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // After cropping, each matrix cell is one pixel, and the bitmap's side equals the
            // cropped width.
            matrix = cropMatrix(matrix); // 裁剪二维码为合适的大小，防止边框过大

            if (null!=logoBitmap){
                logoBitmap =  Bitmap.createScaledBitmap(logoBitmap,size,size,false);
            }
            
            // Width serves as both dimensions because the cropped QR area is square, its three
            // finder patterns spanning the full width and height.
            int matrixWidth = matrix.getWidth();
            int[] pixels = new int[matrixWidth * matrixWidth];
            for (int y = 0; y < matrixWidth; y++) {
                for (int x = 0; x < matrixWidth; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major indexing: pixel (x, y) sits at y * matrixWidth + x, which
                        // matches the stride passed to setPixels.
                        pixels[y * matrixWidth + x] = foregroundColor;
                    } else {
                        pixels[y * matrixWidth + x] = backgroundColor;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixWidth, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixWidth);

            Bitmap newBitmap;
            if (centerLogo != null) {
                newBitmap = overlayLogo(bitmap, centerLogo, centerLogoSc);
            } else {
                newBitmap = bitmap;
            }

            return newBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // Reached only after a WriterException has been printed.
        return null;
    }

    /**
     * 裁剪矩阵，裁剪为合适的大小
     *
     * @param matrix 原始矩阵
     * @return 裁剪后的矩阵
     */
    public static BitMatrix cropMatrix(BitMatrix matrix) {
        // getEnclosingRectangle returns {left, top, width, height} of the set bits; for example
        // {16, 16, 368, 368} yields a 368x368 matrix.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Each source bit is shifted by the rectangle's left and top, so the white quiet
                // zone from the MARGIN hint is cut away.
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * 覆盖Logo
     *
     * @param bitmap          原图
     * @param logoBitmap      Logo
     * @param logoBitmapScale Logo图缩放比
     * @return 覆盖后的图
     */
    public static @Nullable
    Bitmap overlayLogo(@Nullable Bitmap bitmap,
                       @Nullable Bitmap logoBitmap,
                       float logoBitmapScale) {
        if (null == bitmap) {
            return null;
        }

        if (null == logoBitmap) {
            return bitmap;
        }

        // Out-of-range scales fall back to 0.2; 0.0 itself is accepted and shrinks the logo to
        // nothing.
        if (logoBitmapScale < 0.0f || logoBitmapScale > 1.0f) {
            logoBitmapScale = 0.2f;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        // The QR bitmap is copied first, so the logo lands on top of it.
        Bitmap combinedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Scaling about the centre makes the logo cover logoBitmapScale of each side, with each
        // axis scaled separately; a 300px code with a 100px logo at 0.2 gives a scale of 0.6, so
        // the logo shows 60px wide.
        canvas.scale(bitmapWidth * logoBitmapScale / logoWidth, bitmapHeight * logoBitmapScale / logoHeight, bitmapWidth / 2, bitmapHeight / 2);
        // Before scaling, the logo's centre sits on the bitmap's centre, and the centre pivot
        // keeps it there; odd sizes can be off by half a pixel from integer division.
        canvas.drawBitmap(logoBitmap, bitmapWidth / 2 - logoWidth / 2, bitmapHeight / 2 - logoHeight / 2, null);

        return combinedBitmap;
    }

}
