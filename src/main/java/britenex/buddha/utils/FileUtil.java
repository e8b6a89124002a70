/*
 * Reads a file's length through java.io.File, which gives 0 for a missing file.
 */
package britenex.buddha.utils;

import java.io.File;

/** Files on the device. */
public class FileUtil {

    /** The file's size in bytes (0 when there is none). */
    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }
}
