package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for superrecycleview's SuperRecyclerView (not served for AndroidX): a RecyclerView that
 * asks its listener for more when scrolled to the end, if loading more is enabled.
 */
public class SuperRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private boolean loadMoreEnabled = true;
    private LoadingListener loadingListener;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored in this stub, which has no pull-down header and never calls onRefresh, unlike
     * SuperRecyclerView, where this turns pull-to-refresh on or off.
     */
    public void setRefreshEnabled(boolean enabled) {
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadMoreEnabled && loadingListener != null && !canScrollVertically(1)) {
            loadingListener.onLoadMore();
        }
    }
}
