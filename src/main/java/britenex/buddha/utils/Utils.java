/*
 * Static helpers the screens call directly: unit and screen-size conversion, package and device
 * queries, a tap throttle, drawable lookup by tribute id, a locale switch and small text
 * formatting. The only state held is the time of the last tap.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import java.util.Locale;

import britenex.buddha.fotang.adapter.FoTangTributeAdapter;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;

/** Small helpers of the screens: sizes, the device, time stamps, the language. */
public class Utils {
    /**
     * Shared by every caller of isNotFastClick, so a tap on one screen can throttle a tap on
     * another.
     */
    private static long lastClick;

    /** Now in epoch milliseconds, as text. */
    /** What a blessing carries: when it was given. */
    public static String getBlessParam() {
        return getTimestamp();
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static int dip2px(Context context, float dp) {
        // The 0.5 rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5, so 5 px rather than 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Point getScreenSize(Context context) {
        return new Point(getScreenWidth(context), getScreenHeight(context));
    }

    public static int getStatusBarHeight(Context context) {
        return Common.getStatusBarHeight(context);
    }

    public static String getDeviceSerialNo() {
        return Build.SERIAL;
    }

    public static String getAppVersion(Context context) {
        try {
            // Empty when the app's own package cannot be looked up.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters; the returned info is not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the app of that share platform is installed (WeChat: com.tencent.mm). */
    public static boolean isAppInstalled(Context context, android.app.Activity activity, com.umeng.socialize.bean.SHARE_MEDIA platform) {
        // Every platform other than WEIXIN gives false.
        return platform == com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN && isAppInstalled(context, "com.tencent.mm");
    }

    /** False for a second tap within half a second of the last one. */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        boolean slow = now - lastClick >= 500;
        // Updated on every call, even a rejected one: taps at 0, 400 and 800 ms give true, false,
        // false, since each is measured from the tap before it.
        lastClick = now;
        return slow;
    }

    public static void loadImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /** The picture of tribute tributeId (drawable tribute_ID). */
    public static void setTributeImage(int tributeId, ImageView view) {
        // Tribute 7 looks up drawable tribute_7 in this app's package; getIdentifier returns 0
        // when there is no such drawable.
        view.setImageResource(view.getResources().getIdentifier("tribute_" + tributeId, "drawable", view.getContext().getPackageName()));
    }

    /** True while the altar's tribute picker shows tributes. */
    public static boolean isListShowing(RefreshRecyclerView list, FoTangTributeAdapter adapter) {
        // A null adapter counts as not showing, whatever the list's visibility.
        return list.getVisibility() == View.VISIBLE && adapter != null && adapter.getItemCount() > 0;
    }

    public static void setAppLocale(Context context, Locale locale) {
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        // Changes the configuration of these resources in place; text already set on views stays
        // until it is set again.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static void changeLanguage(Context context, Locale locale) {
        setAppLocale(context, locale);
    }

    /** A profile's location ("City, Country") as the city the server knows; unknown is 海外其它. */
    public static String convertLocation(Context context, String location) {
        if (location == null || location.trim().isEmpty()) {
            return "海外其它";
        }
        // Keeps the part before the first comma: "Hangzhou, China" gives "Hangzhou", and text
        // without a comma comes back whole, trimmed.
        return location.split(",")[0].trim();
    }

    /** A title for display; none gives an empty text. */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** A merit value as shown: "N功德值". */
    public static String formatMeritValue(Context context, int merit) {
        // The merit number fills the string resource's format argument.
        return context.getString(britenex.buddha.R.string.merit_value_format, merit);
    }
}
