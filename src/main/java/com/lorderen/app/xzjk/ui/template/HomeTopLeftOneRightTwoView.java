/*
 * Builds a home-page card with a header title, an optional "more" link, one large item on the left
 * and up to two items on the right. Every constructor runs init, which inflates the layout into
 * this view, caches the child views and wires the "more" click. setData then splits the model's
 * resources by their position field into a left list and a right list. It loads each shown item's
 * thumbnail with Glide and attaches a click handler that opens the item's jump content and records
 * a tracking event. The accepted model is kept in a field so the "more" handler can read it later.
 */
package com.lorderen.app.xzjk.ui.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 描述 : 首页 左边1个 右边2个的view
 **/
public class HomeTopLeftOneRightTwoView extends ConstraintLayout {
    private TextView titleTv, moreTv;
    private ImageView leftOneIv,rightOneIv, rightTwoIv;
    private TextView leftOneTv,rightOneTv, rightTwoTv;
    private LinearLayout contentLayout,leftOneLayout,rightOneLayout, rightTwoLayout;
    /**
     * Last model that passed setData's null checks; the "more" click handler reads it at click
     * time, so it stays null until the first valid setData call.
     */
    private HomeCustomModel homeCustomModel;


    public HomeTopLeftOneRightTwoView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeTopLeftOneRightTwoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeTopLeftOneRightTwoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's views directly to this
        // ConstraintLayout, so each findViewById below searches that inflated tree.
        View view = ViewGroup.inflate(getContext(), R.layout.view_home_left_one_right_two, this);
        titleTv = view.findViewById(R.id.titleTv);
        moreTv = view.findViewById(R.id.moreTv);
        leftOneIv = view.findViewById(R.id.leftOneIv);
        leftOneTv = view.findViewById(R.id.leftOneTv);
        rightOneIv = view.findViewById(R.id.rightOneIv);
        rightOneTv = view.findViewById(R.id.rightOneTv);
        rightTwoIv = view.findViewById(R.id.rightTwoIv);
        rightTwoTv = view.findViewById(R.id.rightTwoTv);

        contentLayout = view.findViewById(R.id.contentLayout);
        leftOneLayout = view.findViewById(R.id.leftOneLayout);
        rightOneLayout = view.findViewById(R.id.rightOneLayout);
        rightTwoLayout = view.findViewById(R.id.rightTwoLayout);
        // Navigation only happens once a model has been stored, but the "more" event is tracked on
        // every click, using the header text trimmed of surrounding whitespace.
        moreTv.setOnClickListener(view1 -> {
            if (homeCustomModel != null && homeCustomModel.templateRspData != null) {
                CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), homeCustomModel.templateRspData.jumpContent,homeCustomModel.templateRspData.authorize );
            }
            EventTracker.trackTemplateMore(titleTv.getText().toString().trim());
        });
    }

    public void setData(final String title, String moreTitle, HomeCustomModel homeCustomModel) {
        // With no model or no template data the method returns before touching any view, so the
        // previous content and stored model stay as they were.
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
        // An empty or missing resource list returns after the header and "more" link are set,
        // leaving the content area and slots in whatever state they already had.
        final List<ContentTemplateRspDataResources> resources=homeCustomModel.templateRspData.resources;
        if (ListUtils2.isEmpty(resources)) {
            return;
        }
        final List<ContentTemplateRspDataResources> leftList =new ArrayList<>();
        final List<ContentTemplateRspDataResources> rightList =new ArrayList<>();
        // Resources whose position equals "left" go to the left list and all others to the right,
        // keeping input order. For positions right, left, right, right, the left slot gets item 1,
        // the right slots get items 0 and 2, and item 3 is not shown. A resource with a null
        // position makes equals throw here.
        if (resources.size() > 0) {
            for (int i = 0; i < resources.size(); i++) {
                if (resources.get(i).position.equals("left")){
                    leftList.add(resources.get(i));
                }else{
                    rightList.add(resources.get(i));
                }
            }
        }

        contentLayout.setVisibility(View.VISIBLE);

        // Only the first left item is used. This method switches slot layouts to VISIBLE but never
        // back to GONE. Glide shows no_img while loading and no_login_img if the load fails.
        if (leftList.size() > 0) {
            leftOneLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(leftList.get(0).thumbnail).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.no_img).error(R.mipmap.no_login_img).into(leftOneIv);
            // The handler reads the list captured by this call when it is clicked, so each setData
            // call binds fresh handlers to its own items.
            leftOneIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), leftList.get(0).jumpContent,leftList.get(0).authorize);
                    EventTracker.trackTemplateClick(title, leftList.get(0).getTitle(), leftList.get(0).jumpContent);
                }
            });
            String itemTitle =  leftList.get(0).getTitle();
            leftOneTv.setText(itemTitle);
            // The caption is hidden when the item title is null or empty, so the image is shown
            // alone.
            leftOneTv.setVisibility(TextUtils.isEmpty(itemTitle)?GONE:VISIBLE);
        }
        if (rightList.size() > 0) {
            rightOneLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(rightList.get(0).thumbnail).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.no_img).error(R.mipmap.no_login_img).into(rightOneIv);
            String itemTitle =  rightList.get(0).getTitle();
            rightOneTv.setText(itemTitle);
            rightOneTv.setVisibility(TextUtils.isEmpty(itemTitle)?GONE:VISIBLE);
            rightOneIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), rightList.get(0).jumpContent,rightList.get(0).authorize);
                    EventTracker.trackTemplateClick(title, rightList.get(0).getTitle(), rightList.get(0).jumpContent);
                }
            });
        }
        // The second right slot is filled only when there are at least two right-side items; items
        // after the second are ignored.
        if (rightList.size() > 1) {
            rightTwoLayout.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(rightList.get(1).thumbnail).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.no_img).error(R.mipmap.no_login_img).into(rightTwoIv);
            String itemTitle =  rightList.get(1).getTitle();
            rightTwoTv.setText(itemTitle);
            rightTwoTv.setVisibility(TextUtils.isEmpty(itemTitle)?GONE:VISIBLE);
            rightTwoIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), rightList.get(1).jumpContent,rightList.get(1).authorize);
                    EventTracker.trackTemplateClick(title, rightList.get(1).getTitle(), rightList.get(1).jumpContent);
                }
            });
        }
    }
}
