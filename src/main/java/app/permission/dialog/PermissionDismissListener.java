/*
 * When a permission dialog closes, adds the key of every feature passed to createDialog into the
 * factory's knownPermissions. Later createDialog calls then leave out those features.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import java.util.HashSet;

/**
 * The same instance is shared with the click listeners, because both of them dismiss the dialog
 * and so trigger this.
 */
public class PermissionDismissListener implements DialogInterface.OnDismissListener {

    public final PermissionDialogFactory owner;
    public final HashSet shownPermissions;

    public PermissionDismissListener(PermissionDialogFactory owner, HashSet shownPermissions) {
        this.owner = owner;
        this.shownPermissions = shownPermissions;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        owner.knownPermissions.addAll(shownPermissions);
    }
}
