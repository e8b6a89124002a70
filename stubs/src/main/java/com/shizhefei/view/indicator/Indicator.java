package com.shizhefei.view.indicator;

/**
 * Stand-in for the shizhefei indicator library (not served): an indicator is a view group that holds
 * one tab view per page; IndicatorViewPager fills it and marks the selected tab.
 */
public interface Indicator {
}
