/*
 * Shows a titled section with an optional "more" link above a two-column grid of resources taken
 * from a HomeCustomModel. Every constructor runs init, which inflates the layout and binds the
 * child views, so setData can be called right after construction. setData stores the title and
 * model, refills the shared resource list in place and calls setAdapter, which builds the adapter
 * on the first call and only refreshes it on later calls. Both the "more" link and a grid item
 * open a jump target through CommonJumpUtils on the top activity and record an event via
 * EventTracker under the stored title.
 */
package com.lorderen.app.xzjk.ui.template;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.adapter.HomeGrid_2_2_Adapter;
import com.lorderen.app.xzjk.model.data.ContentTemplateRspDataResources;
import com.lorderen.app.xzjk.model.data.HomeCustomModel;
import com.lorderen.app.xzjk.ui.travel.custom.GridDividerItemDecoration;
import com.lorderen.app.xzjk.utils.CommonJumpUtils;
import com.lorderen.trackbase.helper.EventTracker;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorderen.trackbase.util.ColorResolver;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 2+2型布局
 */
public class HomeGrid_2_2_View extends ConstraintLayout {
    private TextView titleTv;
    private TextView moreTv;
    private RecyclerView rv;
    private HomeGrid_2_2_Adapter adapter;
    private HomeCustomModel homeCustomModel;
    private String title;

    /**
     * The adapter is built over this same list instance, so setData refills it with clear and
     * addAll rather than assigning a new list, which the adapter would never see.
     */
    private List<ContentTemplateRspDataResources> templateRspDataResourcesList = new ArrayList<>();

    public HomeGrid_2_2_View(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeGrid_2_2_View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeGrid_2_2_View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private boolean isSetRvParams = false;

    private void init() {
        View rootView = inflate(getContext(), R.layout.view_home_grid_2_2, this);
        titleTv = rootView.findViewById(R.id.titleTv);
        moreTv = rootView.findViewById(R.id.moreTv);
        rv = rootView.findViewById(R.id.rv);

        // The model is read when the link is clicked, so a click before setData skips the jump but
        // still records the event, with a null title.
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

    private void setAdapter() {
        // The first call creates the adapter, layout manager, decoration and click listener. Later
        // calls only notify, because the adapter already holds the refilled list, and adding the
        // decoration again would stack dividers.
        if (adapter == null) {
            //重新创建了一个Adapter
            adapter = new HomeGrid_2_2_Adapter(templateRspDataResourcesList);
            // A span count of 2 puts two items in each row; four resources fill two rows.
            rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rv.setAdapter(adapter);
            rv.setNestedScrollingEnabled(false);
            rv.addItemDecoration(new GridDividerItemDecoration(10, ColorResolver.getColor(R.color.white)));
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The outer adapter field is named explicitly because the listener's own
                    // parameter shadows it; the clicked item is read by position from that
                    // adapter's data.
                    ContentTemplateRspDataResources rspData = HomeGrid_2_2_View.this.adapter.getData().get(position);
                    CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(),rspData.jumpContent,rspData.authorize);
                    EventTracker.trackTemplateClick(title, rspData.getTitle(), rspData.jumpContent);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setData(String title, String more, HomeCustomModel homeCustomModel) {
        // A null model returns early and leaves the title, link and grid showing whatever was set
        // before.
        if (homeCustomModel == null) {
            return;
        }
        this.title = title;
        this.homeCustomModel = homeCustomModel;
        titleTv.setText(title);
        // TextUtils.isEmpty is true for both null and "", so either hides the link.
        if (TextUtils.isEmpty(more)) {
            moreTv.setVisibility(GONE);
        } else {
            moreTv.setVisibility(VISIBLE);
            moreTv.setText(more);
        }

        templateRspDataResourcesList.clear();
        templateRspDataResourcesList.addAll(homeCustomModel.templateRspData.resources);

        setAdapter();
    }

}
