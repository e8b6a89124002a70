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
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
