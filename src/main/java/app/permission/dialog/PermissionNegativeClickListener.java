/*
 * Handles the permission dialog's dismiss button. It logs, then tracks a PermissionDeclinedEvent
 * carrying the comma-separated feature names that createDialog built, and dismisses the dialog.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import ads.bridge.Logger;

import app.analytics.event.PermissionDeclinedEvent;

public class PermissionNegativeClickListener implements DialogInterface.OnClickListener {

    public final PermissionDialogFactory owner;
    public final StringBuilder builder;

    public PermissionNegativeClickListener(PermissionDialogFactory owner, StringBuilder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        Logger.debug(PermissionDialogFactory.getTag(), "User did not want to enhance experience");
        owner.tracker.trackEvent(new PermissionDeclinedEvent(builder.toString()));
        // Dismissing fires PermissionDismissListener, which marks this dialog's features as known.
        di.dismiss();
    }
}
