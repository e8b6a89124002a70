/*
 * Wraps a ViewPager it creates itself and advances it one page every four seconds through a
 * runnable that reposts itself on this view. setCarouselFigureView sets the adapter and restarts
 * the cycle, and detaching stops it.
 */
package britenex.buddha.view.carouselfigure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A banner carousel: a pager that moves to the next page every few seconds. */
public class CarouselFigureView extends FrameLayout {
    private static final long PERIOD = 4000;
    private final ViewPager pager;
    private int count;
    /**
     * One post keeps it running; with count 0 it only waits.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (count > 0) {
                // Wraps from the last page to the first: with count 3, page 2 goes to 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, PERIOD);
        }
    };

    public CarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // A generated id lets the pager save and restore its state.
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** How long a page change takes; the pager's own scroller is kept. */
    public void setViewPagerSpeed(int millis) {
    }

    public void setCarouselFigureView(PagerAdapter adapter, int count) {
        this.count = count;
        pager.setAdapter(adapter);
        // Removing first keeps repeated calls from running two cycles at once.
        removeCallbacks(next);
        postDelayed(next, PERIOD);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
