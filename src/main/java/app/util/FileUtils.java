package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Downloaded content files, kept by their file name in the app's private files folder.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static File appStorageFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName);
    }

    /** The absolute path that the file has (or would have) in app storage. */
    public static String findInAppStorage(Context context, String fileName) {
        return appStorageFile(context, fileName).getAbsolutePath();
    }

    public static boolean existsInAppStorage(Context context, String fileName) {
        return !TextUtils.isEmpty(fileName) && appStorageFile(context, fileName).isFile();
    }

    /** True when the file is gone afterwards (also when it was not there). */
    public static boolean deleteFromAppStorage(Context context, String fileName) {
        File file = appStorageFile(context, fileName);
        return !file.exists() || file.delete();
    }

    public static float bytesToMegabytes(float bytes) {
        return bytes / (1024f * 1024f);
    }
}
