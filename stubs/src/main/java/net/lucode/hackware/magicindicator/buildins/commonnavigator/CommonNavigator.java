package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for MagicIndicator's CommonNavigator (not served): a row of the adapter's tab views with
 * its indicator below; in adjust mode the tabs share the width, else they keep theirs and scroll.
 */
public class CommonNavigator extends HorizontalScrollView {
    private final LinearLayout titles;
    private final LinearLayout column;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titles = new LinearLayout(context);
        column.addView(titles);
        addView(column);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        setFillViewport(adjustMode);
    }

    /**
     * In MagicIndicator, setting an adapter on a navigator that is already attached rebuilds its
     * tabs; this stub only stores the adapter, and tabs appear once build() runs, which
     * MagicIndicator.setNavigator calls.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /** Makes the tabs and the indicator from the adapter. */
    public void build() {
        titles.removeAllViews();
        while (column.getChildCount() > 1) {
            column.removeViewAt(1);
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            column.addView((View) indicator);
        }
        onPageSelected(selected);
    }

    public void onPageSelected(int position) {
        selected = position;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (position < count) {
            View tab = titles.getChildAt(position);
            if (indicator != null) {
                indicator.onTabSelected(tab.getLeft(), tab.getRight());
            }
            // MagicIndicator lets the scroll pivot be set; this stub always centres the selected
            // tab, clamped at the left edge.
            smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2), 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && indicator != null && selected < titles.getChildCount()) {
            View tab = titles.getChildAt(selected);
            indicator.onTabSelected(tab.getLeft(), tab.getRight());
        }
    }
}
