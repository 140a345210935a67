package app.vr;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread from any thread.
 */
public final class MainThreadPoster {

    private static Handler handler;

    private MainThreadPoster() {
    }

    public static synchronized void post(Runnable task) {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(task);
    }
}
