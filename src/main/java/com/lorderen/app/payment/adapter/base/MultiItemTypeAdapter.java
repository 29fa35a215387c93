/*
 * A generic RecyclerView adapter that hands each row kind to a registered ItemViewDelegate through
 * an ItemViewDelegateManager. getItemViewType asks the manager for the item's type,
 * onCreateViewHolder finds the delegate for that type and inflates its layout, and
 * onBindViewHolder passes the item to the same delegate's convert. Delegates have to be registered
 * before the list is first laid out. The adapter works on the list reference it is given, so
 * changes made to mData by subclasses show up after a notify call.
 */
package com.lorderen.app.payment.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<IViewHolder> {
    public Context mContext; //上下文
    public List<T> mData;  // 绑定的数据源
    public ItemViewDelegateManager mItemViewDelegateManager; //管理维护 IViewHolder 对应的 ItemViewDelegate 对象集合


    public MultiItemTypeAdapter(Context context, List<T> data) { // 构造器
        mContext = context;
        mData = data;
        mItemViewDelegateManager = new ItemViewDelegateManager(); // 初始化 ItemViewDelegateManager
    }
// 增加一个 ItemViewDelegate
    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);   //将 ItemViewDelegate 添加到 ItemViewDelegateManager 内部维护的集合中
        return this;
    }

    public MultiItemTypeAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates registered, it falls back to RecyclerView's default type of 0.
        if (!useItemViewDelegateManager())
            return super.getItemViewType(position);
        return mItemViewDelegateManager.getItemViewType(mData.get(position), position);   //调用 ItemViewDelegateManager#getItemViewType 方法，获取 Item View 的类型；
    }
    /** ViewHolder 创建完成后的回调，子类可重写 */

    public void onViewHolderCreated(IViewHolder holder, View itemView) {
    }

    public void convert(IViewHolder holder, T t) {
        // Binds using the holder's current adapter position, not the position passed to
        // onBindViewHolder.
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition()); //交给对应的 ItemViewDelegate 绑定数据
    }

    public boolean isEnabled(int viewType) {
        return true;
    }

    @Override
    public IViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Assumes that a delegate exists for every type returned by getItemViewType.
        ItemViewDelegate itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType);  //获取 viewType 对应的 ItemViewDelegate 对象
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        IViewHolder holder = IViewHolder.createViewHolder(mContext, parent, layoutId);  //调用 IViewHolder#createViewHolder 方法来创建
        onViewHolderCreated(holder, holder.getConvertView());
        return holder;
    }
    @Override
    public void onBindViewHolder(IViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so a null list shows no rows.
        int itemCount = mData == null ? 0 : mData.size();
        return itemCount;
    }
    public List<T> getData() {
        return mData;
    }
    public boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }
    /**
     * 增加数据,并notify
     */
    public void addData(List<T> newData) {
        if (mData == null) {
            mData = newData;
            // The insert range starts at the new size minus the added count; for example, 3 old
            // items plus 2 new ones notify positions 3 and 4. When the list was null, the range
            // starts at 0.
            notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
        } else {
            mData.addAll(newData);
            notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
        }
    }
    public void setData(List<T> newData) {
        // Replaces the list reference itself and refreshes every row, unlike addData, which
        // notifies only the inserted range.
        mData = newData;
        notifyDataSetChanged();
    }
    public T getItem(int position) {
        // Returns null for a null or empty list and for any position past the last index instead
        // of throwing.
        if (mData == null || mData.isEmpty() || position > mData.size() - 1) {
            return null;
        }
        return mData.get(position);
    }
    // 条目点击监听
    public interface OnItemClickListener {
        public void onItemClick(MultiItemTypeAdapter adapter, View view, int position);

    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public OnItemClickListener mOnItemClickListener;


}
