package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.x (not served): told when the list is scrolled to its end. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
