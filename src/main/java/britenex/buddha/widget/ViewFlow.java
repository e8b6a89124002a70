package britenex.buddha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Slides from an adapter, one at a time; the timer moves to the next slide every time span. The
 * adapter's count may be huge (it wraps its slides); the indicator shows up to three dots.
 */
public class ViewFlow extends FrameLayout {
    private Adapter adapter;
    private CircleFlowIndicator indicator;
    private long timeSpan = 3000;
    private int position;
    private int slides = 1;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            setSelection(position + 1);
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        slides = Math.min(adapter.getCount(), 3);
        setSelection(0);
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        this.position = position;
        View slide = adapter.getView(position, null, this);
        removeAllViews();
        addView(slide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (indicator != null) {
            indicator.setCurrent(position % slides, slides);
        }
    }

    public int getSelection() {
        return position;
    }

    public void startAutoFlowTimer() {
        removeCallbacks(next);
        postDelayed(next, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
