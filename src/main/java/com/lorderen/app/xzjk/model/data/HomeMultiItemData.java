/*
 * Pairs a HomeCustomModel with a view type for a multi-type adapter list. getItemType returns the
 * type given at construction, and the adapter uses it to choose the layout for that row.
 */
package com.lorderen.app.xzjk.model.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页数据model
 */
public class HomeMultiItemData implements MultiItemEntity {
    //tab 分类横向滑动
    public static final int TAB_HORIZONTAL = 5;
    //左1右2
    public static final int L1_R2 = 2;
    //上1下3
    public static final int T1_B3 = 3;
    //横排一个的样式
    public static final int HORIZONTAL_ONE = 4;
    //两两显示
    public static final int GRID_2_2 = 6;
    //推荐的轮播图
    public static final int RECOMMEND_BANNER = 7;

    public HomeCustomModel homeCustomModel;

    public int type;

    public HomeMultiItemData(HomeCustomModel homeCustomModel, int type) {
        this.homeCustomModel = homeCustomModel;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
