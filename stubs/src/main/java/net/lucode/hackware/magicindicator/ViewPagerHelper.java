package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/** Stand-in for MagicIndicator's ViewPagerHelper (not served): the pager's selection moves the tabs. */
public class ViewPagerHelper {
    public static void bind(final MagicIndicator indicator, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the selection is passed on here, while MagicIndicator's helper also passes
                // scroll offsets and scroll state.
                indicator.onPageSelected(position);
            }
        });
    }
}
