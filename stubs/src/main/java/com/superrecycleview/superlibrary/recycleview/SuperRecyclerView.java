package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for superrecycleview's SuperRecyclerView (not served): a RecyclerView whose pull-to-refresh and load-more can be switched. */
public class SuperRecyclerView extends RecyclerView {
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }
}
