package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/** Stand-in for SmartRefreshLayout 1.x's DensityUtil (not served): dp to pixels. */
public class DensityUtil {
    /** dp to pixels (the library's dp2px). */
    public static int b(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
