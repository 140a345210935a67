/*
 * Shows a promotion beacon as a non-cancelable alert dialog with a share button and a dismiss
 * button, and records analytics events for the dialog being shown and for each button. Its
 * dependency component is a NotificationComponentImpl wrapped around the application component.
 * injectComponent takes the EventTracker from it and stores it in analyticsTracker. onCreateDialog
 * reads the beacon into a field that onStart and the share handler use later, so the beacon must
 * be set before onStart runs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.analytics2.EventTracker;
import app.analytics.event.ButtonClickEvent;
import app.analytics.event.ShowDialogEvent;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.wiring.NotificationComponentImpl;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.psatour.R;

import androidx.appcompat.app.AlertDialog;

public class PromotionDialogFragment extends BaseDialogFragment {

    public static final String TAG = PromotionDialogFragment.class.getSimpleName();

    public BeaconInfo beaconInfo;

    @Override
    public Object useComponent() {
        AppComponent appComponent = ((MainApplication) getActivity().getApplication()).getAppComponent();
        // Fails fast with a NullPointerException when the application has no component, before the
        // wrapper is built.
        if (appComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new NotificationComponentImpl(appComponent, null);
    }

    @Override
    public void injectComponent(Object component) {
        NotificationComponentImpl dialogComponent = (NotificationComponentImpl) component;
        // The casts assume the component is the NotificationComponentImpl built in useComponent
        // and that its store is an AppComponentImpl; getDatabase supplies the tracker.
        EventTracker eventTracker = ((AppComponentImpl) dialogComponent.store).getDatabase();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        analyticsTracker = eventTracker;
    }

    @Override
    public void onStart() {
        // The event name appends the title: for example, a beacon titled "Spring Sale" is logged
        // as "showing_dialog:_Spring Sale".
        analyticsTracker.trackEvent(new ShowDialogEvent(new StringBuilder("showing_dialog:_").append(beaconInfo.getInboxTitle()).toString()));
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Bundle dialogFragmentBundle = getArguments();

        if (dialogFragmentBundle != null) {
            beaconInfo = (BeaconInfo) dialogFragmentBundle.getSerializable("dialog_fragment_bundle_key");
            if (beaconInfo != null) {
                    builder.setTitle(beaconInfo.getInboxTitle());
                    builder.setCancelable(false);
                    builder.setMessage(beaconInfo.getOverview());
                    builder.setPositiveButton(R.string.share, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    analyticsTracker.trackEvent(new ButtonClickEvent("shared_pressed:_dialog_"));
                                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    // The shared text is the inbox description, then a newline,
                                    // then "Click Here: " and the beacon url.
                                    share.putExtra(Intent.EXTRA_TEXT, beaconInfo.getInboxDescription() + "\nClick Here: " + beaconInfo.getUrl());

                                    // A chooser, titled with the share_with string, lets the user
                                    // pick the target app.
                                    startActivity(Intent.createChooser(share, resources.getString(R.string.share_with)), null);
                                }
                            });
                    builder.setNegativeButton(R.string.dismiss_all_caps, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Only records the click; the AlertDialog closes itself once
                                    // the button handler returns.
                                    analyticsTracker.trackEvent(new ButtonClickEvent("promotion_dismissed_clicked"));
                                }
                            });

                    // Create the AlertDialog object and return it
                    Logger.debug(TAG, new StringBuilder("created promotion dialog for: ").append(beaconInfo.getInboxTitle()).toString(), new Object[0]);
                    Dialog dialog = builder.create();
                    // Together with setCancelable(false) above, this leaves the two buttons as the
                    // only way to close the dialog.
                    dialog.setCanceledOnTouchOutside(false);
                    return dialog;
            } else {
                Logger.debug(TAG, "beaconInfo is null!", new Object[0]);
            }

        } else {
            Logger.debug(TAG, "dialogFragmentBundle is null!", new Object[0]);
        }

        // Missing arguments or beacon still yield an empty dialog, but onStart will then fail on the
        // null beacon.
        return builder.create();
    }
}
