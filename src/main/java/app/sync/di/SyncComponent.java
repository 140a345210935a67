package app.sync.di;

import javax.inject.Provider;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.sync.di.module.AppModule;
import app.sync.upload.CognitoUploader;

/**
 * Component of the sync service: the app graph plus the uploader built over the app's
 * ActionDispatcher and HTTP client.
 */
public class SyncComponent implements SyncComponentContract {
    public final AppModule module;
    public final AppComponent appComponent;
    public final Provider<CognitoUploader> pendingUploaderProvider;

    public SyncComponent(AppModule module, final AppComponent appComponent, Object builder) {
        this.module = module;
        this.appComponent = appComponent;
        // appComponent must be an AppComponentImpl, or construction throws ClassCastException.
        final AppComponentImpl app = (AppComponentImpl) appComponent;
        // Not cached: every get() builds a new CognitoUploader from the app's current services.
        this.pendingUploaderProvider = () -> new CognitoUploader(app.getApplication(),
                app.getNetworkSource(), app.getAuthClient());
    }
}
