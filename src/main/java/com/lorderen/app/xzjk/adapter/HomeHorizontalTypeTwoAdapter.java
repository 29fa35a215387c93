/*
 * Binds content resources into cells of item_home_tab_horizontal. The cover is loaded with Glide,
 * and the title and subtitle are set. Unlike the type-one adapter, the cell keeps the size given
 * in its layout.
 */
package com.lorderen.app.xzjk.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.model.data.ContentTemplateRspDataResources;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeHorizontalTypeTwoAdapter extends BaseQuickAdapter<ContentTemplateRspDataResources, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder holder, ContentTemplateRspDataResources item) {
        ImageView ivThumbnail = holder.getView(R.id.itemCoverIv);


        // no_img serves as both the loading placeholder and the error image here.
        com.bumptech.glide.Glide.with(getContext()).
                load(item.thumbnail)
                .placeholder(R.mipmap.no_img)
                .error(R.mipmap.no_img)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(ivThumbnail);

        holder.setText(R.id.itemTitleTv,item.getTitle());
        // The subtitle is set as returned, with no check for empty text.
        holder.setText(R.id.itemContentTv,item.getSubtitle());
    }

    public HomeHorizontalTypeTwoAdapter(@Nullable List<ContentTemplateRspDataResources> data) {
        super(R.layout.item_home_tab_horizontal, data);
    }

}
