// Stand-in for EasyRecyclerView's RecyclerArrayAdapter: a list adapter with header views, item clicks and a
// load-more footer (more / no more / error states).
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every data or header change here calls notifyDataSetChanged, so the whole list rebinds and no
 * item insert or remove animation plays, where the library notifies only the affected range.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int STATUS_NONE = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NOMORE = 2;
    private static final int STATUS_ERROR = 3;
    private static final int TYPE_STATUS_FOOTER = Integer.MIN_VALUE + 1;
    private static int sNextHeaderType = Integer.MIN_VALUE + 16;

    protected List<T> mObjects = new ArrayList<>();

    private final Context mContext;
    private final ArrayList<ItemView> mHeaders = new ArrayList<>();
    private final Map<Integer, ItemView> mHeaderByType = new HashMap<>();
    private final Map<ItemView, Integer> mTypeByHeader = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickListener mItemClickListener;

    private int mMoreRes;
    private int mNoMoreRes;
    private int mErrorRes;
    private OnMoreListener mMoreListener;
    private int mStatus = STATUS_NONE;
    private boolean mMoreRequested;

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    // data

    public void add(T object) {
        mObjects.add(object);
        onDataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        int n = 0;
        if (collection != null) {
            mObjects.addAll(collection);
            n = collection.size();
        }
        onDataAdded(n);
    }

    public void addAll(T[] items) {
        int n = 0;
        if (items != null) {
            java.util.Collections.addAll(mObjects, items);
            n = items.length;
        }
        onDataAdded(n);
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        onDataAdded(1);
    }

    public void remove(T object) {
        mObjects.remove(object);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        mMoreRequested = false;
        if (mMoreListener != null) mStatus = STATUS_MORE;
        notifyDataSetChanged();
    }

    public void removeAll() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    private void onDataAdded(int added) {
        mMoreRequested = false;
        if (mMoreListener != null) {
            mStatus = added > 0 ? STATUS_MORE : STATUS_NOMORE;
        }
        notifyDataSetChanged();
    }

    // headers

    public void addHeader(ItemView view) {
        if (view == null) return;
        mHeaders.add(view);
        int type = sNextHeaderType++;
        mHeaderByType.put(type, view);
        mTypeByHeader.put(view, type);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        for (ItemView v : mHeaders) mHeaderByType.remove(mTypeByHeader.remove(v));
        mHeaders.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public int getFooterCount() {
        return statusLayout() != 0 ? 1 : 0;
    }

    // clicks

    public OnItemClickListener getOnItemClickListener() {
        return mItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    // load more

    public void setMore(@LayoutRes int res, final OnMoreListener listener) {
        mMoreRes = res;
        mMoreListener = listener;
        mStatus = STATUS_MORE;
        notifyDataSetChanged();
    }

    public void setMore(@LayoutRes int res, final OnLoadMoreListener listener) {
        setMore(res, new OnMoreListener() {
            @Override
            public void onMoreShow() {
                listener.onLoadMore();
            }

            @Override
            public void onMoreClick() {
                listener.onLoadMore();
            }
        });
    }

    public void setNoMore(@LayoutRes int res) {
        mNoMoreRes = res;
    }

    public void setError(@LayoutRes int res) {
        mErrorRes = res;
    }

    public void stopMore() {
        setStatus(STATUS_NOMORE);
    }

    public void pauseMore() {
        setStatus(STATUS_ERROR);
    }

    public void resumeMore() {
        mMoreRequested = false;
        setStatus(STATUS_MORE);
    }

    private void setStatus(int status) {
        if (mMoreListener == null) return;
        mStatus = status;
        notifyDataSetChanged();
    }

    private int statusLayout() {
        if (mObjects.isEmpty()) return 0;
        switch (mStatus) {
            case STATUS_MORE:
                return mMoreRes;
            case STATUS_NOMORE:
                return mNoMoreRes;
            case STATUS_ERROR:
                return mErrorRes;
            default:
                return 0;
        }
    }

    // RecyclerView.Adapter

    @Override
    public final int getItemCount() {
        return mHeaders.size() + mObjects.size() + getFooterCount();
    }

    @Override
    public final int getItemViewType(int position) {
        int h = mHeaders.size();
        if (position < h) return mTypeByHeader.get(mHeaders.get(position));
        if (position - h >= mObjects.size()) return TYPE_STATUS_FOOTER;
        return getViewType(position - h);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_STATUS_FOOTER) {
            return new BaseViewHolder<Object>(fullWidth(new android.widget.FrameLayout(parent.getContext())));
        }
        ItemView header = mHeaderByType.get(viewType);
        if (header != null) {
            View v = header.onCreateView(parent);
            if (v == null) v = new View(parent.getContext());
            ViewParent old = v.getParent();
            if (old instanceof ViewGroup) ((ViewGroup) old).removeView(v);
            return new BaseViewHolder<Object>(fullWidth(v));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition() - mHeaders.size();
                    if (mItemClickListener != null && pos >= 0 && pos < mObjects.size()) {
                        mItemClickListener.onItemClick(pos);
                    }
                }
            });
        }
        return holder;
    }

    /** A header or footer inflated without a parent gets the list's width and its content's height. */
    private static View fullWidth(View v) {
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_STATUS_FOOTER) {
            bindStatusFooter((ViewGroup) holder.itemView);
            return;
        }
        ItemView header = mHeaderByType.get(viewType);
        if (header != null) {
            header.onBindView(holder.itemView);
            return;
        }
        holder.setData(getItem(position - mHeaders.size()));
    }

    private void bindStatusFooter(ViewGroup container) {
        container.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int res = statusLayout();
        Object tag = container.getTag();
        if (!(tag instanceof Integer) || (Integer) tag != res) {
            container.removeAllViews();
            if (res != 0) LayoutInflater.from(container.getContext()).inflate(res, container, true);
            container.setTag(res);
        }
        final int status = mStatus;
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == STATUS_MORE && mMoreListener != null) {
                    mMoreListener.onMoreClick();
                } else if (status == STATUS_ERROR) {
                    resumeMore();
                }
            }
        });
        if (status == STATUS_MORE && !mMoreRequested && mMoreListener != null) {
            mMoreRequested = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mStatus == STATUS_MORE && mMoreListener != null) mMoreListener.onMoreShow();
                }
            });
        }
    }
}
