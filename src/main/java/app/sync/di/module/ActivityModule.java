/*
 * Provides the contact form screen's objects from the activity it was built with. The validator is
 * built from the config provider and auth client passed in. The form entry factory uses the
 * activity's layout inflater and the activity itself, so it belongs to that one screen.
 */
package app.sync.di.module;

import android.app.Activity;

import app.config.AuthClient;
import app.feature.contact.ContactValidator;
import app.feature.contact.FormEntryFactory;
import app.remoteconfig.listener.Restartable;
import app.util.MediaUriResolver;

/**
 * Per-screen module of the contact form: its validator and its form entry factory.
 */
public class ActivityModule {
    public final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    public ContactValidator provideContactValidator(Restartable configProvider, AuthClient client) {
        return new ContactValidator(configProvider, client);
    }

    public FormEntryFactory provideFormEntryFactory(MediaUriResolver resolver) {
        return new FormEntryFactory(activity.getLayoutInflater(), activity, resolver);
    }
}
