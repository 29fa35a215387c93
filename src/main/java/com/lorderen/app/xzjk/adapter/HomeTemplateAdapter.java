/*
 * Drives the home page's vertical list of template modules. The constructor registers one layout
 * per item type, and convert dispatches on each HomeMultiItemData's type to a custom template view
 * or to a banner. Template views receive the module name, its "more" label and the whole
 * homeCustomModel. The banner reads its booth resource list from the same model and opens the
 * clicked entry.
 */
package com.lorderen.app.xzjk.adapter;

import androidx.annotation.NonNull;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.model.data.BoothResourceRspDataBoothResources;
import com.lorderen.app.xzjk.model.data.HomeMultiItemData;
import com.lorderen.app.xzjk.ui.template.HomeGrid_2_2_View;
import com.lorderen.app.xzjk.ui.template.HomeHorizontalView;
import com.lorderen.app.xzjk.ui.template.HomeTabHorizontalView;
import com.lorderen.app.xzjk.ui.template.HomeTopLeftOneRightTwoView;
import com.lorderen.app.xzjk.ui.template.HomeTopOneBottomThreeView;
import com.lorderen.app.xzjk.utils.CommonJumpUtils;
import com.lorderen.trackbase.helper.EventTracker;
import com.lorderen.trackbase.util.ColorResolver;
import com.lorderen.trackbase.util.DensityUtils2;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

public class HomeTemplateAdapter extends BaseMultiItemQuickAdapter<HomeMultiItemData, BaseViewHolder> {

    /**
     * Each type constant is paired with the layout that contains the view convert looks up for
     * that type.
     */
    public HomeTemplateAdapter(List<HomeMultiItemData> data) {
        super(data);
        addItemType(HomeMultiItemData.RECOMMEND_BANNER, R.layout.view_recommend_banner);
        addItemType(HomeMultiItemData.L1_R2, R.layout.item_module_home_left_one_right_two);
        addItemType(HomeMultiItemData.T1_B3, R.layout.item_module_home_top_one_bottom_three);
        addItemType(HomeMultiItemData.HORIZONTAL_ONE, R.layout.item_module_home_horizontal_one);
        addItemType(HomeMultiItemData.TAB_HORIZONTAL, R.layout.item_module_tab_horizontal);
        addItemType(HomeMultiItemData.GRID_2_2, R.layout.item_module_home_grid_2_2);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeMultiItemData item) {
        // homeCustomModel and, for the template types, its templateRspData are dereferenced
        // without null checks, so they must be set for every item of these types.
        int itemType = item.getItemType();
        if (itemType == HomeMultiItemData.L1_R2) {
            HomeTopLeftOneRightTwoView itemView = holder.getView(R.id.homeLeftOneRightTwoView);
            itemView.setData(item.homeCustomModel.templateRspData.name,item.homeCustomModel.templateRspData.moreName, item.homeCustomModel);
        } else if (itemType == HomeMultiItemData.T1_B3) {
            HomeTopOneBottomThreeView itemView = holder.getView(R.id.homeTopOneBottomThreeView);
            itemView.setData(item.homeCustomModel.templateRspData.name,item.homeCustomModel.templateRspData.moreName, item.homeCustomModel);
        } else if (itemType == HomeMultiItemData.HORIZONTAL_ONE) {
            // HORIZONTAL_ONE, TAB_HORIZONTAL and GRID_2_2 all look up the id homeRecommendView.
            // Each type inflates its own layout, where that id belongs to a different view class,
            // so the cast matches the type.
            HomeHorizontalView itemView = holder.getView(R.id.homeRecommendView);
            // The horizontal view is the only template view that is also given the type constant.
            itemView.setData(item.homeCustomModel.templateRspData.name,item.homeCustomModel.templateRspData.moreName, item.homeCustomModel, HomeMultiItemData.HORIZONTAL_ONE);
        } else if (itemType == HomeMultiItemData.TAB_HORIZONTAL) {
            HomeTabHorizontalView itemView = holder.getView(R.id.homeRecommendView);
            // Only the "more" label is passed, so the tab view gets no module name.
            itemView.setData(item.homeCustomModel.templateRspData.moreName, item.homeCustomModel);
        } else if (itemType == HomeMultiItemData.RECOMMEND_BANNER) {
            BannerViewPager<BoothResourceRspDataBoothResources> bannerView = holder.getView(R.id.banner);
            // A new HomeBannerAdapter is created on every bind, so a recycled holder has its
            // banner configured again from scratch.
            bannerView.setAdapter(new HomeBannerAdapter());
            bannerView.setRoundCorner(DensityUtils2.dp2px(10.0F));
            // The indicator style and slide mode are passed as the library's integer constants,
            // and all sizes are converted from dp to pixels.
            bannerView.setIndicatorStyle(0);
            bannerView.setIndicatorSlideMode(4);
            bannerView.setIndicatorSliderGap(DensityUtils2.dp2px(7f));
            bannerView.setIndicatorSliderRadius(DensityUtils2.dp2px(3f), DensityUtils2.dp2px(4f));

            bannerView.setIndicatorSliderColor(
                    ColorResolver.getColor(R.color.white),
                    ColorResolver.getColor(R.color.white)
            );
            // The lambda captures item, so a click reads the booth resource at the clicked
            // position from that item's list. It opens that resource from the top activity and
            // then records the c_home_banner event.
            bannerView.setOnPageClickListener((view, position) -> {
                BoothResourceRspDataBoothResources model = item.homeCustomModel.homeRecommendBannerList.getBoothResources().get(position);
                CommonJumpUtils.jumpBoothResource(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), model);
                EventTracker.trackEvent("c_home_banner");
            });

            // All configuration is set before create, and the pages are supplied afterwards
            // through refreshData from the item's booth resource list.
            bannerView.create();
            bannerView.refreshData(item.homeCustomModel.homeRecommendBannerList.getBoothResources());
        } else if (itemType == HomeMultiItemData.GRID_2_2) {
            HomeGrid_2_2_View itemView = holder.getView(R.id.homeRecommendView);
            itemView.setData(item.homeCustomModel.templateRspData.name,item.homeCustomModel.templateRspData.moreName, item.homeCustomModel);
        }
    }
}
