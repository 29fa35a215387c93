/*
 * Binds content resources into a horizontal list using item_home_horizontal_type_one. Each cell is
 * sized so that three fit across the screen, the cover is loaded with Glide, and the title is
 * shown.
 */
package com.lorderen.app.xzjk.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.model.data.ContentTemplateRspDataResources;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorderen.trackbase.util.AppContext;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeHorizontalTypeOneAdapter extends BaseQuickAdapter<ContentTemplateRspDataResources, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder holder, ContentTemplateRspDataResources item) {
        ImageView ivThumbnail = holder.getView(R.id.itemCoverIv);
        ConstraintLayout layoutView = holder.getView(R.id.item_view);
        ViewGroup.LayoutParams layoutParams = layoutView.getLayoutParams();
        // The width is a third of the screen after removing dp_50 of spacing, using integer
        // division: a 1080 px screen with 150 px for dp_50 gives (1080 - 150) / 3 = 310 px. It is
        // set on every bind, so reused holders get the same width.
        layoutParams.width = (AppContext.getScreenWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.dp_50))  / 3;
        // The height follows the content, so the cover and title decide how tall the cell is.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutView.setLayoutParams(layoutParams);

        // Uses the same placeholder and error images as the grid adapter.
        com.bumptech.glide.Glide.with(getContext()).
                load(item.thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.no_img)
                .error(R.mipmap.no_login_img)
                .into(ivThumbnail);

        holder.setText(R.id.itemTitleTv,item.getTitle());
    }

    public HomeHorizontalTypeOneAdapter(@Nullable List<ContentTemplateRspDataResources> data) {
        super(R.layout.item_home_horizontal_type_one, data);
    }

}
