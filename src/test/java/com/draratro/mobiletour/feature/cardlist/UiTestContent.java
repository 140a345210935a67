package com.draratro.mobiletour.feature.cardlist;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.engine.AppComponentImpl;
import app.config.ConfigRepository;

import com.draratro.mobiletour.application.MainApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the screen tests: the manifest's application with the
 * content of stubs/data downloaded (what LoadingActivity does on a first run), then a screen
 * started by the Intent the app's own click actions build.
 */
public final class UiTestContent {

    private UiTestContent() {
    }

    /**
     * Must run before any screen starts, since the screens read the downloaded cache; the idle
     * drains the download's main-looper posts.
     */
    public static MainApplication appWithContent() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ((ConfigRepository) ((AppComponentImpl) app.getAppComponent()).getSession()).downloadCache();
        idle();
        return app;
    }

    public static <T extends AppCompatActivity> T start(Class<T> screen, String key, String value) {
        // One extra key/value pair selects the screen's content.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs only tasks already posted to the main looper; work on other threads is not waited for
     * (see FormsTestSupport.waitFor).
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife turns clicks back on through a main-looper post; an earlier test that ended
     * before that post ran (the looper is reset between tests) leaves them off.
     */
    public static void clicksOn() throws ReflectiveOperationException {
        // The field is static, hence the null target in setBoolean.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
