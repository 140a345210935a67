package app.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.camera.engine.AppComponentImpl;
import app.config.ConfigRepository;

import com.draratro.mobiletour.application.MainApplication;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the notification, beacon and geofence tests share: the started app and waiting for its work. */
public final class NotifyTestSupport {

    /**
     * Only static helpers; never instantiated.
     */
    private NotifyTestSupport() {
    }

    public static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    public static AppComponentImpl component() {
        return (AppComponentImpl) app().getAppComponent();
    }

    /** Signs in to the CMS stand-in and caches the content, as LoadingActivity does on a first run. */
    public static void loadContent() {
        ((ConfigRepository) component().getSession()).downloadCache();
        // The condition never holds, so this always runs all 20 rounds, about 1 s of sleeping, for
        // the download to finish. The result is ignored.
        waitFor(() -> false, 20);
    }

    public static NotificationManager notificationManager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Runs the main looper and lets background tasks (AsyncTask) finish until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, int rounds) {
        // Each round idles the main looper before checking, so callbacks posted by finished
        // background work count. The 50 ms sleep is what lets other threads progress. 20 rounds
        // give about 1 s.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The flag is kept set, so each later Thread.sleep throws at once and the
                // remaining rounds only idle.
                Thread.currentThread().interrupt();
            }
        }
        // One more idle after the last sleep, so work posted during it is seen by the final check.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    public static int shownNotifications() {
        return shadowOf(notificationManager()).size();
    }

    public static Application application() {
        return app();
    }

    /** The next activity the app started of the given class (earlier ones of other classes are skipped). */
    public static Intent nextStarted(Class<?> activity) {
        // Intents of other classes, or with no component, are taken off the queue and lost.
        // Returns null when the queue runs out.
        Intent started;
        do {
            started = shadowOf(application()).getNextStartedActivity();
        } while (started != null && (started.getComponent() == null
                || !activity.getName().equals(started.getComponent().getClassName())));
        return started;
    }
}
