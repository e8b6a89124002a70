package britenex.buddha.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's status bar and network. */
public class Common {
    /** What getNetworkType answers on Wi-Fi. */
    public static final int NETWORK_WIFI = 50;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = network(context);
        return info != null && info.isConnected();
    }

    /** 50 on Wi-Fi, -1 with no network, else the system's network type (0 on mobile data). */
    public static int getNetworkType(Context context) {
        NetworkInfo info = network(context);
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : info.getType();
    }

    private static NetworkInfo network(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
