/*
 * Returns a pictures folder path after trying to create the folder with mkdirs; the path comes
 * back whether or not that succeeded or the folder already existed.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Folders the app saves its pictures in. */
public class PathUtil {

    /** The app's own picture folder. */
    public static String getAppSaveDir(Context context) {
        return dir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /** The device's shared picture folder (before Android 10). */
    public static String getPublicSaveDir() {
        // The folder sits inside the shared Pictures folder, under a jxmy subfolder.
        return dir(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jxmy"));
    }

    private static String dir(File dir) {
        dir.mkdirs();
        return dir.getPath();
    }
}
