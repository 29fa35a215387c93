/*
 * Shows a bottom sheet of discounts in a RecyclerView, lets the user pick at most one, and reports
 * the choice when the dialog closes. Callers supply the list with setList and may preset a choice
 * with setSelDiscount, either before or after the dialog is created. Row taps flip selection flags
 * on the adapter items and keep mSelDiscount and mCurrentPosition in step. updateTotal then
 * refreshes the summary labels. dismiss hands mSelDiscount, which may be null, to the registered
 * listener.
 */
package com.lorderen.app.payment.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.activity.base.BDPayBaseActivity;
import com.lorderen.app.payment.adapter.BDDiscountAdapter;
import com.lorderen.app.payment.adapter.base.MultiItemTypeAdapter;
import com.lorderen.app.payment.bean.request.DiscountRequest;
import com.lorderen.app.payment.bean.response.DiscountResponse;
import com.lorderen.app.payment.util.TextUtil;

import java.util.List;

public class DiscountBottomDialog extends Dialog {

    private RecyclerView mRecyclerView;
    private EmptyView mEmptyView;
    private TextView mTvSelContent;
    private TextView mTvRealCost;
    private Button mBtnSubmit;
    private BDDiscountAdapter mAdapter;
    private BDPayBaseActivity mActivity;
    private List<DiscountResponse> mList;
    private OnDiscountResultListener mOnDiscountResultListener;
    private DiscountRequest mRequest;

    /**
     * The discount reported on dismiss; null means nothing is chosen. It can be preset by
     * setSelDiscount, in which case setData shows its amount.
     */
    private DiscountResponse mSelDiscount;
    /**
     * Adapter position of the last row tapped, or -1 before any tap. It keeps pointing at that row
     * even after the row is toggled off, so the next tap on it takes the toggle branch again.
     */
    private int mCurrentPosition = -1;

    public DiscountBottomDialog(@NonNull Context context) {
        // Not cancelable, so the back key cannot close the sheet; the submit button's dismiss is
        // the way out, and it still fires the listener.
        super(context, R.style.ConfirmDialogStyle);
        setCancelable(false);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.payment_recyclerView);
        mEmptyView = findViewById(R.id.payment_emptyView);
        mTvSelContent = findViewById(R.id.tv_sel_content);
        mTvRealCost = findViewById(R.id.tv_real_cost);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mAdapter = new BDDiscountAdapter(getContext(), null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Loads any list stored by setList before onCreate, because at that time mAdapter was
        // still null.
        setData();

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(MultiItemTypeAdapter adapter, View view, int position) {
                // Example: with row 2 selected, tapping 2 unselects it and clears mSelDiscount,
                // tapping 2 again reselects it, and tapping 4 clears row 2's flag and selects row
                // 4.
                if (mCurrentPosition == position){
                    mAdapter.getItem(position).setSel(!mAdapter.getItem(position).isSel());
                    if (mAdapter.getItem(position).isSel()){
                        mSelDiscount = mAdapter.getItem(position);
                    } else {
                        mSelDiscount = null;
                    }
                    mAdapter.notifyItemChanged(position);
                } else {
                    // Skipped on the first tap, when no earlier row exists to clear.
                    if (mCurrentPosition != -1){
                        //移除之前选中的
                        mAdapter.getItem(mCurrentPosition).setSel(false);
                        mAdapter.notifyItemChanged(mCurrentPosition);
                    }
                    mAdapter.getItem(position).setSel(true);
                    mAdapter.notifyItemChanged(position);
                    mCurrentPosition = position;
                    mSelDiscount = mAdapter.getItem(position);
                }
               updateTotal();
            }
        });

    }

    private void initWindow() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void setData(){
        // The adapter gets the list even when it is null or empty, so stale rows are replaced.
        mAdapter.setData(mList);
        if (mList != null && !mList.isEmpty()){
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mTvSelContent.setText("");
            // Shows the amount of a discount preset through setSelDiscount, if any.
            updateTotal();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mTvSelContent.setText("暂无可用优惠");
        }
    }

    private void updateTotal(){
        // With a choice, shows the label and the amount formatted by TextUtil; without one, blanks
        // both labels.
        if (mSelDiscount != null){
            mTvSelContent.setText("可减");
            mTvRealCost.setText(TextUtil.setBottomAlignment(getContext(),"¥",TextUtil.formatPriceNoSymbol(mSelDiscount.getAmount())));
        } else {
            mTvSelContent.setText("");
            mTvRealCost.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_payment_discount_bottom_dialog);
        initView();
        initWindow();
    }

    @Override
    public void dismiss() {
        // The listener runs after the window is dismissed and receives null when no row is
        // selected.
        super.dismiss();
        if (mOnDiscountResultListener != null){
            mOnDiscountResultListener.OnDiscountResult(mSelDiscount);
        }
    }

    public interface OnDiscountResultListener{
        void OnDiscountResult(DiscountResponse response);
    }

    public void setList(List<DiscountResponse> list) {
        mList = list;
        // Before onCreate the views do not exist, so the list is only stored and initView applies
        // it later.
        if (mAdapter != null){
            setData();
        }
    }

    public void setActivity(BDPayBaseActivity activity) {
        mActivity = activity;
    }

    public void setOnDiscountResultListener(OnDiscountResultListener onDiscountResultListener) {
        mOnDiscountResultListener = onDiscountResultListener;
    }

    public void setRequest(DiscountRequest request) {
        mRequest = request;
    }

    public void setSelDiscount(DiscountResponse selDiscount) {
        mSelDiscount = selDiscount;
    }

}
