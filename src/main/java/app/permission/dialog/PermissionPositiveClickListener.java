/*
 * Handles the permission dialog's positive button. When the remaining features span more than one
 * category, it opens the system settings screen. Otherwise it enables the first remaining feature.
 * In both cases it then tracks a PermissionAcceptedEvent with the comma-separated names and
 * dismisses the dialog.
 */
package app.permission.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import ads.bridge.Logger;

import app.analytics.event.PermissionAcceptedEvent;
import app.permission.dialog.feature.FeatureConfiguration;

public class PermissionPositiveClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialogFactory owner;
    /**
     * Set by createDialog when some remaining feature's category differs from the first feature's
     * category.
     */
    public final boolean openSettings;
    public final Context context;
    /**
     * This is the first remaining feature; it is the only one whose enable is called.
     */
    public final FeatureConfiguration permission;
    public final StringBuilder builder;

    public PermissionPositiveClickListener(PermissionDialogFactory owner, boolean openSettings, Context context, FeatureConfiguration permission, StringBuilder builder) {
        this.owner = owner;
        this.openSettings = openSettings;
        this.context = context;
        this.permission = permission;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        Logger.debug(PermissionDialogFactory.getTag(), "user wants to enhance their experience!");
        if (openSettings) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            // With a single category, only the first feature is enabled, even when several
            // features were listed.
            permission.enable();
        }
        owner.tracker.trackEvent(new PermissionAcceptedEvent(builder.toString()));
        // Dismissing fires PermissionDismissListener, so these features are not offered again by
        // this factory.
        di.dismiss();
    }
}
