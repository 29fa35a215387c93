/*
 * onCreate adds one row per code in STRATEGIES, in that order. Each row is labelled by
 * TravelHelper.getRouteStrategyName and built with StartTimePopupView's row helper, and cancel is
 * wired to onCancel. Neither handler dismisses the popup itself.
 */
package com.lorderen.app.xzjk.ui.travel.custom;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorderen.app.xzjk.R;
import com.lorderen.app.xzjk.ui.travel.tools.TravelHelper;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * The route-preference choice of the plan screen. A pick hands on the strategy code with the
 * vehicle ("suggestedType") and scenario ("0") that the preference row also sends.
 */
public class TravelPreferPopupView extends BottomPopupView {
    /**
     * Codes are passed through unchanged, and their order is the order of the rows.
     */
    private static final String[] STRATEGIES = {"0", "1", "2", "3", "4", "99", "5"};

    public interface OnPreferListener {
        void onConfirm(String selectedText, String searchText, String key);

        void onCancel();
    }

    private OnPreferListener listener;

    public TravelPreferPopupView(@NonNull Context context) {
        super(context);
    }

    public TravelPreferPopupView setListener(OnPreferListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.travel_popup_prefer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        LinearLayout list = findViewById(R.id.ll_prefer_list);
        for (String strategy : STRATEGIES) {
            // StartTimeItem is only a label and value pair here: text holds the strategy's name
            // and time holds its code.
            StartTimePopupView.StartTimeItem item = new StartTimePopupView.StartTimeItem(TravelHelper.getRouteStrategyName(strategy), strategy);
            list.addView(StartTimePopupView.timeRow(getContext(), item, v -> {
                if (listener != null) {
                    // The first argument is the code itself, not the label shown on the row.
                    listener.onConfirm(strategy, "suggestedType", "0");
                }
            }));
        }
    }
}
