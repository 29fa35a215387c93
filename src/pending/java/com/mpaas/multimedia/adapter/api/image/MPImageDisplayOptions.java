/*
 * Holds the settings for displaying a loaded image and converts them into the multimedia library's
 * DisplayImageOptions. Instances come from the nested Builder, which copies its fields into a new
 * object; unset width and height stay at -1. toDisplayImageOptions forwards a size only when it is
 * positive, and the drawable, scale type and processor only when they are non-null. Anything left
 * out keeps the library's own default. ScaleType translates each of its constants into the
 * library's CutScaleType.
 */
package com.mpaas.multimedia.adapter.api.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.ImageWorkerPlugin;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.lorderen.trackbase.image.ImageProcessor;

public class MPImageDisplayOptions {
    public Drawable loadingImage;
    public ScaleType scaleType;
    public int height, width;
    public ImageProcessor processor;
    public boolean cacheInMemory;

    /**
     * The int value is exposed through getValue, but toCutScaleType maps by constant, not by
     * value.
     */
    public enum ScaleType {
        NONE(0),
        KEEP_RATIO(1),
        CENTER_CROP(2),
        EXACTLY_STRETCHED(3),
        SCALE_AUTO_LIMIT(4);

        private int value;

        ScaleType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /**
         * NONE maps to NONE_SAFE rather than to a constant of the same name; each other constant
         * maps to the CutScaleType with the same name.
         */
        public final CutScaleType toCutScaleType() {
            CutScaleType type;
            switch (this) {
                case NONE:
                    type = CutScaleType.NONE_SAFE;
                    break;
                case KEEP_RATIO:
                    type = CutScaleType.KEEP_RATIO;
                    break;
                case CENTER_CROP:
                    type = CutScaleType.CENTER_CROP;
                    break;
                case EXACTLY_STRETCHED:
                    type = CutScaleType.EXACTLY_STRETCHED;
                    break;
                case SCALE_AUTO_LIMIT:
                default:
                    type = CutScaleType.SCALE_AUTO_LIMIT;
                    break;
            }
            return type;
        }
    }

    public Drawable getLoadingImage() {
        return loadingImage;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public ImageProcessor getProcessor() {
        return processor;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    /**
     * context may be null, and MPImageService passes null, in which case no context is set on the
     * builder.
     */
    public DisplayImageOptions toDisplayImageOptions(Context context) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        if (context != null) builder.setContext(context);
        // Non-positive sizes are skipped, so the builder default of -1 and a plain 0 both leave
        // the library's size unset.
        if (width > 0) builder.width(width);
        if (height > 0) builder.height(height);
        if (loadingImage != null) builder.showImageOnLoading(loadingImage);
        if (scaleType != null) builder.imageScaleType(scaleType.toCutScaleType());
        // Adapts the processor to the library's plugin interface: the task model is ignored and
        // only the bitmap is passed through.
        if (processor != null) builder.setProcessor(new ImageWorkerPlugin() {
            @Override
            public Bitmap process(APMultimediaTaskModel apMultimediaTaskModel, Bitmap bitmap) {
                return processor.process(bitmap);
            }

            @Override
            public String getPluginKey() {
                return null;
            }
        });
        // Unlike the other settings, cacheInMem is always set, so a false value is applied
        // explicitly.
        builder.cacheInMem(this.cacheInMemory);
        return builder.build();
    }

    public static final class Builder {
        public Drawable loadingImage;
        public ScaleType scaleType;
        /**
         * -1 marks "not set"; toDisplayImageOptions treats any value that is not positive as
         * absent.
         */
        public int height = -1;
        public int width = -1;
        public ImageProcessor processor;
        public boolean cacheInMemory;


        public final Builder loadingImage(Drawable loadingImageId) {
            this.loadingImage = loadingImageId;
            return this;
        }

        public final Builder scaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public final Builder height(int height) {
            this.height = height;
            return this;
        }

        public final Builder width(int width) {
            this.width = width;
            return this;
        }

        public final Builder processor(ImageProcessor processor) {
            this.processor = processor;
            return this;
        }

        public final Builder cacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        /**
         * Field values are copied at this point, so later builder calls don't change an already
         * built instance, though the drawable and processor objects are shared.
         */
        public final MPImageDisplayOptions build() {
            MPImageDisplayOptions displayOptions = new MPImageDisplayOptions();
            displayOptions.height = this.height;
            displayOptions.processor = this.processor;
            displayOptions.loadingImage = this.loadingImage;
            displayOptions.scaleType = this.scaleType;
            displayOptions.width = this.width;
            displayOptions.cacheInMemory = this.cacheInMemory;
            return displayOptions;
        }

    }

}
