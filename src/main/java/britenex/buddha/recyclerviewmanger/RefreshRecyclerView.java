/*
 * Wraps a RecyclerView it creates itself in a SwipeRefreshLayout, and drives one
 * OnBothRefreshListener from both the pull gesture and a scroll listener. A single loading flag is
 * set before either callback and cleared only by completeRefresh, so a refresh and a load-more
 * never overlap. setUp must run before the list shows anything, since it supplies the adapter, the
 * layout manager and the mode.
 */
package britenex.buddha.recyclerviewmanger;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import britenex.buddha.recyclerviewmanger.listener.OnBothRefreshListener;
import britenex.buddha.recyclerviewmanger.manager.RecyclerMode;

/**
 * A list that, in mode BOTH, refreshes when pulled down and loads more when scrolled to its end,
 * once until completeRefresh.
 */
public class RefreshRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView list;
    private OnBothRefreshListener listener;
    private RecyclerMode mode = RecyclerMode.NONE;
    private boolean loading;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Pulling stays off until setUp is given mode BOTH.
        setEnabled(false);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no listener set, the flag is left alone and nothing is asked for.
                if (listener != null) {
                    loading = true;
                    listener.onRefresh();
                }
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dy > 0 means a downward scroll, and canScrollVertically(1) returning false means
                // the end of the list is reached; mode NONE never loads more.
                if (mode == RecyclerMode.BOTH && dy > 0 && !view.canScrollVertically(1) && !loading && listener != null) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    /** Called by RecyclerViewManager.into. */
    public void setUp(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager, RecyclerMode mode) {
        this.mode = mode;
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        setEnabled(mode == RecyclerMode.BOTH);
    }

    public void setOnBothRefreshListener(OnBothRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh or a load; the next pull or scroll to the end asks again. */
    public void completeRefresh() {
        loading = false;
        setRefreshing(false);
    }
}
