/*
 * Dialog-only activity that decides in onResume which dialog to show from its launch intent's
 * extras. The extras are tested in a fixed order: a serialized beacon under notification_key, then
 * a copy-text dialog when dialogTitle is present, otherwise a beacon parsed from JSON under
 * beacon_notification_tag. onCreate first runs useComponent to build a BeaconComponentImpl around
 * the app component, then runs injectComponent to pull out the BeaconNotifier and Gson used in
 * that last branch. Each dialog is flagged finishOnDismiss and shown under the tag DIALOG.
 */
package com.draratro.mobiletour.feature.alerts;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.beacon.BeaconNotifier;
import app.dialog.BaseDialogFragment;
import app.dialog.CopyTextDialogFragment;
import app.dialog.NotificationDialogFragment;
import app.dialog.PromotionDialogFragment;
import app.util.Preconditions;
import ads.bridge.Logger;
import com.google.gson.Gson;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;
import app.wiring.BeaconComponent;
import app.wiring.BeaconComponentImpl;

public class AlertDialogActivity extends CustomDaggerAppCompatActivity<BeaconComponent> {

    public static final String tag = AlertDialogActivity.class.getSimpleName();

    /**
     * Cancels a beacon's pending notification before the promotion dialog opens.
     */
    public BeaconNotifier helper;

    /**
     * Set only in the copy-text branch; the other branches use locals.
     */
    public BaseDialogFragment dialogFragment;

    /**
     * Parses the beacon JSON carried in beacon_notification_tag.
     */
    public Gson settings;

    @Override
    public void onCreate(Bundle savedState) {
        // Requested before super.onCreate because window features must be set before content
        // exists. The dialog then has no title bar.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedState);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the same launch intent is read again each time the activity
        // returns to the foreground.
        super.onResume();

        Intent intent = getIntent();

        if (intent == null) {
            Logger.log(tag, "Notification intent is null");
            return;
        }

        Bundle extras = intent.getExtras();

        if (extras == null) {
            Logger.log(tag, "Could not process notification intent. Intent has no extras");
            return;
        }

        // notification_key is tested first, so an intent carrying both it and dialogTitle gets the
        // notification dialog.
        if (extras.containsKey("notification_key")) {
            // The beacon scanner sends the beacon of a tour stop; its dialog routes the beacon's
            // first click action. A key present with a null value does nothing.
            BeaconInfo notification = (BeaconInfo) extras.getSerializable("notification_key");

            if (notification != null) {
                NotificationDialogFragment dialog = new NotificationDialogFragment();

                Bundle args = new Bundle();
                args.putSerializable("dialog_fragment_bundle_key", notification);
                dialog.setArguments(args);
                dialog.finishOnDismiss = true;

                attemptDialogShow(dialog);
            }
        } else if (extras.containsKey("dialogTitle")) {
            dialogFragment = new CopyTextDialogFragment();

            // The whole extras bundle becomes the fragment's arguments, so the title and any other
            // extras reach CopyTextDialogFragment as they are.
            dialogFragment.setArguments(extras);
            dialogFragment.finishOnDismiss = true;

            attemptDialogShow(dialogFragment);

        } else {
            // This local shadows the class's static tag field and is null if the key is absent.
            String tag = extras.getString("beacon_notification_tag");

            // Gson returns null for a null string, so a missing key shows no dialog.
            BeaconInfo beaconInfo = settings.fromJson(tag, BeaconInfo.class);

            if (beaconInfo != null) {

                //cancel the pending notification for this beacon before showing its dialog
                int id = helper.tagToId(beaconInfo.getUniqueId());
                helper.cancelNotification(id);

                PromotionDialogFragment dialog = new PromotionDialogFragment();

                Bundle args = new Bundle();
                args.putSerializable("dialog_fragment_bundle_key", beaconInfo);
                dialog.setArguments(args);
                dialog.finishOnDismiss = true;

                attemptDialogShow(dialog);
            }
        }
    }

    public void attemptDialogShow(BaseDialogFragment dialog) {
        Logger.log(tag, "attemptDialogShow");
        // Uses the support fragment manager, so every dialog shown here is registered under the
        // same tag.
        dialog.show(getSupportFragmentManager(), "DIALOG");
    }

    @Override
    public BeaconComponent useComponent() {
        // Throws before building anything if MainApplication has no app component yet.
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // The second constructor argument is passed as null.
        return new BeaconComponentImpl(appComponent, null);
    }

    @Override
    public void injectComponent(BeaconComponent component) {
        // The casts assume the concrete implementation classes that useComponent produces.
        BeaconComponentImpl componentImpl = (BeaconComponentImpl) component;
        // Reads through the wrapped store. checkNotNull throws if the result is null, so helper is
        // never left null after injection.
        BeaconNotifier notifier = ((AppComponentImpl) componentImpl.store).getRepository();
        Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        helper = notifier;
        // The same store supplies the Gson instance kept in settings.
        Gson storage = ((AppComponentImpl) componentImpl.store).getClock();
        Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
        settings = storage;
    }
}
