package app.common.core.feature.camera.injection.module;

import android.app.Activity;

import app.sync.ActionDispatcher;
import app.sync.upload.CognitoUploader;
import okhttp3.OkHttpClient;

/**
 * Provides the QR camera's activity and the loader that looks scanned codes up on the backend.
 */
public class QrCameraModule {

    public final Activity activity;

    public QrCameraModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new loader each call, always tied to this module's activity.
     */
    public CognitoUploader provideQrDataLoader(ActionDispatcher dispatcher, OkHttpClient client) {
        return new CognitoUploader(activity, dispatcher, client);
    }
}
