/*
 * Shows a tabbed section: a tab strip driven by a CommonNavigator above a paged horizontal list of
 * resources, with an optional "more" link. setData copies the model's tab models and names, resets
 * the selected tab to 0, rebuilds the navigator, fills the shared resource list with the model's
 * resources and calls setAdapter. Clicking a tab records its index, marks it selected and asks a
 * HomeViewModel keyed by the template code for that tab's resources; the observer replaces the
 * list and goes through setAdapter again, which on that path only refreshes the adapter. The
 * selected index is shared state that names the tracked events for both the "more" link and item
 * clicks.
 */
package com.lorderen.app.xzjk.ui.template;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.adapter.HomeHorizontalTypeTwoAdapter;
import com.lorderen.app.xzjk.model.data.ContentTemplateRspDataResources;
import com.lorderen.app.xzjk.model.data.HomeCustomModel;
import com.lorderen.app.xzjk.model.data.TabModels;
import com.lorderen.app.xzjk.model.request.GetTemplateResourceReq;
import com.lorderen.app.xzjk.ui.main.viewmodel.HomeViewModel;
import com.lorderen.app.xzjk.ui.travel.custom.HorizontalPageLayoutManager;
import com.lorderen.app.xzjk.ui.travel.custom.PagingScrollHelper;
import com.lorderen.app.xzjk.utils.CommonJumpUtils;
import com.lorderen.app.xzjk.utils.RvUtils;
import com.lorderen.app.xzjk.widget.view.MySimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.lorderen.trackbase.helper.EventTracker;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lorderen.trackbase.util.ColorResolver;
import com.lorderen.trackbase.util.DensityUtils2;
import com.lorderen.trackbase.util.DensityUtils2;
import com.lorderen.trackbase.util.ListUtils2;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * TAB型横向滚动布局
 */
public class HomeTabHorizontalView extends ConstraintLayout {
    private TextView moreTv;
    private RecyclerView rv;
    private HomeCustomModel homeCustomModel;
    private HomeHorizontalTypeTwoAdapter homeHorizontalTypeTwoAdapter;
    private MagicIndicator tl;
    private CommonNavigator commonNavigator;
    /**
     * Kept parallel with tabTitles: entry i here supplies the tabCode for the request made when
     * title i is clicked.
     */
    private List<TabModels> tabTitleBeans = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * The adapter holds this list instance, so both setData and the tab observer refill it in
     * place.
     */
    private List<ContentTemplateRspDataResources> templateRspDataResourcesList = new ArrayList<>();
    private LinearLayout tab_two;

    public HomeTabHorizontalView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeTabHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeTabHorizontalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private boolean isSetRvParams = false;
    /**
     * Index of the selected tab, reset to 0 by setData and updated on each tab click; it picks the
     * tab name used in tracked events.
     */
    private int tabIndex = 0;

    private void init() {
        View rootView = inflate(getContext(), R.layout.view_tab_horizontal, this);
        moreTv = rootView.findViewById(R.id.moreTv);
        rv = rootView.findViewById(R.id.rv);
        tl = rootView.findViewById(R.id.tl);
        tab_two = rootView.findViewById(R.id.tab_two);

        moreTv.setOnClickListener(v -> {
            if (homeCustomModel != null) {
                if (homeCustomModel.templateRspData != null) {
                    Activity activity = ActivityUtils.getTopActivity();
                    CommonJumpUtils.jumpToUrl(activity, homeCustomModel.templateRspData.jumpContent, homeCustomModel.templateRspData.authorize);
                }
            }
            // The event is named after the selected tab, or "" when there are no tabs, so get is
            // never called on an empty list.
            EventTracker.trackTemplateMore(ListUtils2.isNotEmpty(tabTitles) ? tabTitles.get(tabIndex) : "");
        });
    }

    private void initTab() {
        // A new navigator is built on every setData call; getCount and getTitleView read tabTitles
        // directly, so the strip shows the names copied just before.
        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                // getDimension returns pixels, so the value is converted back to sp before it is
                // passed as the text size.
                simplePagerTitleView.setTextSize(DensityUtils2.px2sp(getContext().getResources().getDimension(R.dimen.sp_16)));
                // No left padding and 25dp on the right, which sets the gap between consecutive
                // titles.
                simplePagerTitleView.setPadding(DensityUtils2.dp2px(0.0f), 0, DensityUtils2.dp2px(25.0f), 0);
                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is stored before the request is sent, so events after this
                        // click already use the new tab's name while its results are still
                        // pending.
                        tabIndex = index;
                        tl.onPageSelected(index);
                        // getContext() must be a ComponentActivity, or this cast throws. The
                        // ViewModel is scoped to that activity under this template's code, so every
                        // tab click of this template reuses the same HomeViewModel and another
                        // template's results don't reach this list.
                        HomeViewModel homeViewModel = new ViewModelProvider((ComponentActivity) getContext()).get(homeCustomModel.templateRspData.templateCode, HomeViewModel.class);
                        // The request combines the template's showLimit, pageCode and templateCode
                        // with the clicked tab's tabCode; for tabs A and B, clicking B sends B's
                        // tabCode with the same template fields.
                        GetTemplateResourceReq getTemplateResourceReq = new GetTemplateResourceReq();
                        getTemplateResourceReq.setLimit(homeCustomModel.templateRspData.showLimit);
                        getTemplateResourceReq.setPageCode(homeCustomModel.templateRspData.pageCode);
                        getTemplateResourceReq.setTabCode(tabTitleBeans.get(index).tabCode);
                        getTemplateResourceReq.setTemplateCode(homeCustomModel.templateRspData.templateCode);
                        homeViewModel.queryListContentTemplateResource(getTemplateResourceReq);
                        // The activity is the lifecycle owner. Each result list replaces the shown
                        // items and reaches setAdapter, which refreshes the existing adapter once
                        // it has been built.
                        homeViewModel.getTemplateResResp().observe((ComponentActivity) getContext(), new Observer<List<ContentTemplateRspDataResources>>() {
                            @Override
                            public void onChanged(List<ContentTemplateRspDataResources> list) {
                                templateRspDataResourcesList.clear();
                                templateRspDataResourcesList.addAll(list);
                                setAdapter();
                            }
                        });
                    }
                });
                simplePagerTitleView.setNormalColor(ColorResolver.getColor(R.color._999999));
                simplePagerTitleView.setSelectedColor(ColorResolver.getColor(R.color._333333));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied; the selected tab is marked by the normal and
                // selected colors set on each title.
                return null;
            }
        });

        tl.setNavigator(commonNavigator);

    }

    private void setAdapter() {
        // The first call builds the adapter, its click listener and the paging setup. Later calls
        // only notify, since the adapter already references the refilled list.
        if (homeHorizontalTypeTwoAdapter == null) {
            homeHorizontalTypeTwoAdapter = new HomeHorizontalTypeTwoAdapter(templateRspDataResourcesList);
            HorizontalPageLayoutManager linearLayoutManager = new HorizontalPageLayoutManager(1, 2);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            PagingScrollHelper pagingScrollHelper = new PagingScrollHelper();

            homeHorizontalTypeTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    ContentTemplateRspDataResources rspData = homeHorizontalTypeTwoAdapter.getData().get(position);
                    CommonJumpUtils.jumpToUrl(ActivityUtils.getTopActivity(), rspData.jumpContent, rspData.authorize);
                    // Item clicks are recorded under the selected tab's name, falling back to ""
                    // when there are no tabs.
                    EventTracker.trackTemplateClick(ListUtils2.isNotEmpty(tabTitles) ? tabTitles.get(tabIndex) : "", rspData.getTitle(), rspData.jumpContent);
                }
            });
            RvUtils
                    .createBuilder(getContext())
                    .setAdapter(homeHorizontalTypeTwoAdapter)
                    .setLayoutManager(linearLayoutManager)
                    .attachTo(rv);
            // The paging helper is attached only after RvUtils has set the adapter and layout
            // manager on the RecyclerView, and it then starts at page 0.
            pagingScrollHelper.attachToRecyclerView(rv);
            pagingScrollHelper.smoothScrollToPage(0);
            rv.setHorizontalScrollBarEnabled(true);
            pagingScrollHelper.updateOrientation();

        } else {
            homeHorizontalTypeTwoAdapter.notifyDataSetChanged();
        }
    }

    public void setData(String more, HomeCustomModel homeCustomModel) {
        // A null model returns early, leaving the previous tabs and items in place.
        if (homeCustomModel == null) {
            return;
        }
        this.homeCustomModel = homeCustomModel;

        if (TextUtils.isEmpty(more)) {
            moreTv.setVisibility(GONE);
        } else {
            moreTv.setVisibility(VISIBLE);
            moreTv.setText(more);
        }

        // Tab models and names are replaced together so their indices stay aligned; with tabs A
        // and B, tabTitles becomes ["A", "B"] and a "more" click tracks "A".
        tabTitleBeans.clear();
        tabTitleBeans.addAll(homeCustomModel.templateRspData.tabModels);
        tabTitles.clear();
        for (TabModels tabModels : tabTitleBeans) {
            tabTitles.add(tabModels.tabName);
        }
        // The selected tab is reset before the navigator is rebuilt, so events after new data
        // refer to the first tab.
        tabIndex = 0;
        initTab();
        // The list is filled from the model's own resources rather than fetched per tab;
        // tab-specific resources arrive only after a tab click.
        templateRspDataResourcesList.clear();
        templateRspDataResourcesList.addAll(homeCustomModel.templateRspData.resources);
        setAdapter();

    }
}
