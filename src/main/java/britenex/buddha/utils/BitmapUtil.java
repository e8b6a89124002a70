/*
 * Reads pictures by name from the app's internal files folder and writes JPEGs to a given folder,
 * returning null instead of throwing when either fails.
 */
package britenex.buddha.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import britenex.buddha.MainApplication;

/** Pictures the app keeps in its files (e.g. the splash figures start_the_figure_1..3). */
public class BitmapUtil {

    /** The picture kept under that name, or null when there is none. */
    public static Bitmap loadBitmap(String name) {
        File file = new File(MainApplication.appContext.getFilesDir(), name);
        // decodeFile can still return null when the file exists but is not a picture it can read.
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /** Writes the picture as a JPEG into dir under that name; its path, or null when it can't. */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName, int quality) {
        File file = new File(dir, fileName);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // The try block closes the stream after compress returns, whichever way it went.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) ? file.getPath() : null;
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
