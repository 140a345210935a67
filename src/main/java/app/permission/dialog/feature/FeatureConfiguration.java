package app.permission.dialog.feature;

import android.content.Context;
import android.content.Intent;

/**
 * One device feature that the recommended-permissions dialog can list: whether it is already on,
 * the texts the dialog shows for it, and how to turn it on.
 */
public abstract class FeatureConfiguration {

    public final Context context;
    public final String category;

    public FeatureConfiguration(Context context, String category) {
        this.context = context;
        this.category = category;
    }

    /** Unique per feature; the dialog factory remembers the keys it has asked about. */
    public abstract String getKey();

    /**
     * The features here query the system on every call; nothing is cached.
     */
    public abstract boolean isGranted();

    public abstract String getName();

    public abstract String getRationale();

    public abstract String getButtonText();

    public abstract void enable();

    public String getCategory() {
        return category;
    }

    /** Starts a settings screen from any context. */
    public void startSettings(String action) {
        Intent intent = new Intent(action);
        // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Throws ActivityNotFoundException when no installed app handles the action.
        context.startActivity(intent);
    }
}
