/*
 * Carries upload settings: target dimensions, a time limit and a quality level. toUploadOption
 * turns the dimensions and quality into the library's APImageUploadOption, while MPImageService
 * reads the timeout separately and applies it only when positive.
 */
package com.mpaas.multimedia.adapter.api.image;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadOption;

public class MPImageUploadOptions {
    /**
     * Both values are passed unchanged into the upload option, including 0 when they are left
     * unset.
     */
    public int imageX, imageY;
    //上传耗时限制
    public int timeout;

    public Quality quality;

    public enum Quality {
        ORIGINAL, HIGH, MIDDLE, LOW, WEBP, DEFAULT
    }

    public APImageUploadOption toUploadOption() {
        APImageUploadOption option = new APImageUploadOption();
        option.setImage_x(imageX);
        option.setImage_y(imageY);
        // quality must be set before this call, because switching on a null enum throws
        // NullPointerException.
        switch (quality) {
            case ORIGINAL:
                option.setQua(APImageUploadOption.QUALITITY.ORIGINAL);
                break;
            case HIGH:
                option.setQua(APImageUploadOption.QUALITITY.HIGH);
                break;
            case MIDDLE:
                option.setQua(APImageUploadOption.QUALITITY.MIDDLE);
                break;
            case LOW:
                option.setQua(APImageUploadOption.QUALITITY.LOW);
                break;
            case WEBP:
                option.setQua(APImageUploadOption.QUALITITY.WEBP);
                break;
            // DEFAULT maps to the library's DEFAULT quality, and the other constants map to the
            // quality of the same name.
            case DEFAULT:
            default:
                option.setQua(APImageUploadOption.QUALITITY.DEFAULT);
                break;
        }
        return option;
    }

    public int getImageY() {
        return imageY;
    }

    public int getImageX() {
        return imageX;
    }

    public Quality getQuality() {
        return quality;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setImageY(int imageY) {
        this.imageY = imageY;
    }

    public void setImageX(int imageX) {
        this.imageX = imageX;
    }

    public void setQuality(Quality quality) {
        this.quality = quality;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
