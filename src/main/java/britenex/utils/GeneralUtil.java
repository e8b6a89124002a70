/*
 * Static arrays of six entries each, matched by index: any code that pairs them relies on all
 * three keeping the same length and order, so an entry must be added, removed or moved in all
 * three together.
 */
package britenex.utils;

import gdwh.jxmy.R;

/** The chant tracks, in one order: their covers, titles and raw sounds. */
public class GeneralUtil {
    public static int[] iconIds = {R.drawable.chant_cover1, R.drawable.chant_cover2, R.drawable.chant_cover3,
            R.drawable.chant_cover4, R.drawable.chant_cover5, R.drawable.chant_cover6};
    public static String[] titles = {"大悲咒", "心经", "六字大明咒", "药师咒", "往生咒", "南无阿弥陀佛"};
    public static int[] musicIds = {R.raw.chant1, R.raw.chant2, R.raw.chant3, R.raw.chant4, R.raw.chant5, R.raw.chant6};
}
