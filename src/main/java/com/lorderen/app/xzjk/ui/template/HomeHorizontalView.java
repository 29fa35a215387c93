/*
 * Shows a titled section with an optional "more" link above a single horizontally scrolling row of
 * resources. setData stores the title, model and type, shows or hides the link, refills the shared
 * list when the type is HORIZONTAL_ONE and then calls setAdapter. setAdapter wires the adapter, a
 * horizontal LinearLayoutManager and a spacing decoration onto the RecyclerView through the
 * RvUtils builder on its first call, and only refreshes the adapter on later calls. Clicks on the
 * link or on an item jump through CommonJumpUtils from the top activity and are recorded by
 * EventTracker under the current title.
 */
package com.lorderen.app.xzjk.ui.template;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.adapter.HomeHorizontalTypeOneAdapter;
import com.lorderen.app.xzjk.model.data.ContentTemplateRspDataResources;
import com.lorderen.app.xzjk.model.data.HomeCustomModel;
import com.lorderen.app.xzjk.model.data.HomeMultiItemData;
import com.lorderen.app.xzjk.utils.CommonJumpUtils;
import com.lorderen.app.xzjk.utils.RvUtils;
import com.lorderen.app.xzjk.widget.MySpaceItemDecoration;
import com.lorderen.trackbase.helper.EventTracker;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 1行横向滚动模板
 */
public class HomeHorizontalView extends ConstraintLayout {
    private TextView titleTv;
    private TextView moreTv;
    private RecyclerView rv;
    /**
     * The adapter is created over this list instance, so its contents are replaced in place and
     * the field is never reassigned.
     */
    private List<ContentTemplateRspDataResources> templateRspDataResourcesList = new ArrayList<>();
    private HomeHorizontalTypeOneAdapter homeHorizontalTypeOneAdapter;
    private int type;
    private HomeCustomModel homeCustomModel;
    /**
     * Starts as "" so a "more" click before setData records an empty title rather than null.
     */
    private String title = "";

    public HomeHorizontalView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private boolean isSetRvParams = false;

    private void init() {
        View rootView = inflate(getContext(), R.layout.view_home_horizontal, this);
        titleTv = rootView.findViewById(R.id.titleTv);
        moreTv = rootView.findViewById(R.id.moreTv);
        rv = rootView.findViewById(R.id.rv);

        // The model is checked when the link is clicked; before setData the jump is skipped but
        // the event is still recorded.
        moreTv.setOnClickListener(v -> {
            if (homeCustomModel != null) {
                if (homeCustomModel.templateRspData != null) {
                    Activity activity = ActivityUtils.getTopActivity();
                    CommonJumpUtils.jumpToUrl(activity, homeCustomModel.templateRspData.jumpContent, homeCustomModel.templateRspData.authorize);
                }
            }
            EventTracker.trackTemplateMore(title);
        });
    }

    /**
     * The whole data set is refreshed because setData replaces every item in the list rather than
     * changing single positions.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setAdapter() {
        if (homeHorizontalTypeOneAdapter == null) {
            homeHorizontalTypeOneAdapter = new HomeHorizontalTypeOneAdapter(templateRspDataResourcesList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            // The dp_10 dimension is read in pixels, so the spacing passed to the decoration
            // matches the screen density.
            int size = getResources().getDimensionPixelSize(R.dimen.dp_10);
            RvUtils
                    .createBuilder(getContext())
                    .setAdapter(homeHorizontalTypeOneAdapter)
                    .setLayoutManager(linearLayoutManager)
                    .setItemDecoration(new MySpaceItemDecoration(size, 0, 0))
                    .attachTo(rv);
            homeHorizontalTypeOneAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The clicked item is looked up by position in the adapter's own data, which
                    // is the list setData filled.
                    ContentTemplateRspDataResources rspData = homeHorizontalTypeOneAdapter.getData().get(position);
                    CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), rspData.jumpContent, rspData.authorize);
                    EventTracker.trackTemplateClick(title, rspData.getTitle(), rspData.jumpContent);
                }
            });
        } else {
            homeHorizontalTypeOneAdapter.notifyDataSetChanged();
        }
    }

    public void setData(String title, String more, HomeCustomModel homeCustomModel, int type) {
        // A null model returns early and leaves the previous title, link and items on screen.
        if (homeCustomModel == null) {
            return;
        }
        this.type = type;
        this.title = title;
        this.homeCustomModel = homeCustomModel;
        titleTv.setText(title);
        if (TextUtils.isEmpty(more)) {
            moreTv.setVisibility(GONE);
        } else {
            moreTv.setVisibility(VISIBLE);
            moreTv.setText(more);
        }

        // Only HORIZONTAL_ONE replaces the list with the model's resources; for any other type the
        // earlier items stay, and setAdapter still creates or refreshes the adapter over them.
        if (this.type == HomeMultiItemData.HORIZONTAL_ONE) {
            templateRspDataResourcesList.clear();
            templateRspDataResourcesList.addAll(homeCustomModel.templateRspData.resources);
        }
        setAdapter();
    }
}
