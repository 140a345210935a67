/*
 * Shows a beacon notification, read from the fragment arguments, as a non-cancelable alert dialog
 * with the beacon's inbox title and overview. Cancel finishes the hosting activity. OK starts
 * ClickActionRoutingActivity with the beacon's first click action serialized to JSON, plus a flag
 * marking the launch as coming from a notification. If the arguments or the beacon are missing, an
 * error is logged and an empty dialog is returned.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import ads.bridge.Logger;

import app.camera.engine.AppComponent;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.feature.notification.ClickActionRoutingActivity;

import androidx.appcompat.app.AlertDialog;

import java.util.List;
import com.google.gson.Gson;

public class NotificationDialogFragment extends BaseDialogFragment {

    public static final String TAG = NotificationDialogFragment.class.getSimpleName();

    @Override
    public Object useComponent() {
        return ((MainApplication) getActivity().getApplication()).getAppComponent();
    }

    @Override
    public void injectComponent(Object component) {
        AppComponent dialogComponent = (AppComponent) component;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        Bundle dialogFragmentBundle = getArguments();

        if (dialogFragmentBundle != null) {
            // The BeaconInfo must be stored as a Serializable under "dialog_fragment_bundle_key".
            final BeaconInfo notificationInfo = (BeaconInfo) dialogFragmentBundle.getSerializable("dialog_fragment_bundle_key");
            if (notificationInfo != null) {
                builder.setTitle(notificationInfo.getInboxTitle());
                builder.setCancelable(false);
                builder.setMessage(notificationInfo.getOverview());
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Cancel closes the whole host activity, not just the dialog.
                                getActivity().finish();
                            }
                        });
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Logger.debug(TAG, "Dialog OK clicked", new Object[0]);
                                Intent intent = new Intent(getActivity(), ClickActionRoutingActivity.class);
                                List<ClickActionInfo> clickActions = notificationInfo.getClickActions();
                                // Only the first click action is forwarded; a null or empty list
                                // yields null.
                                ClickActionInfo clickActionResult = (clickActions != null && !clickActions.isEmpty()) ? clickActions.get(0) : null;

                                Gson serializer = new Gson();
                                // Gson turns a null action into the string "null", so the routing
                                // activity receives a string extra either way.
                                String clickActionString = serializer.toJson(clickActionResult);
                                intent.putExtra("click_action_data_key", clickActionString);
                                intent.putExtra("from_notification_key", true);

                                startActivity(intent, null);
                            }
                        });

                // Create the AlertDialog object and return it
                Dialog dialog = builder.create();
                // Outside touches are ignored too, so only the two buttons close the dialog.
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            } else {
                Logger.error(TAG, "notificationInfo was null!!", new Object[0]);
            }

        } else {
            Logger.error(TAG, "Dialog Fragment was null", new Object[0]);
        }

        // Reached only when the arguments or the beacon are missing, giving a dialog with no
        // title, message or buttons.
        return builder.create();
    }
}
