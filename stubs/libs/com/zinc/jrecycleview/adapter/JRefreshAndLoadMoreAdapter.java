// Stand-in for the JRecycleView library's adapter (com.zinc.jrecycleview.adapter.JRefreshAndLoadMoreAdapter);
// JRecycleView is not served.
package com.zinc.jrecycleview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the rows of an inner adapter and keeps the refresh and load-more state. Binding the last
 * row asks for more (onLoading) unless a load is running or there is no more; refresh() asks for
 * a refresh (onRefreshing) unless one is running.
 */
public class JRefreshAndLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private enum LoadState { IDLE, LOADING, NO_MORE }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private LoadState loadState = LoadState.IDLE;
    private boolean refreshing;
    private OnLoadMoreListener onLoadMoreListener;
    private OnRefreshListener onRefreshListener;

    @SuppressWarnings("unchecked")
    public JRefreshAndLoadMoreAdapter(Context context, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /** Starts a refresh, as a pull on the list would. */
    public void refresh() {
        if (refreshing || onRefreshListener == null) {
            return;
        }
        refreshing = true;
        onRefreshListener.onRefreshing();
    }

    public void setRefreshComplete() {
        refreshing = false;
    }

    public void setLoadComplete() {
        if (loadState == LoadState.LOADING) {
            loadState = LoadState.IDLE;
        }
    }

    public void setNoMore() {
        loadState = LoadState.NO_MORE;
    }

    /** Allows loading more again, also after setNoMore. */
    public void resetLoadMore() {
        loadState = LoadState.IDLE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        if (position == getItemCount() - 1 && loadState == LoadState.IDLE && onLoadMoreListener != null) {
            loadState = LoadState.LOADING;
            onLoadMoreListener.onLoading();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    /**
     * No refresh header or load-more footer row is added here, unlike the library's adapter, which
     * wraps the inner rows with them.
     */
    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    public interface OnLoadMoreListener {
        void onLoading();
    }

    public interface OnRefreshListener {
        void onRefreshing();
    }
}
