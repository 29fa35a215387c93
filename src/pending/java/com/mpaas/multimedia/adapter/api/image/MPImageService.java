/*
 * Adapts the multimedia image service protocol to ImageServiceBase: it loads images into an
 * ImageView from a path or bytes, deletes cache entries and uploads images. Load and upload calls
 * build a library request and wrap the caller's callback in a library callback. That wrapper turns
 * each response into an ImageTask and an ImageResponses value. The calls then go to the protocol
 * object that getImageService fetches lazily. getInstance creates the singleton and runs
 * ImageServiceBase.init once, with the context from the first call.
 */
package com.mpaas.multimedia.adapter.api.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.api.interf.APMultimediaImageServiceProtocol;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageUploadCallback;
import com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.NoAlipayFrameworkUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUpRequest;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;
import com.lorderen.trackbase.image.ImageDownloadCallback;
import com.lorderen.trackbase.image.ImageResponses;
import com.lorderen.trackbase.image.ImageUploadCallback;
import com.lorderen.trackbase.log.Logger;
import com.lorderen.trackbase.service.ImageServiceBase;
import com.lorderen.trackbase.service.ImageTask;

public class MPImageService extends ImageServiceBase {
    public static final String TAG = "MPImageService";

    /**
     * Filled lazily by getImageService; it is public, so a value assigned directly is used instead
     * of the fetched one.
     */
    public APMultimediaImageServiceProtocol imageService;

    public static MPImageService instance;

    /**
     * Only the context given on the first call reaches ImageServiceBase.init; contexts from later
     * calls are ignored.
     */
    public static MPImageService getInstance(Context context) {
        if (instance == null) {//1.第一次检查
            synchronized (MPImageService.class) {
                if (instance == null) {//2.抢到锁以后再次检查，防止重复创建实例
                    instance = new MPImageService();
                    ImageServiceBase.init(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the bytes are empty, when the path is empty, for RES_ID requests, or when
     * the service returns no task model.
     */
    @Nullable
    @Override
    public ImageTask loadImage2(MPImageReq request, ImageView imageView, ImageDownloadCallback callBack,
                                MPImageDisplayOptions options) {
        // With no caller callback, this stays null and download events are not reported.
        APImageDownLoadCallback apImageDownLoadCallback = null;
        if (callBack != null) {
            apImageDownLoadCallback = new APImageDownLoadCallback() {
                @Override
                public void onError(APImageDownloadRsp apImageDownloadRsp, Exception e) {
                    callBack.onError(ImageTask.of(apImageDownloadRsp.taskModel), ImageResponses.fromDownload(apImageDownloadRsp));
                }

                @Override
                public void onProcess(String s, int i) {
                    callBack.onProgress(i);
                }

                @Override
                public void onSucc(APImageDownloadRsp apImageDownloadRsp) {
                    callBack.onSuccess(ImageTask.of(apImageDownloadRsp.taskModel), ImageResponses.fromDownload(apImageDownloadRsp));
                }
            };
        }
        // Null options become builder defaults: sizes -1, no scale type, no processor and no
        // memory caching.
        if (options == null) {
            options = new MPImageDisplayOptions.Builder().build();
        }
        APMultimediaTaskModel apMultimediaTaskModel = null;
        if (request.getLoadType() == MPImageReq.LoadType.BYTES) {
            byte[] bytes = request.getBytes();
            if (bytes == null || bytes.length == 0) {
                Logger.log(TAG, "load type is bytes but byte data is empty.");
                return null;
            }
            // In this branch, only the loading drawable, width and height from options reach the
            // service. Sizes go through unfiltered, including -1, and the download callback built
            // above is not passed.
            apMultimediaTaskModel = getImageService().loadImage(bytes, imageView, options.getLoadingImage(), options.getWidth(), options.getHeight(),
                    null, null, null);
        } else {
            // Requests made only through setPath have a null loadType and also end up here.
            String path = request.getPath();
            if (TextUtils.isEmpty(path)) {
                Logger.log(TAG, "load type is " + request.getLoadType() + ", but image path is empty.");
                return null;
            }
            if (request.getLoadType() == MPImageReq.LoadType.RES_ID) {
                Logger.log(TAG, "load type is RES_ID, should not call loadImage(), try loadDrawable() please.");
                return null;
            }
            // Options are converted without a context, because toDisplayImageOptions skips
            // setContext for null.
            apMultimediaTaskModel = getImageService().loadImage(path, imageView, options.toDisplayImageOptions(null),
                    apImageDownLoadCallback, null);
        }
        if (apMultimediaTaskModel == null) {
            return null;
        }

        return ImageTask.of(apMultimediaTaskModel);
    }

    /**
     * The request has a null loadType, so it takes the path branch of loadImage2.
     */
    @Override
    public ImageTask loadImageFromPath(String path, ImageView imageView, ImageDownloadCallback callBack,
                                       MPImageDisplayOptions options) {
        MPImageReq request = new MPImageReq();
        request.setPath(path);
        return loadImage2(request, imageView, callBack, options);
    }

    @Override
    public ImageTask loadImageFromBytes(byte[] bytes, ImageView imageView, ImageDownloadCallback callBack,
                                        MPImageDisplayOptions options) {
        // setBytes sets loadType to BYTES, so loadImage2 takes the bytes branch and rejects null
        // or empty data.
        MPImageReq request = new MPImageReq();
        request.setBytes(bytes);
        return loadImage2(request, imageView, callBack, options);
    }

    /**
     * Uses the derived path, which for a bytes-only request is null.
     */
    @Override
    public int deleteCache2(MPImageReq request) {
        return getImageService().deleteCache(request.getPath());
    }

    /**
     * Returns null only when neither non-empty bytes nor a non-empty path is given.
     */
    @Nullable
    public final ImageTask uploadImage2(String filePath, byte[] bytes, ImageUploadCallback callBack,
                                        MPImageUploadOptions options) {
        APImageUpRequest apImageUpRequest = new APImageUpRequest();
        // Non-empty bytes win over filePath when both are supplied.
        if (bytes != null && (bytes.length > 0)) {
            apImageUpRequest.fileData = bytes;
        } else if (!TextUtils.isEmpty(filePath)) {
            apImageUpRequest.path = filePath;
        } else {
            Logger.log(TAG, "try to upload image, but both image path and image data are empty.");
            return null;
        }

        if (callBack != null) {
            apImageUpRequest.callback = new APImageUploadCallback() {
                @Override
                public void onError(APImageUploadRsp apImageUploadRsp, Exception e) {
                    // Upload results are wrapped through the response's task status, while
                    // progress and start events are wrapped from the task model they carry.
                    callBack.onError(ImageTask.of(apImageUploadRsp.getTaskStatus()),
                            ImageResponses.fromUpload(apImageUploadRsp));
                }

                @Override
                public void onCompressSucc(Drawable drawable) {
                    callBack.onCompressSuccess(drawable);
                }

                @Override
                public void onProcess(APMultimediaTaskModel apMultimediaTaskModel, int i) {
                    callBack.onProgress(ImageTask.of(apMultimediaTaskModel), i);
                }

                @Override
                public void onStartUpload(APMultimediaTaskModel apMultimediaTaskModel) {
                    callBack.onStartUpload(ImageTask.of(apMultimediaTaskModel));
                }

                @Override
                public void onSuccess(APImageUploadRsp apImageUploadRsp) {
                    callBack.onSuccess(ImageTask.of(apImageUploadRsp.getTaskStatus()),
                            ImageResponses.fromUpload(apImageUploadRsp));
                }
            };
        }

        // The timeout is applied only when it is positive, so 0 or a negative value keeps the
        // library default.
        if (options != null) {
            apImageUpRequest.option = options.toUploadOption();
            int timeout = options.getTimeout();
            if (timeout > 0) {
                apImageUpRequest.setTimeout(timeout);
            }
        }
        return ImageTask.of(getImageService().uploadImage(apImageUpRequest, null));
    }

    /**
     * Uses the same class lock as getInstance, so creating the singleton and fetching the service
     * never run at the same time.
     */
    public final APMultimediaImageServiceProtocol getImageService() {
        if (imageService == null) {
            synchronized (MPImageService.class) { // 双重锁定
                if (imageService == null) {
                    imageService = NoAlipayFrameworkUtils.getMediaService(
                            APMultimediaImageServiceProtocol.class);
                }
            }
        }
        return imageService;
    }

    @Override
    public ImageTask uploadImageFromPath(String filePath, ImageUploadCallback callBack,
                                         MPImageUploadOptions options) {
        // Passes null bytes, so the path alone decides whether the upload runs.
        return uploadImage2(filePath, null, callBack, options);
    }

    @Override
    public ImageTask uploadImageFromBytes(byte[] imageData, ImageUploadCallback callBack,
                                          MPImageUploadOptions options) {
        // Passes a null path, so empty or null data makes uploadImage2 return null.
        return uploadImage2(null, imageData, callBack, options);
    }
}
