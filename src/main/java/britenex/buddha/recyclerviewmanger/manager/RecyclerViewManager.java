/*
 * Collects the adapter, the layout manager and the mode, then hands all three to
 * RefreshRecyclerView.setUp in a single call from into.
 */
package britenex.buddha.recyclerviewmanger.manager;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;

/** Sets up a RefreshRecyclerView: with(adapter, layout manager).setMode(mode).into(view, context). */
public class RecyclerViewManager {
    private final RecyclerView.Adapter adapter;
    private final RecyclerView.LayoutManager layoutManager;
    /**
     * Without a setMode call, the view is set up as NONE, with no pull and no load-more.
     */
    private RecyclerMode mode = RecyclerMode.NONE;

    private RecyclerViewManager(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    public static RecyclerViewManager with(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new RecyclerViewManager(adapter, layoutManager);
    }

    /**
     * Returns the same manager so the calls chain; calling it again replaces the mode.
     */
    public RecyclerViewManager setMode(RecyclerMode mode) {
        this.mode = mode;
        return this;
    }

    public void into(RefreshRecyclerView view, Context context) {
        view.setUp(adapter, layoutManager, mode);
    }
}
