package com.lorderen.app.xzjk.model.data;

import com.lorderen.app.xzjk.model.response.BoothResourceRspData;

/**
 * 首页数据模型
 */
public class HomeCustomModel {
    //首页模块的模板内容
    public ContentTemplateRspData templateRspData;
    //推荐的轮播图列表
    public BoothResourceRspData homeRecommendBannerList;
}
