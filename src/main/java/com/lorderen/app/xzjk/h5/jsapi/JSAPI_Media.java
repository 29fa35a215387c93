/*
 * Provides media actions for page JavaScript: picking and capturing images, previewing images,
 * audio and video, and sharing a link. Most methods pass the activity and the raw argument to
 * PictureHelper, which runs the picker or player and replies through the observer where one is
 * given. share builds an Umeng ShareAction from a ShareInfo, then shows a bottom dialog listing
 * five platforms. Tapping a platform hands that prepared action to ShareHelper2. Share outcomes
 * are only logged, and the observer passed to share is never called.
 */
package com.lorderen.app.xzjk.h5.jsapi;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderen.app.xzjk.R;
import com.lorderen.lib.umeng.Platform;
import com.lorderen.trackbase.callback2.Observer2;
import com.lorderen.trackbase.share2.ShareCallbacks;
import com.blankj.utilcode.util.LogUtils;
import com.lorderen.trackbase.picker.PictureHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorderen.trackbase.pay.ShareHelper2;
import com.lorderen.trackbase.share.ShareInfo;
import com.lorderen.trackbase.share.ShareTarget;
import com.lorderen.trackbase.util.DrawableResolver;
import com.lorderen.trackbase.helper.JsonUtils2;
import com.lorderen.trackbase.util.StringResUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JSAPI_Media {
    private final WeakReference<AppCompatActivity> mActivityWR;

    public JSAPI_Media(WeakReference<AppCompatActivity> weakReference) {
        this.mActivityWR = weakReference;
    }

    /**
     * 从相册中选择图片
     */
    @JavascriptInterface
    public void chooseImage(Object jso, final Observer2<JSONObject> observer2) {
        // The argument is passed unparsed, so PictureHelper decides how to read the options.
        PictureHelper.pickImages(mActivityWR.get(),jso,observer2);
    }

    /**
     * 拍照并返回图片信息
     */
    @JavascriptInterface
    public void takePhoto(Object jso, final Observer2<JSONObject> observer2) {
        // The argument is ignored; only the activity and the observer are forwarded.
        PictureHelper.captureImage(mActivityWR.get(),observer2);
    }

    /**
     * 预览图片
     */
    @JavascriptInterface
    public void previewImage(Object jso){
        // String.valueOf turns a null argument into the text "null" instead of throwing, which
        // toString() elsewhere in this class would do.
        PictureHelper.previewImage(mActivityWR.get(),String.valueOf(jso));
    }

    /**
     * 预览图片列表
     */
    @JavascriptInterface
    public void previewImages(Object jso){
        // "images" is read back as raw JSON text and parsed again as a list of strings. For
        // {"images":["a.jpg","b.jpg"],"position":1}, the preview opens at b.jpg.
        String imgsJson = JSON.parseObject(jso.toString()).getString("images");
        List<String> images = JSON.parseArray(imgsJson, String.class);
        // getIntValue gives 0 when "position" is absent, so the preview then starts at the first
        // image.
        int position = JSON.parseObject(jso.toString()).getIntValue("position");

        PictureHelper.previewImages(mActivityWR.get(),images,position);
    }

    /**
     * 播放音频
     */
    @JavascriptInterface
    public void audioPlay(Object jso, final Observer2<JSONObject> observer2) {
        // The observer is not used; the argument is forwarded as a string.
        PictureHelper.previewAudio(mActivityWR.get(),String.valueOf(jso));
    }

    /**
     * 播放视频
     */
    @JavascriptInterface
    public void videoPlay(Object jso, final Observer2<JSONObject> observer2) {
        // As with audioPlay, the observer is unused and the argument is forwarded as a string.
        PictureHelper.previewVideo(mActivityWR.get(),String.valueOf(jso));
    }

    @JavascriptInterface
    public void share(Object jso, final Observer2<JSONObject> observer2) {
        // The link and the description used below both come from this ShareInfo.
        ShareInfo shareInfo = JsonUtils2.fromJson(String.valueOf(jso), ShareInfo.class);
        // Uses the topmost activity, not the weak reference, so the dialog and the share attach to
        // whatever screen is in front.
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        // Built once, before the dialog, holding the web link and the text. Whichever platform is
        // tapped reuses this same action.
        ShareAction shareAction = new ShareAction(activity);
        UMWeb web = new UMWeb(shareInfo.getLink());
        shareAction.withMedia(web);
        shareAction.withText(shareInfo.getDesc());
        BottomDialog.show(new OnBindView<BottomDialog>(R.layout.dialog_share_list) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                // Cancel only dismisses the dialog; nothing is shared and nothing is reported.
                tv_cancel.setOnClickListener(v2 -> dialog.dismiss());
                RecyclerView shareListView = v.findViewById(R.id.rv_share_list);
                // The order of the adds below sets the order of the grid cells.
                List<ShareTarget> shareTargets = new ArrayList<>();
                shareTargets.add(new ShareTarget(DrawableResolver.getDrawable(R.mipmap.share_wechat_ic), StringResUtils.getString(R.string.share_platform_wechat), Platform.WECHAT));
                shareTargets.add(new ShareTarget(DrawableResolver.getDrawable(R.mipmap.share_moment_ic), StringResUtils.getString(R.string.share_platform_moment), Platform.CIRCLE));
                shareTargets.add(new ShareTarget(DrawableResolver.getDrawable(R.mipmap.share_sina_ic), StringResUtils.getString(R.string.share_platform_sina), Platform.SINA));
                shareTargets.add(new ShareTarget(DrawableResolver.getDrawable(R.mipmap.share_qq_ic), StringResUtils.getString(R.string.share_platform_qq), Platform.QQ));
                shareTargets.add(new ShareTarget(DrawableResolver.getDrawable(R.mipmap.share_qzone_ic), StringResUtils.getString(R.string.share_platform_qzone), Platform.QZONE));
                // Binds each target's icon and name into dialog_share_item.
                BaseQuickAdapter<ShareTarget, BaseViewHolder> shareAdapter = new BaseQuickAdapter<ShareTarget, BaseViewHolder>(R.layout.dialog_share_item, shareTargets) {
                    @Override
                    public void convert(@NonNull BaseViewHolder baseViewHolder, ShareTarget shareTarget) {
                        baseViewHolder.setImageDrawable(R.id.iv_share_image, shareTarget.getShareIcon());
                        baseViewHolder.setText(R.id.tv_share_text, shareTarget.getShareName());
                    }
                };
                shareAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // The tapped ShareTarget supplies only its Platform; the content comes
                        // from the shared shareAction.
                        ShareTarget shareInfo = shareAdapter.getItem(position);
                        // Every callback only writes a log line, so the page learns nothing about
                        // the outcome.
                        ShareHelper2.INSTANCE.share2(activity, shareInfo.getPlatform(), shareAction, new ShareCallbacks.ShareCallback() {
                            @Override
                            public void onCancel(@Nullable Platform platform) {
                                LogUtils.d("onCancel");
                            }

                            @Override
                            public void onError(@Nullable Platform platform, @NonNull Throwable throwable) {
                                LogUtils.d("onError: " + throwable.toString());
                            }

                            @Override
                            public void onStart(@Nullable Platform platform) {
                                LogUtils.d("onStart");
                            }

                            @Override
                            public void onSucceed(@Nullable Platform platform) {
                                LogUtils.d("onSucceed");
                            }
                        });
                    }
                });
                // The span count equals the list size, so all five targets sit in a single row.
                shareListView.setLayoutManager(new GridLayoutManager(activity, shareTargets.size()));
                shareListView.setAdapter(shareAdapter);
            }
        });

    }

}
