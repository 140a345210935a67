/*
 * Builds the legacy contact screen's field factory from the activity and its layout inflater, and
 * its server validation handler from the CMS communicator and auth client. The activity is fixed
 * at construction and shared by every factory it creates.
 */
package com.draratro.mobiletour.feature.legacycontact;

import android.app.Activity;

import app.config.AuthClient;
import app.remoteconfig.listener.Restartable;
import app.util.MediaUriResolver;

/**
 * Activity module of the legacy contact screen: its field factory and server validation handler.
 */
public class LegacyJsonFieldBuilderModule {
    public final Activity activity;

    public LegacyJsonFieldBuilderModule(Activity activity) {
        this.activity = activity;
    }

    public LegacyJsonGenerateInputFieldFactory provideJsonGenerateInputFieldFactory(MediaUriResolver resourceRetriever) {
        // The factory receives both the activity and that activity's inflater.
        return new LegacyJsonGenerateInputFieldFactory(activity, activity.getLayoutInflater(), resourceRetriever);
    }

    public LegacyServerValidationHandler provideServerValidationHandler(Restartable cmsCommunicator, AuthClient authClient) {
        return new LegacyServerValidationHandler(cmsCommunicator, authClient);
    }
}
