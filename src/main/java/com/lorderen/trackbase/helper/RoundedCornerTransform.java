/*
 * Glide bitmap transformation that centre-crops the source to the target aspect ratio and paints
 * it with rounded corners into a bitmap taken from Glide's pool. The crop size is computed in
 * source pixels and the radius is scaled by the same factor. A BitmapShader shifted by half the
 * excess draws the middle of the source, and corners flagged through setCorners are then refilled
 * as squares. The disk cache key is built from ID_BYTES and the radius truncated to int, while
 * equals and hashCode compare radius alone.
 */
package com.lorderen.trackbase.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 四个角可以独立配置是否圆角
 */
public class RoundedCornerTransform implements Transformation<Bitmap> {
    public static final String ID = "com.juss.sports.app.util.CornerTransform";
    /**
     * Key.CHARSET fixes the encoding, so these key bytes do not depend on the platform default
     * charset.
     */
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public BitmapPool mBitmapPool;
    /**
     * Given in target (outWidth/outHeight) pixels; transform rescales it to the cropped source
     * size before drawing.
     */
    public float radius;

    //为 true 的角保持直角,不做圆角
    public boolean topLeft;
    public boolean topRight;
    public boolean bottomLeft;
    public boolean bottomRight;

    /**
     * The pool is fetched once from the Glide singleton and reused by every transform call; all
     * four corner flags start false, so every corner is rounded until setCorners changes them.
     */
    public RoundedCornerTransform(Context context, float radius) {
        this.mBitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(@NonNull Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap source = resource.get();

        //按目标宽高比截取图片
        int width;
        int height;

        // Wide target example: 200x100 on a 400x300 source keeps width 400 and gives height
        // 400*0.5=200, which fits; on a 400x150 source 200 exceeds 150, so height becomes 150 and
        // width 150*2=300.
        if (outWidth > outHeight) {
            //宽图
            //保持宽 按比例计算高
            width = source.getWidth();
            height = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            if (height > source.getHeight()) {
                //高超出 则保持高 按比例计算宽
                height = source.getHeight();
                width = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            //高图
            //保持高 按比例计算宽
            height = source.getHeight();
            // Tall target example: 100x200 on a 300x400 source keeps height 400 and gives width
            // 400*0.5=200; if that is wider than the source, width is clamped and height
            // recomputed from it.
            width = (int) (source.getHeight() * ((float) outWidth / (float) outHeight));
            if (width > source.getWidth()) {
                //宽超出 则保持宽 按比例计算高
                width = source.getWidth();
                height = (int) (source.getWidth() * ((float) outHeight / (float) outWidth));
            }

        } else {
            //正方形图片
            width = Math.min(source.getWidth(), source.getHeight());
            // A square target takes the largest centred square, whose side is the shorter source
            // side.
            height = width;
        }
        //裁剪后 圆角半径也要跟着缩放一下
        float radius = this.radius * ((float) height / (float) outHeight);

        // Radius example: 10 with crop height 200 and outHeight 100 becomes 20. A pooled bitmap of
        // this exact size and config is reused when present, otherwise one is allocated; either
        // way it ends up owned by the returned resource.
        Bitmap bitmap = mBitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        //BitmapShader 可以定义一个由Bitmap产生的Shader来填充几何图像
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Integer division centres the crop: source width 400 and crop width 300 give dx 50, and
        // translating the shader by -50 makes canvas x 0 sample source x 50.
        int dx = (source.getWidth() - width) / 2;
        int dy = (source.getHeight() - height) / 2;
        if (dx != 0 || dy != 0) {
            //平移shader,取图片中间部分
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        //使用此shader设置Paint
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rect spans the whole output bitmap, so only the four corner arcs stay unpainted by
        // drawRoundRect.
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

        //按照指定的圆角绘制区域
        canvas.drawRoundRect(rect, radius, radius, paint);

        //然后在指定的角上补画矩形,使这些角保持直角
        if (this.topLeft) {
            // Each patch is a radius-by-radius square at its corner, painted with the same shader,
            // so it restores the image pixels there rather than a solid colour.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (this.topRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (this.bottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (this.bottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Wrapping with the pool lets Glide put the bitmap back into the pool when the resource is
        // released.
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is truncated to int and written as four big-endian bytes after the ID bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt((int) radius).array());
    }

    /**
     * A true flag keeps that corner square; transform reads the flags on each call.
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(1373132561, Util.hashCode(radius));
    }
}
