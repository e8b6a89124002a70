/*
 * Holds one child at a time built by a plain Adapter. setSelection asks the adapter for the view
 * at a wrapped position, passing the current child for reuse, and repaints the linked
 * CircleFlowIndicator. startAutoFlowTimer posts a runnable on this view that selects the next
 * position every timeSpan ms until the view detaches.
 */
package britenex.buddha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/** A carousel: shows one adapter view at a time and, once started, moves on every time span. */
public class ViewFlow extends FrameLayout {
    private Adapter adapter;
    private CircleFlowIndicator indicator;
    private int position;
    private long timeSpan = 3000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            setSelection(position + 1);
            // The delay is read on each repost, so a new timeSpan applies from the next step.
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Shows the first view at once; a null or empty adapter leaves the children as they are.
        setSelection(0);
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public int getSelectedItemPosition() {
        return position;
    }

    /** Shows the adapter's view at this position. */
    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Wraps past the end: with 3 items, position 3 becomes 0.
        this.position = position % adapter.getCount();
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        View view = adapter.getView(this.position, old, this);
        // Views are swapped only when the adapter returns a new one; a reused child is already in
        // place.
        if (view != old) {
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) {
            indicator.invalidate();
        }
    }

    public void startAutoFlowTimer() {
        // Clearing first keeps a second call from doubling the pace.
        removeCallbacks(next);
        postDelayed(next, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle; after reattaching, it runs again only through startAutoFlowTimer.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
