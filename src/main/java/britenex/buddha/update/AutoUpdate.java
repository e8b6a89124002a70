/*
 * Compares the server's newest version code with the installed one and, when the server's is
 * newer, keeps its name and notes in static fields. checkVersion makes a blocking network call, so
 * it belongs on a worker thread, while download starts its own thread. isDownloading is true from
 * the call to download until that thread ends, whether the copy finished or failed.
 */
package britenex.buddha.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

/** Asks the server for the newest version of the app, and downloads the full APK. */
public class AutoUpdate {
    /**
     * These fields are static, so values from the last successful check outlive this instance; a
     * check that finds nothing newer leaves them as they were.
     */
    public static String newVersionName;
    public static String newVersionDesc;
    public boolean isDownloading;
    private final Activity activity;

    public AutoUpdate(Activity activity) {
        this.activity = activity;
    }

    /** 1 when the server has a newer version than this app (its name and notes are kept), else 0. Runs off the main thread. */
    public int checkVersion() throws PackageManager.NameNotFoundException {
        JsonObject latest = new DataHandle<JsonObject>(null).appCallPost(AppCallPost.GetNewVersion(), JsonObject.class).getResult();
        int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        // An equal code counts as not newer: a server code of 12 against an installed 12 returns
        // 0.
        if (latest == null || latest.get("VersionCode").getAsInt() <= current) {
            return 0;
        }
        newVersionName = latest.get("VersionName").getAsString();
        newVersionDesc = latest.get("VersionDesc").getAsString();
        return 1;
    }

    public String getLatestVersionTip(Context context) {
        return context.getString(R.string.latest_version_tip, Utils.getAppVersion(context));
    }

    /** Downloads the APK into the app's download folder, on its own thread. */
    public void download(final String url) {
        isDownloading = true;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "jxmy.apk");
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop; each pass
                    // writes only the n bytes just read.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                // Any failure, from connecting through writing, goes to ExCatch.handle, and the
                // finally block still clears isDownloading.
                ExCatch.handle(e);
            } finally {
                isDownloading = false;
            }
        }).start();
    }
}
