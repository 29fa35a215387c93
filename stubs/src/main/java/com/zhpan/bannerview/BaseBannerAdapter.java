// Stand-in for BannerViewPager's BaseBannerAdapter: binds banner pages from the data list; when the
// banner loops, positions wrap round the list.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int LOOP_COUNT = Integer.MAX_VALUE / 2;

    protected List<T> mList = new ArrayList<>();
    boolean loop = true;
    BannerViewPager.OnPageClickListener clickListener;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    public List<T> getData() {
        return mList;
    }

    void setData(List<T> list) {
        mList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    int getRealPosition(int position) {
        return mList.isEmpty() ? 0 : position % mList.size();
    }

    @Override
    public int getItemCount() {
        return loop && mList.size() > 1 ? LOOP_COUNT : mList.size();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int real = getRealPosition(position);
        bindData(holder, mList.get(real), real, mList.size());
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onPageClick(v, real);
        });
    }
}
