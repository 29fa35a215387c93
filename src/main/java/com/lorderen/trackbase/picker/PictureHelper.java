/*
 * Static bridges between page scripts and the PictureSelector library. pickImages and captureImage
 * open the gallery or camera. They report back through an Observer2 with a JsResultBean: code 9999
 * carries a JSON array string of objects with picPath and picBase64, and code 9998 carries a
 * cancel message. The preview methods wrap URLs in LocalMedia items with a fixed MIME type and
 * open the library's previewer. For video and audio they also take a file name from the URL.
 */
package com.lorderen.trackbase.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.xzjk.h5.utils.JsResultBean;
import com.lorderen.trackbase.callback2.Observer2;
import com.lorderen.trackbase.helper.ImageUtils2;
import com.lorderen.trackbase.engine.CompressEngineBridge;
import com.lorderen.trackbase.engine.CropEngineFactory;
import com.lorderen.trackbase.engine.ImageEngineFactory;
import com.lorderen.trackbase.engine.PermissionDeniedListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PictureHelper {

    /**
     * 获取图片
     */
    public static void pickImages(AppCompatActivity activity, Object obj, Observer2<JSONObject> observer) {
        // obj is parsed from its string form, once per key; both keys must be present, since a
        // missing key gives null and unboxing it into the primitive throws NullPointerException.
        boolean enableCrop = JSON.parseObject(obj.toString()).getBoolean("isEnableCrop");
        int maxSelectNum = JSON.parseObject(obj.toString()).getInteger("maxSelectNum");

        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageEngineFactory.create())
                .setCompressEngine(CompressEngineBridge.create())
                .setCropEngine(enableCrop ? CropEngineFactory.create() : null)
                .setMaxSelectNum(maxSelectNum)
                .setPermissionDeniedListener(new PermissionDeniedListener())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // onResult Callback
                        JSONArray array = new JSONArray();
                        for (LocalMedia localMedia : result) {
                            JSONObject json = new JSONObject();
                            // The cropped file is reported when cropping is on, otherwise the
                            // compressed file, and the Base64 below is read from that same path.
                            json.put("picPath", enableCrop ? localMedia.getCutPath() : localMedia.getCompressPath());
                            // Each image is fully decoded into a bitmap and encoded in memory, so
                            // cost grows with both the number and size of images.
                            json.put("picBase64", enableCrop ? ImageUtils2.encodeBitmapToBase64(BitmapFactory.decodeFile(localMedia.getCutPath())) : ImageUtils2.encodeBitmapToBase64(BitmapFactory.decodeFile(localMedia.getCompressPath())));
                            array.add(json);
                        }
                        // The whole array goes back as one string in a single callback, not one
                        // callback per image.
                        JsResultBean resultBean = new JsResultBean(9999, array.toString());
                        observer.onItem(resultBean.getJson());
                    }

                    @Override
                    public void onCancel() {
                        // Cancel uses the three-argument constructor with null as the last
                        // argument, unlike the success result.
                        JsResultBean resultBean = new JsResultBean(9998, "取消操作", null);
                        observer.onItem(resultBean.getJson());
                    }
                });
    }

    /**
     * 拍照
     */
    public static void captureImage(AppCompatActivity activity, Observer2<JSONObject> observer) {
        // Camera capture has no crop or image engine, so results always use the compressed path.
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(CompressEngineBridge.create())
                .setPermissionDeniedListener(new PermissionDeniedListener())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // onResult Callback
                        JSONArray array = new JSONArray();
                        for (LocalMedia localMedia : result) {
                            JSONObject json = new JSONObject();
                            json.put("picPath", localMedia.getCompressPath());
                            json.put("picBase64", ImageUtils2.encodeBitmapToBase64(BitmapFactory.decodeFile(localMedia.getCompressPath())));
                            array.add(json);
                        }
                        JsResultBean resultBean = new JsResultBean(9999, array.toString());
                        observer.onItem(resultBean.getJson());
                    }

                    @Override
                    public void onCancel() {
                        JsResultBean resultBean = new JsResultBean(9998, "取消操作", null);
                        observer.onItem(resultBean.getJson());
                    }
                });
    }

    /**
     * 预览图片
     */
    public static void previewImage(Activity activity, String picUrl) {
        // The URL is used as real, display and original path, and the MIME type is fixed to JPEG
        // whatever the file actually is.
        LocalMedia media = new LocalMedia();
        media.setRealPath(picUrl);
        media.setPath(picUrl);
        media.setOriginalPath(picUrl);
        media.setMimeType("image/jpeg");

        ArrayList<LocalMedia> selectList = new ArrayList<>();
        selectList.add(media);

        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(ImageEngineFactory.create())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }

                    @Override
                    public void onPreviewDelete(int position) {
                    }
                })
                .startActivityPreview(0, false, selectList);
    }

    /**
     * 预览多张图片
     */
    public static void previewImages(Activity activity, List<String> imageUrlList, int position) {
        // A null list opens nothing; an empty list still reaches the previewer, with the index
        // forced to 0.
        if (imageUrlList == null) {
            return;
        }
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        for (String picUrl : imageUrlList) {
            LocalMedia media = new LocalMedia();
            media.setRealPath(picUrl);
            media.setPath(picUrl);
            media.setOriginalPath(picUrl);
            media.setMimeType("image/jpeg");
            selectList.add(media);
        }

        // An index outside the list is reset to the first item; for example, 5 with three URLs or
        // -1 both become 0.
        if (position < 0 || position >= selectList.size()) {
            position = 0;
        }

        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(ImageEngineFactory.create())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }

                    @Override
                    public void onPreviewDelete(int position) {
                    }
                })
                .startActivityPreview(position, false, selectList);
    }

    /**
     * 预览视频
     */
    public static void previewVideo(Activity activity, String videoUrl) {
        String ALL = "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc";
        String fileName = "";
        String s = "[\\w]+[\\.](" + ALL + ")";//正则表达式
        Pattern pattern = Pattern.compile(s);
        Matcher matcher = pattern.matcher(videoUrl);
        while (matcher.find()) {
            fileName = matcher.group();
        }

        ArrayList<LocalMedia> selectList = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(videoUrl);
        media.setFileName(fileName);
        // The MIME type is fixed to MP4 whatever the extension found; isAutoVideoPlay below starts
        // playback when the preview opens.
        media.setMimeType("video/mp4");
        selectList.add(media);

        // Video and audio open as a fragment preview, while the image methods open an activity
        // preview.
        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(ImageEngineFactory.create())
                .isAutoVideoPlay(true)
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }

                    @Override
                    public void onPreviewDelete(int position) {
                    }
                })
                .startFragmentPreview(0, false, selectList);
    }

    /**
     * 预览音频
     */
    public static void previewAudio(Activity activity, String audioUrl) {
        // Same file-name extraction as previewVideo, keeping the last match or an empty string.
        String ALL = "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc";
        String fileName = "";
        String s = "[\\w]+[\\.](" + ALL + ")"; //正则表达式
        Pattern pattern = Pattern.compile(s);
        Matcher matcher = pattern.matcher(audioUrl);
        while (matcher.find()) {
            fileName = matcher.group();
        }

        ArrayList<LocalMedia> selectList = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(audioUrl);
        media.setFileName(fileName);
        // The MIME type is fixed to AMR audio whatever extension was matched.
        media.setMimeType("audio/amr");
        selectList.add(media);

        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(ImageEngineFactory.create())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }

                    @Override
                    public void onPreviewDelete(int position) {
                    }
                })
                .startFragmentPreview(0, false, selectList);
    }

}
