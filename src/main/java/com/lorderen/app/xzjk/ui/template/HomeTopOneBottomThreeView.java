/*
 * Builds a home-page card with a header title, an optional "more" link, one large top item with
 * its own caption, and up to three smaller items below. Each constructor runs init, which inflates
 * the layout into this view, caches its children and wires the "more" click. That handler uses the
 * model stored by setData, so it only navigates after a valid setData call. setData separates
 * resources whose position equals "upper" from all others. It then fills the top slot from the
 * first upper item and the bottom slots from the first three others, loading thumbnails with Glide
 * and binding click handlers that open the item's jump content and log a tracking event.
 */
package com.lorderen.app.xzjk.ui.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.model.data.ContentTemplateRspDataResources;
import com.lorderen.app.xzjk.model.data.HomeCustomModel;
import com.lorderen.app.xzjk.utils.CommonJumpUtils;
import com.lorderen.trackbase.helper.EventTracker;
import com.lorderen.trackbase.util.ListUtils2;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 首页 上面1个 下面3个的view
 **/
public class HomeTopOneBottomThreeView extends ConstraintLayout {
    private TextView titleTv, moreTv, titleTv2;
    private ImageView topOneIv, bottomOneIv, bottomTwoIv, bottomThreeIv;
    private TextView bottomOneTitleTv, bottomTwoTitleTv, bottomThreeTitleTv;
    private LinearLayout contentLayout;
    private RelativeLayout topOneLayout, bottomOneLayout, bottomTwoLayout, bottomThreeLayout;
    /**
     * Set by setData only after its null checks pass; the "more" click handler reads it when
     * clicked, not when bound.
     */
    private HomeCustomModel homeCustomModel;


    public HomeTopOneBottomThreeView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeTopOneBottomThreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeTopOneBottomThreeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout into this view, so the lookups below
        // search the inflated tree, including the second title view used as the top item's
        // caption.
        View view = ViewGroup.inflate(getContext(), R.layout.view_home_recommend_top_one_bottom_three, this);
        titleTv = view.findViewById(R.id.titleTv);
        moreTv = view.findViewById(R.id.moreTv);
        topOneIv = view.findViewById(R.id.topOneIv);
        bottomOneIv = view.findViewById(R.id.bottomOneIv);
        bottomOneTitleTv = view.findViewById(R.id.bottomOneTitleTv);
        bottomTwoIv = view.findViewById(R.id.bottomTwoIv);
        bottomTwoTitleTv = view.findViewById(R.id.bottomTwoTitleTv);
        bottomThreeIv = view.findViewById(R.id.bottomThreeIv);
        bottomThreeTitleTv = view.findViewById(R.id.bottomThreeTitleTv);


        contentLayout = view.findViewById(R.id.contentLayout);
        topOneLayout = view.findViewById(R.id.topOneLayout);
        bottomOneLayout = view.findViewById(R.id.bottomOneLayout);
        bottomTwoLayout = view.findViewById(R.id.bottomTwoLayout);
        bottomThreeLayout = view.findViewById(R.id.bottomThreeLayout);
        titleTv2 = view.findViewById(R.id.titleTv2);
        // The jump runs only if a model with template data has been stored, while the "more"
        // tracking event fires on every click with the trimmed header text.
        moreTv.setOnClickListener(view1 -> {
            if (homeCustomModel != null && homeCustomModel.templateRspData != null) {
                CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), homeCustomModel.templateRspData.jumpContent,homeCustomModel.templateRspData.authorize );
            }
            EventTracker.trackTemplateMore(titleTv.getText().toString().trim());
        });
    }

    public void setData(final String title, String moreTitle, HomeCustomModel homeCustomModel) {
        // Returning here leaves all views and the stored model untouched.
        if (homeCustomModel == null || homeCustomModel.templateRspData == null) {
            return;
        }
        this.homeCustomModel = homeCustomModel;
        titleTv.setText(title);

        if (TextUtils.isEmpty(moreTitle)) { //查看全部状态
            moreTv.setVisibility(View.GONE);
        } else {
            moreTv.setVisibility(View.VISIBLE);
            moreTv.setText(moreTitle);
        }
        final List<ContentTemplateRspDataResources> resources=homeCustomModel.templateRspData.resources;
        // An empty resource list stops after the header and "more" link are updated, so the
        // content area's visibility is not changed.
        if (ListUtils2.isEmpty(resources)) {
            return;
        }

        final List<ContentTemplateRspDataResources> bottomList =new ArrayList<>();
        final List<ContentTemplateRspDataResources> topList =new ArrayList<>();
        // Any position other than "upper", including unknown values, sends the resource to the
        // bottom list, and input order is kept within each list. For positions lower, upper,
        // lower, upper, lower, lower, the top slot shows item 1, the bottom slots show items 0, 2
        // and 4, and items 3 and 5 are not shown. A null position throws here.
        if (resources.size() > 0) {
            for (int i = 0; i < resources.size(); i++) {
                if (resources.get(i).position.equals("upper")){
                    topList.add(resources.get(i));
                }else{
                    bottomList.add(resources.get(i));
                }
            }
        }

        contentLayout.setVisibility(View.VISIBLE);

        // Alias of topList used by the click handler; it refers to the same list object.
        final List<ContentTemplateRspDataResources> finalList1 = topList;
        if (topList.size() > 0) {
            // The caption comes from the title field directly, whereas the bottom slots use
            // getTitle(). Unlike the bottom images, the top image sets no placeholder, only the
            // no_login_img error image.
            titleTv2.setText(topList.get(0).title);
            topOneLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(topList.get(0).thumbnail).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).error(R.mipmap.no_login_img).into(topOneIv);
            topOneIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), finalList1.get(0).jumpContent,finalList1.get(0).authorize);
                    EventTracker.trackTemplateClick(title, finalList1.get(0).getTitle(), finalList1.get(0).jumpContent);
                }
            });
        }
        final List<ContentTemplateRspDataResources> finalList = bottomList;
        // Bottom slots fill in order by list size: one item shows the first slot, two items show
        // two slots, and three or more show all three. This method only makes each slot visible
        // and never hides it, and each caption is set even when the title is empty.
        if (bottomList.size() > 0) {
            bottomOneLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(bottomList.get(0).thumbnail).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.no_img).error(R.mipmap.no_login_img).into(bottomOneIv);
            bottomOneTitleTv.setText(bottomList.get(0).getTitle());
            // The handler looks up the item by index in the list captured by this call, so it
            // always opens this call's item.
            bottomOneIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), finalList.get(0).jumpContent,finalList.get(0).authorize);
                    EventTracker.trackTemplateClick(title, finalList.get(0).getTitle(), finalList.get(0).jumpContent);
                }
            });
        }
        if (bottomList.size() > 1) {
            bottomTwoLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(bottomList.get(1).thumbnail).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.no_img).error(R.mipmap.no_login_img).into(bottomTwoIv);
            bottomTwoTitleTv.setText(bottomList.get(1).getTitle());
            bottomTwoIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), finalList.get(1).jumpContent,finalList.get(1).authorize);
                    EventTracker.trackTemplateClick(title, finalList.get(1).getTitle(), finalList.get(1).jumpContent);
                }
            });
        }
        if (bottomList.size() > 2) {
            bottomThreeLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(bottomList.get(2).thumbnail).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.no_img).error(R.mipmap.no_login_img).into(bottomThreeIv);
            bottomThreeTitleTv.setText(bottomList.get(2).getTitle());
            bottomThreeIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), finalList.get(2).jumpContent,finalList.get(2).authorize);
                    EventTracker.trackTemplateClick(title, finalList.get(2).getTitle(), finalList.get(2).jumpContent);
                }
            });
        }
    }
}
