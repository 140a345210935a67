package ads.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

/**
 * The app's logging facade over Timber (the application plants its trees), and the small static helpers
 * that callers reach through it.
 */
public final class Logger {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private Logger() {
    }

    public static void debug(String tag, String message, Object... args) {
        Timber.tag(tag).d(message, args);
    }

    public static void info(String tag, String message, Object... args) {
        Timber.tag(tag).i(message, args);
    }

    public static void warn(String tag, String message, Object... args) {
        Timber.tag(tag).w(message, args);
    }

    public static void error(String tag, String message, Object... args) {
        Timber.tag(tag).e(message, args);
    }

    /**
     * Same as debug; the message goes through Timber's format with args.
     */
    public static void log(String tag, String message, Object... args) {
        debug(tag, message, args);
    }

    public static void logForComponent(String tag, String message) {
        debug(tag, message);
    }

    /** Opens the URL in the browser or whichever app handles it. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when the context is not an activity, such as the application context; starting an
        // activity from there without a new task throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Kotlin callers' form: a debug line with the exception that caused it. */
    public static void debug(Throwable throwable, String message) {
        Timber.d(throwable, message);
    }

    /** One-argument form of {@link #info} (no tag), used by the carried ads overlay. */
    public static void info(String message) {
        Timber.i(message);
    }

    /** The ads' own preferences (carried SettingsBundleTask reads the location-collection flag there). */
    public static android.content.SharedPreferences getPreferences(Context context) {
        // A separate private file named "admob", apart from the app's default preferences.
        return context.getSharedPreferences("admob", Context.MODE_PRIVATE);
    }

    /**
     * Stores a thumbnail (kind: MediaStore.Images.Thumbnails MINI_KIND or MICRO_KIND) of the
     * MediaStore image with this id, scaled to width x height; returns it, or null when it could not
     * be made or saved.
     */
    public static android.graphics.Bitmap storeThumbnail(android.content.ContentResolver cr, android.graphics.Bitmap source,
            long id, float width, float height, int kind) {
        if (source == null) {
            return null;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Width and height scale separately, so the aspect ratio is not kept: a 1000x500 source at
        // 100x100 scales by 0.1 and 0.2.
        matrix.setScale(width / source.getWidth(), height / source.getHeight());
        android.graphics.Bitmap thumb = android.graphics.Bitmap.createBitmap(source, 0, 0,
                source.getWidth(), source.getHeight(), matrix, true);
        android.content.ContentValues values = new android.content.ContentValues(4);
        values.put(android.provider.MediaStore.Images.Thumbnails.KIND, kind);
        values.put(android.provider.MediaStore.Images.Thumbnails.IMAGE_ID, (int) id);
        values.put(android.provider.MediaStore.Images.Thumbnails.HEIGHT, thumb.getHeight());
        values.put(android.provider.MediaStore.Images.Thumbnails.WIDTH, thumb.getWidth());
        try {
            Uri url = cr.insert(android.provider.MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
            // The provider refused the row; nothing was written.
            if (url == null) {
                return null;
            }
            java.io.OutputStream out = cr.openOutputStream(url);
            try {
                // JPEG at the highest quality setting.
                thumb.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            return thumb;
        } catch (Exception e) {
            error("Logger", "Could not store the thumbnail: " + e);
            return null;
        }
    }
}
