/*
 * Builds and shows a bottom share sheet for a web page. share() prepares one UMWeb media and one
 * ShareAction, then fills a dialog with the title, description, picture, QR code and a row of five
 * targets. Tapping the first target asks for storage permission. StoragePermissionCallback then
 * calls saveViewImage, which draws the picture area into a bitmap inside an Rx stream and hands it
 * to SaveBitmapConsumer, or any error to ShowErrorConsumer. Tapping any other target shares
 * through ShareHelper2 with that same ShareAction, and ShareResultListener reports the outcome.
 */
package com.lorderen.app.xzjk.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorderen.app.xzjk.R
import com.lorderen.lib.mvvmhelper.util.XLog
import com.lorderen.lib.umeng.Platform
import com.lorderen.trackbase.helper.RxTransformers
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.lorderen.trackbase.pay.ShareHelper2
import com.lorderen.trackbase.permission.PermissionDialogInterceptor
import com.lorderen.trackbase.helper.QrCodeUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import com.lorderen.trackbase.share.ShareTarget
import com.lorderen.trackbase.util.ColorResolver
import com.lorderen.trackbase.util.DrawableResolver
import com.lorderen.trackbase.util.StringResUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

object ShareHelper {

    /**
     * 保存分享图片
     */
    fun saveViewImage(view: View, dialog: CustomDialog) {
        // The capture is wrapped in Observable.create so that its bitmap, or any exception thrown
        // while drawing, passes through the RxTransformers transformer. Success goes to
        // SaveBitmapConsumer, which saves and dismisses the dialog; errors go to
        // ShowErrorConsumer.
        Observable.create<Bitmap> {
            captureViewBitmap(view, it)
        }
            .compose(RxTransformers.observableTransformer())
            .subscribe(SaveBitmapConsumer(dialog), ShowErrorConsumer)
    }

    /**
     * 复制Android视图成图片
     */
    private fun captureViewBitmap(view: View, emitter: ObservableEmitter<Bitmap>) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw. Inside create, that exception reaches ShowErrorConsumer as an error.
        val newBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(newBitmap)
        // RGB_565 has no alpha channel, so the canvas is filled white first and transparent parts
        // of the view come out white.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        val matrix = Matrix()
        // For example, a 1000×1500 view gives an 800×1200 result, and the true filter flag smooths
        // the downscale.
        matrix.setScale(0.8f, 0.8f)
        val scaledBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.width, newBitmap.height, matrix, true)
        // The full-size bitmap is released once the scaled copy exists, so only the smaller one is
        // kept.
        if (!newBitmap.isRecycled) {
            newBitmap.recycle()
        }
        // The scaled bitmap is emitted as the single item; a null result raises the
        // image-generation error instead.
        scaledBitmap?.run { emitter.onNext(this) } ?: emitter.onError(Throwable("图片生成失败"))

    }

    /**
     * 加载图片，按比例设置图片高度
     */
    fun loadImageWithRatio(view: ImageView, url: String? = "") {
        // A null url skips everything and leaves the ImageView as it was.
        url?.run {
            val imageUri = Uri.parse(url)
            //宽高
            val imgRadio: Double = try {
                val imageWidth: Double = imageUri.getQueryParameter("w")!!.toDouble()
                val imageHeight: Double = imageUri.getQueryParameter("h")!!.toDouble()
                //宽高比
                imageWidth / imageHeight
            } catch (exception: Exception) {
                XLog.e("获取图片宽高发生错误：$exception")
                0.0
            }
            val layoutParams = view.layoutParams
            // This is the width declared in the layout params, not the measured width. With 600
            // and a ratio of 1.5, the target height is 400.
            val imageWidth = layoutParams.width
            // Without a usable ratio, the height falls back to the width, so a square size is
            // requested.
            val radioHeight = if (imgRadio > 0) {
                imageWidth / imgRadio
            } else
                imageWidth
            // Glide loads the image at exactly the width × computed height, and AUTOMATIC leaves
            // the disk-cache choice to Glide.
            Glide.with(ActivityUtils.getTopActivity())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .override(imageWidth, radioHeight.toInt())
                .into(view)
        }
    }

    /**
     * 获取存储权限
     */
    fun requestStoragePermission(view: View, dialog: CustomDialog) {
        // Requests read and write external storage with PermissionDialogInterceptor in front of
        // the request. The result goes to StoragePermissionCallback, which saves the view only
        // when every permission is granted.
        XXPermissions.with(ActivityUtils.getTopActivity())
            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
            .interceptor(PermissionDialogInterceptor())
            .request(StoragePermissionCallback(view, dialog))
    }


    /**
     * 分享
     * @param title 分享标题信息
     * @param description 分享简介
     * @param shareImgUrl 分享图片url
     * @param webUrl 分享网页url
     * @param shareQrCode 分享二维码内容
     */
    fun share(title: String? = "", description: String? = "", domain: String? = "", shareImgUrl: String? = "", webUrl: String? = "", shareQrCode: String? = "") {
        // The top activity is the context for the thumbnail, the ShareAction, the grid layout and
        // the later share call.
        val activity = ActivityUtils.getTopActivity()
        //分享网页对象
        val webMedia = UMWeb(webUrl)
        webMedia.title = title
        webMedia.description = description
        webMedia.setThumb(UMImage(activity, shareImgUrl))

        // One ShareAction carrying the web media is built per share() call and reused by whichever
        // platform item is tapped.
        val shareAction = ShareAction(activity)
        shareAction.withMedia(webMedia)

        // The content is inflated from dialog_share_list and filled in onBind. The dialog is then
        // dimmed with the mask colour and aligned to the bottom.
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_share_list) {
            override fun onBind(dialog: CustomDialog, dialogView: View) {
                //绑定分享数据到UI
                //标题
                val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = title
                //副标题
                val tvSubtitle = dialogView.findViewById<TextView>(R.id.tv_subtitle)
                tvSubtitle.text = description
                //分享图片
                val ivPicture = dialogView.findViewById<ImageView>(R.id.iv_img)
                // Glide's into() must run on the main thread, and runOnUiThread ensures that
                // whatever thread onBind runs on.
                ThreadUtils.runOnUiThread { loadPicture(ivPicture, shareImgUrl) }
                //二维码
                val ivQrCode = dialogView.findViewById<ImageView>(R.id.iv_qr_code)
                // The QR image is generated from shareQrCode by QrCodeUtils and set directly, with
                // no async loading.
                ivQrCode.setImageBitmap(QrCodeUtils.createQrCode(shareQrCode, 140))
                //取消按钮
                val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
                tvCancel.setOnClickListener {
                    onCancelClick(dialog, it)
                }

                //分享平台列表
                val rvShare = dialogView.findViewById<RecyclerView>(R.id.rv_share_list)
                // Order matters. Index 0 is the save-picture entry with a null platform, and
                // onShareItemClick detects it by position. The other four carry the Platform
                // passed to ShareHelper2.
                val shareList = mutableListOf<ShareTarget>()
                shareList.add(
                    ShareTarget(DrawableResolver.getDrawable(R.mipmap.share_save_picture), StringResUtils.getString(R.string.share_save_picture), null
                    )
                )
                shareList.add(
                    ShareTarget(DrawableResolver.getDrawable(R.mipmap.share_wechat_ic), StringResUtils.getString(R.string.share_platform_wechat), Platform.WECHAT
                    )
                )
                shareList.add(
                    ShareTarget(DrawableResolver.getDrawable(R.mipmap.share_moment_ic), StringResUtils.getString(R.string.share_platform_moment), Platform.CIRCLE
                    )
                )
                shareList.add(
                    ShareTarget(DrawableResolver.getDrawable(R.mipmap.share_qq_ic), StringResUtils.getString(R.string.share_platform_qq), Platform.QQ
                    )
                )
                shareList.add(
                    ShareTarget(DrawableResolver.getDrawable(R.mipmap.share_qzone_ic), StringResUtils.getString(R.string.share_platform_qzone), Platform.QZONE
                    )
                )
                val shareAdapter = object : BaseQuickAdapter<ShareTarget, BaseViewHolder>(R.layout.dialog_share_item, shareList) {
                    override fun convert(holder: BaseViewHolder, item: ShareTarget) {
                        holder.setImageDrawable(R.id.iv_share_image, item.shareIcon)
                        holder.setText(R.id.tv_share_text, item.shareName)
                    }
                }
                // Both the typed shareAdapter and the untyped adapter from the listener are
                // forwarded. Only the typed one is used to read the tapped item's platform.
                shareAdapter.setOnItemClickListener { adapter, itemView, position ->
                    onShareItemClick(
                        dialogView,
                        dialog,
                        activity,
                        shareAdapter,
                        shareAction,
                        adapter,
                        itemView,
                        position
                    )
                }
                // The grid has one column per target, so all five entries sit in a single row.
                rvShare.layoutManager = GridLayoutManager(activity, shareList.size)
                rvShare.adapter = shareAdapter
            }
        })
            .setMaskColor(ColorResolver.getColor(R.color.dialog_mask))
            .setAlign(CustomDialog.ALIGN.BOTTOM)
    }

    /**
     * 分享Item点击事件
     */
    private fun onShareItemClick(dialogView: View, dialog: CustomDialog, activity: Activity?, shareAdapter: BaseQuickAdapter<ShareTarget, BaseViewHolder>, shareAction: ShareAction, adapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
        // Position 0 must stay the save entry; reordering shareList in share() would make this
        // branch save the wrong item or share with a null platform.
        if (position == 0) {
            // 保存图片
            val llPictureContent = dialogView.findViewById<View>(R.id.ll_picture_content)
            // Only the ll_picture_content area is captured, and the dialog stays open until
            // SaveBitmapConsumer dismisses it after saving.
            requestStoragePermission(llPictureContent, dialog)
        } else {
            //分享
            ShareHelper2.share2(
                activity,
                shareAdapter.getItem(position).platform,
                shareAction,
                ShareResultListener()
            )
            // The dialog closes right after the share starts; the outcome arrives later as toasts
            // from ShareResultListener.
            dialog.dismiss()
        }
    }

    /**
     * 加载分享图片
     */
    private fun loadPicture(ivPicture: ImageView, shareImgUrl: String?) {
        // Delegates to loadImageWithRatio, so the preview height follows the url's w/h ratio.
        loadImageWithRatio(ivPicture, shareImgUrl)
    }

    /**
     * 取消按钮点击事件
     */
    private fun onCancelClick(dialog: CustomDialog, it: View?) {
        // The clicked view is not used; cancelling only dismisses the dialog.
        dialog.dismiss()
    }
}
