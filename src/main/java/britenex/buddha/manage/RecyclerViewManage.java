/*
 * Keeps a context only to build grid layout managers. It configures a SuperRecyclerView as a plain
 * list by switching off its refresh and load-more gestures, then attaching the layout manager and
 * adapter.
 */
package britenex.buddha.manage;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

/** Sets up the app's lists: a layout manager and an adapter, no pull-to-refresh or load-more. */
public class RecyclerViewManage {
    private final Context context;

    public RecyclerViewManage(Context context) {
        this.context = context;
    }

    public void setupRecyclerView(SuperRecyclerView recyclerView, SuperBaseAdapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
        // Refresh and load-more are switched off first, so the list behaves as an ordinary
        // RecyclerView that uses the given layout and adapter.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /** A grid of spanCount columns in the orientation given (RecyclerView.VERTICAL is 1). */
    public RecyclerView.LayoutManager gridLayoutManager(int orientation, int spanCount) {
        // The final false means the layout is not reversed, so items fill from the top or the
        // start edge.
        return new GridLayoutManager(context, spanCount, orientation, false);
    }
}
