/*
 * onCreate builds a "leave now" entry and eight half-hour rows from upcomingTimes, each reporting
 * to the listener. upcomingTimes and timeRow are static so that StartTimeBottomView and
 * TravelPreferPopupView can reuse them. None of the handlers here dismisses the popup.
 */
package com.lorderen.app.xzjk.ui.travel.custom;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorderen.app.xzjk.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The departure-time choice of the plan screen: "leave now" or one of the next half hours.
 */
public class StartTimePopupView extends BottomPopupView {

    /** A departure time: its label ("14:30") and the time sent to the server ("yyyy-MM-dd HH:mm"). */
    public static class StartTimeItem {
        public final String text;
        public final String time;

        public StartTimeItem(String text, String time) {
            this.text = text;
            this.time = time;
        }
    }

    public interface OnStartTimeListener {
        /** A time was picked; isMyself is true when the user picked it. */
        void onSelected(boolean isMyself, StartTimeItem startTime);

        /** "Leave now" was picked. */
        void onStart();
    }

    private OnStartTimeListener listener;

    public StartTimePopupView(@NonNull Context context) {
        super(context);
    }

    public StartTimePopupView setListener(OnStartTimeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.travel_popup_start_time;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_depart_now).setOnClickListener(v -> {
            if (listener != null) {
                listener.onStart();
            }
        });
        LinearLayout list = findViewById(R.id.ll_time_list);
        // The times come from the clock when onCreate runs.
        for (StartTimeItem item : upcomingTimes(Calendar.getInstance(), 8)) {
            list.addView(timeRow(getContext(), item, v -> {
                if (listener != null) {
                    listener.onSelected(true, item);
                }
            }));
        }
    }

    static TextView timeRow(Context context, StartTimeItem item, OnClickListener onClick) {
        TextView row = new TextView(context);
        // 12 dp in pixels: on a density-3 screen the padding is 36 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setText(item.text);
        row.setOnClickListener(onClick);
        return row;
    }

    /** The next count half hours after now, e.g. 14:10 gives 14:30, 15:00 ... */
    public static List<StartTimeItem> upcomingTimes(Calendar now, int count) {
        Calendar time = (Calendar) now.clone();
        // Seconds and milliseconds are zeroed so the labels and full times fall exactly on the
        // half hour.
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // Always moves forward 1 to 30 minutes. 14:10 adds 20, and 14:30 adds a full 30 to reach
        // 15:00, so the current time itself is never offered.
        time.add(Calendar.MINUTE, 30 - time.get(Calendar.MINUTE) % 30);
        SimpleDateFormat label = new SimpleDateFormat("HH:mm", Locale.CHINA);
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // A count of 0 gives an empty list; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<StartTimeItem> items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            items.add(new StartTimeItem(label.format(time.getTime()), full.format(time.getTime())));
            // Calendar rolls over hours and days, so from 23:40 the list runs 00:00, 00:30 and so
            // on, with the next day's date in time.
            time.add(Calendar.MINUTE, 30);
        }
        return items;
    }
}
