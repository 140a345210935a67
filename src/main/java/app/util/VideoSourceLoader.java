package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import ads.bridge.Logger;

/**
 * Grabs the first frame of a video off the main thread, to show while the video is prepared.
 */
public final class VideoSourceLoader {

    private static final String TAG = VideoSourceLoader.class.getSimpleName();

    private VideoSourceLoader() {
    }

    public interface VideoSourceLoaderCallback {
        /** On the main thread; the drawable holds no bitmap when no frame could be read. */
        void onLoaded(BitmapDrawable drawable);
    }

    public static void load(final Context context, final Uri videoUri, final VideoSourceLoaderCallback callback) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    String scheme = videoUri.getScheme();
                    if ("http".equals(scheme) || "https".equals(scheme)) {
                        retriever.setDataSource(videoUri.toString(), new java.util.HashMap<String, String>());
                    } else {
                        retriever.setDataSource(context, videoUri);
                    }
                    frame = retriever.getFrameAtTime(0);
                } catch (RuntimeException e) {
                    Logger.warn(TAG, "No first frame for " + videoUri + ": " + e.getMessage());
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // nothing more to free
                    }
                }
                final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), frame);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(drawable);
                    }
                });
            }
        }, "VideoSourceLoader").start();
    }
}
