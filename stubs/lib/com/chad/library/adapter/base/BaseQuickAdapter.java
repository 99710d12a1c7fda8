// Replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): RecyclerView adapter over a list, one layout per row, expandable groups, item and child clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        holder.adapter = this;
        // Set before convert, so a listener that convert puts on the row replaces it.
        holder.itemView.setOnClickListener(v -> onClick(holder, v, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    /** No more pages to load; without a load-more listener there is no footer to show it. */
    public void loadMoreEnd() {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Inserts the group's sub items after it; returns how many rows were added. */
    public int expand(int position) {
        IExpandable expandable = expandableAt(position);
        if (expandable == null || expandable.isExpanded()) return 0;
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position + 1, subItems);
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /** Removes the group's sub items that follow it; returns how many rows were removed. */
    public int collapse(int position) {
        IExpandable expandable = expandableAt(position);
        if (expandable == null || !expandable.isExpanded()) return 0;
        expandable.setExpanded(false);
        List<?> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.subList(position + 1, position + 1 + count).clear();
            notifyItemRangeRemoved(position + 1, count);
        }
        notifyItemChanged(position);
        return count;
    }

    /** Expands every group, from the last row up so that positions still to visit do not move. */
    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            expand(i);
        }
    }

    private IExpandable expandableAt(int position) {
        T item = getItem(position);
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    /** A row or child click: to setOnItemClickListener's listener and the RecyclerView's SimpleClickListeners. */
    void onClick(BaseViewHolder holder, View view, boolean child) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        if (!child && mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, view, position);
        }
        if (!(holder.itemView.getParent() instanceof RecyclerView)) return;
        List<Object> touchListeners;
        try {
            // RecyclerView keeps its item touch listeners private.
            Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            touchListeners = new ArrayList<>((List<Object>) field.get(holder.itemView.getParent()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Object listener : touchListeners) {
            if (!(listener instanceof SimpleClickListener)) continue;
            if (child) {
                ((SimpleClickListener) listener).onItemChildClick(this, view, position);
            } else {
                ((SimpleClickListener) listener).onItemClick(this, view, position);
            }
        }
    }
}
