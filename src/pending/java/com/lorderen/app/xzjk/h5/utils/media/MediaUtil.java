/*
 * Connects web-bridge calls to the PictureSelector library for picking and shooting images and for
 * previewing images, audio and video. Pick and camera calls complete a CompletionHandler with a
 * JsResultBean. On success it carries 9999 and a JSON array of objects, each holding a file path
 * and that file's Base64 content. On cancel it carries 9998. Preview calls return nothing and
 * build LocalMedia entries from the given paths, and every preview installs a listener whose
 * delete does nothing and whose long-press returns false.
 */
package com.lorderen.app.xzjk.h5.utils.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.xzjk.config.pictureselector.MeOnPermissionDeniedListener;
import com.lorderen.app.xzjk.config.pictureselector.PictureSelectorCompressFileEngine;
import com.lorderen.app.xzjk.config.pictureselector.PictureSelectorCropFileEngine;
import com.lorderen.app.xzjk.config.pictureselector.PictureSelectorGlideEngine;
import com.lorderen.app.xzjk.h5.bdbridge.CompletionHandler;
import com.lorderen.app.xzjk.h5.utils.JsResultBean;
import com.lorderen.app.xzjk.utils.Base64Utils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaUtil {
    /**
     * 音频播放
     */
    public static void previewAudio(Activity activity, String audio) {
        String fileFormat = "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc";
        // The pattern matches a run of word characters, a dot and one of the listed extensions,
        // anywhere in the string.
        Matcher matcher = Pattern.compile("[\\w]+[\\.](" + fileFormat + ")").matcher(audio);
        String attachName = "";
        // The loop keeps the last match, so "/data/rec/voice_01.mp3" gives the file name
        // "voice_01.mp3"; with no match the name stays empty.
        while (matcher.find()) {
            attachName = matcher.group();
        }
        ArrayList<LocalMedia> list = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(audio);
        localMedia.setFileName(attachName);
        // The MIME type is fixed whatever the extension, so the entry is always treated as audio.
        localMedia.setMimeType("audio/amr");
        list.add(localMedia);
        // Audio opens as a fragment preview at index 0 of the one-item list, with Glide as the
        // image engine.
        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(PictureSelectorGlideEngine.create())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {

                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startFragmentPreview(0, false, list);
    }

    /**
     * js调取原生选图
     */
    public static void chooseImages(AppCompatActivity activity, Object data, CompletionHandler<JSONObject> callback) {
        // Both keys must be present in the JSON, because getBoolean and getInteger give null for a
        // missing key and unboxing it into a primitive throws. The data string is parsed once per
        // key.
        boolean isEnableCrop = JSON.parseObject(data.toString()).getBoolean("isEnableCrop");
        int maxSelectNum = JSON.parseObject(data.toString()).getInteger("maxSelectNum");
        // Cropping is used only when isEnableCrop is true; otherwise a null crop engine is passed,
        // while every pick goes through the compress engine.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureSelectorGlideEngine.create())
                .setCompressEngine(PictureSelectorCompressFileEngine.create())
                .setCropEngine(isEnableCrop ? PictureSelectorCropFileEngine.create() : null)
                .setMaxSelectNum(maxSelectNum)
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> newList) {
                        JSONArray jsonArray = new JSONArray();
                        for(LocalMedia media : newList){
                            JSONObject pic = new JSONObject();
                            // With cropping the cut path is reported, else the compressed path,
                            // and the Base64 is read back from that same file, so picPath and
                            // picBase64 describe one file.
                            pic.put("picPath", isEnableCrop ? media.getCutPath() : media.getCompressPath());
                            pic.put("picBase64", isEnableCrop ? Base64Utils.bitmapToBase64(BitmapFactory.decodeFile(media.getCutPath())) : Base64Utils.bitmapToBase64(BitmapFactory.decodeFile(media.getCompressPath())));
                            jsonArray.add(pic);
                        }
                        // Uses the two-argument JsResultBean, passing the array's JSON text as the
                        // second argument.
                        JsResultBean jsResultBean = new JsResultBean(9999, jsonArray.toString());
                        callback.complete(jsResultBean.getJson());
                    }

                    @Override
                    public void onCancel() {
                        // Cancel yields 9998 with a cancel message and null data, not an empty
                        // array.
                        JsResultBean jsResultBean = new JsResultBean(9998, "取消操作", null);
                        callback.complete(jsResultBean.getJson());
                    }
                });
    }

    /**
     * H5 Bridge调用预览单张图片
     */
    public static void previewImage(Activity context, String target) {
        LocalMedia item = new LocalMedia();
        // The real, display and original paths are all set to target with a fixed JPEG MIME type,
        // so the viewer treats it as an image whatever the file is.
        item.setRealPath(target);
        item.setPath(target);
        item.setOriginalPath(target);
        item.setMimeType("image/jpeg");
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(item);
        // Images open in a full preview activity, unlike the fragment preview used for audio and
        // video.
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(PictureSelectorGlideEngine.create())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {

                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(0, false, list);
    }

    /**
     * H5 Bridge调用预览多张图片
     */
    public static void previewImages(Activity context, List<String> targets, int targetIndex) {
        // A null list returns without any preview, while an empty list is still passed on to the
        // viewer.
        if(targets == null){
            return;
        }
        ArrayList<LocalMedia> list = new ArrayList<>();
        for(String target : targets){
            LocalMedia item = new LocalMedia();
            item.setRealPath(target);
            item.setPath(target);
            item.setOriginalPath(target);
            item.setMimeType("image/jpeg");
            list.add(item);
        }
        int index = 0;
        // An out-of-range index falls back to the first image; three targets with targetIndex 5 or
        // -1 start at index 0.
        if(targetIndex >= 0 && targetIndex < list.size()){
            index = targetIndex;
        }
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(PictureSelectorGlideEngine.create())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {

                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(index, false, list);
    }

    /**
     * Camera capture goes through the compress engine only, with no crop step, so picPath is
     * always the compressed file.
     */
    public static void takePhoto(AppCompatActivity activity, CompletionHandler<JSONObject> callback) {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(PictureSelectorCompressFileEngine.create())
                .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> newList) {
                        JSONArray jsonArray = new JSONArray();
                        for(LocalMedia media : newList){
                            JSONObject pic = new JSONObject();
                            pic.put("picPath", media.getCompressPath());
                            // The compressed file is decoded to a Bitmap and re-encoded to Base64
                            // with the app's Base64Utils.
                            pic.put("picBase64", Base64Utils.bitmapToBase64(BitmapFactory.decodeFile(media.getCompressPath())));
                            jsonArray.add(pic);
                        }
                        JsResultBean jsResultBean = new JsResultBean(9999, jsonArray.toString());
                        callback.complete(jsResultBean.getJson());
                    }

                    @Override
                    public void onCancel() {
                        JsResultBean jsResultBean = new JsResultBean(9998, "取消操作", null);
                        callback.complete(jsResultBean.getJson());
                    }
                });
    }

    /**
     * 视频播放
     */
    public static void previewVideo(Activity activity, String video) {
        String fileFormat = "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe|pdf|rar|zip|docx|doc";
        Matcher matcher = Pattern.compile("[\\w]+[\\.](" + fileFormat + ")").matcher(video);
        String attachName = "";
        while (matcher.find()) {
            attachName = matcher.group();
        }
        ArrayList<LocalMedia> list = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(video);
        localMedia.setFileName(attachName);
        // Video uses the same extracted name, a fixed MP4 MIME type, and isAutoVideoPlay so
        // playback starts when the preview opens.
        localMedia.setMimeType("video/mp4");
        list.add(localMedia);
        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(PictureSelectorGlideEngine.create())
                .isAutoVideoPlay(true)
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {

                    }

                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startFragmentPreview(0, false, list);
    }
}
