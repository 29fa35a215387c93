/*
 * Binds one home-page content resource into each grid cell of item_home_grid_2_2. The cover image
 * is forced to a square and loaded with Glide, and the title is shown. The second text line shows
 * either a fixed message or the price, each in its own colour, depending on whether the item has a
 * title.
 */
package com.lorderen.app.xzjk.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.model.data.ContentTemplateRspDataResources;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorderen.trackbase.util.ColorResolver;
import com.lorderen.trackbase.util.StringResUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeGrid_2_2_Adapter extends BaseQuickAdapter<ContentTemplateRspDataResources, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder holder, ContentTemplateRspDataResources item) {
        ImageView ivThumbnail = holder.getView(R.id.itemCoverIv);
        // The cast assumes the cover's parent is a ConstraintLayout; the ratio string gives the
        // image a 1:1 shape.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) ivThumbnail.getLayoutParams();
        param.dimensionRatio = "w,343:343";
        ivThumbnail.setLayoutParams(param);

        // Shows no_img while loading and no_login_img if loading fails.
        com.bumptech.glide.Glide.with(getContext()).
                load(item.thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.mipmap.no_img)
                .error(R.mipmap.no_login_img)
                .into(ivThumbnail);

        // The branch tests the title field, not the price, so an item without a title gets the
        // fixed message even if it has a price.
        if (StringResUtils.isEmpty(item.title)) {
            holder.setText(R.id.itemTitleTv,item.getTitle());
            holder.setText(R.id.itemContentTv,"看看其他吧~");
            holder.setTextColor(R.id.itemContentTv, ColorResolver.parseColor("#999999"));
        } else {
            holder.setText(R.id.itemTitleTv,item.getTitle());
            // An empty price leaves the line blank; otherwise the price gets a prefix, so "12.50"
            // becomes "¥ 12.50".
            String priceText = StringResUtils.isEmpty(item.price)?"":"¥ "+ item.price;
            holder.setText(R.id.itemContentTv,priceText);
            holder.setTextColor(R.id.itemContentTv, ColorResolver.parseColor("#E60012"));
        }

    }

    public HomeGrid_2_2_Adapter(@Nullable List<ContentTemplateRspDataResources> data) {
        super(R.layout.item_home_grid_2_2, data);
    }

}
