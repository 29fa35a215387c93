/*
 * onBind fills the dialog's list with eight StartTimePopupView rows, using the clock at bind time.
 * It wires cancel and each row to dismiss the dialog, and the listener set beforehand receives the
 * picked item.
 */
package com.lorderen.app.xzjk.ui.travel.custom;

import android.view.View;
import android.widget.LinearLayout;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.lorderen.app.xzjk.R;

import java.util.Calendar;

/**
 * Body of the bottom dialog that asks when a trip starts before it is added to the trips; a pick
 * confirms and closes the dialog.
 */
public class StartTimeBottomView extends OnBindView<CustomDialog> {

    public interface OnConfirmListener {
        void onConfirm(StartTimePopupView.StartTimeItem result);
    }

    private OnConfirmListener listener;

    public StartTimeBottomView() {
        super(R.layout.travel_dialog_start_time);
    }

    public StartTimeBottomView setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onBind(CustomDialog dialog, View v) {
        v.findViewById(R.id.tv_cancel).setOnClickListener(view -> dialog.dismiss());
        LinearLayout list = v.findViewById(R.id.ll_time_list);
        // Cleared first so that binding again doesn't stack a second set of rows.
        list.removeAllViews();
        for (StartTimePopupView.StartTimeItem item : StartTimePopupView.upcomingTimes(Calendar.getInstance(), 8)) {
            list.addView(StartTimePopupView.timeRow(v.getContext(), item, view -> {
                // The dialog is dismissed before the listener runs, and is dismissed even when no
                // listener is set.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm(item);
                }
            }));
        }
    }
}
