/*
 * Holds the application object and builds app-wide objects from it and from dependencies that are
 * already built. Every provide method here constructs a new instance per call, so an instance is
 * shared only if the factory calling the method is scoped. Some providers feed others:
 * provideStringSource makes the ActiveFeatureMatcher that provideClient takes, and provideClient's
 * ClickActionFactory is an input to provideSyncGateway and provideQueueAdapter. logTransfer is a
 * static callback used as a bandwidth meter listener, not a provider.
 */
package app.di.factory;

import okhttp3.OkHttpClient;

import android.os.Handler;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.Restartable;
import app.drawer.items.ActiveFeatureMatcher;
import app.cardlist.media.MediaViewFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.notification.inbox.PreferenceChangeListener;
import app.postdata.sync.LoggingInterceptor;
import app.entry.listeners.FirstLaunchClickHandler;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.application.MainApplication;

public class AppModule {

    /**
     * ApplicationFactory and BackoffPolicyFactory read this field directly, and provideHttpClient
     * and provideCacheStore dereference it, so it must be set before any of them run.
     */
    public MainApplication application;

    public AppModule(MainApplication application) {
        this.application = application;
    }

    public MediaViewFactory provideEventParser(MediaUriResolver mediaUriResolver) {
        return new MediaViewFactory(mediaUriResolver);
    }

    public Handler provideHandler() {
        // A Handler built with no Looper binds to the calling thread's Looper, so this must run on
        // a thread that has one, such as the main thread.
        return new Handler();
    }

    /**
     * The logging interceptor adds the User-Agent and Locale headers and logs each request.
     */
    public OkHttpClient provideHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // An interceptor added here runs for every call made through the built client.
        builder.addInterceptor(new LoggingInterceptor(application.getApplicationContext()));
        application.getApplicationContext();
        return builder.build();
    }

    public PreferenceChangeListener provideCacheStore() {
        return new PreferenceChangeListener(application.getApplicationContext());
    }

    public ClickActionFactory provideClient(EventTracker eventTracker, RxBus rxBus, ActiveFeatureMatcher stringSource) {
        return new ClickActionFactory(eventTracker, rxBus, stringSource);
    }

    public ActionBinding provideSyncGateway(ClickActionFactory client, MediaViewFactory eventParser) {
        return new ActionBinding(client, eventParser);
    }

    public ActiveFeatureMatcher provideStringSource() {
        return new ActiveFeatureMatcher();
    }

    // Listener for bandwidth samples; only logs them.
    public static void logTransfer(int elapsedMs, long bytes, long bitrateEstimate) {
        // The message is built by concatenation on each sample. For example, elapsedMs 250, bytes
        // 40000 and bitrate 1280000 give " elapsedMs 250 bytes 40000 bitrate 1280000". The empty
        // Object array supplies no format arguments.
        ads.bridge.Logger.debug("o0", " elapsedMs " + elapsedMs + " bytes " + bytes + " bitrate " + bitrateEstimate, new Object[0]);
    }

    public PermissionDialogFactory provideSessionStore(EventTracker eventTracker) {
        return new PermissionDialogFactory(eventTracker);
    }

    public FirstLaunchClickHandler provideQueueAdapter(Restartable restartable, ClickActionFactory client) {
        return new FirstLaunchClickHandler(restartable, client);
    }
}
