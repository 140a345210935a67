package app.permission.dialog;

import android.app.Dialog;
import android.content.Context;


import ads.bridge.Logger;

import app.analytics2.EventTracker;
import app.permission.dialog.feature.BluetoothFeature;
import app.permission.dialog.feature.FeatureConfiguration;
import app.permission.dialog.feature.LocationEnabledFeature;
import app.permission.dialog.feature.LocationHighAccuracyFeature;
import app.permission.dialog.feature.LocationPermissionFeature;
import app.util.MessageBuilder;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.RecommendedPermissionsInfo;
import com.draratro.psatour.R;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PermissionDialogFactory {
    /**
     * States the current permissions we've asked about
     */
    public Set<String> knownPermissions = new HashSet<>();

    /**
     * Event Tracker
     */
    public EventTracker tracker;

    /**
     * Constructor for {@link PermissionDialogFactory}
     *
     * @param tracker event tracking
     */
    public PermissionDialogFactory(EventTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Creates the list of permissions that are to be checked in the dialog
     *
     * @param context context
     * @param info    info for the dialog
     * @return a list of permissions that the dialog will display
     */
    public ArrayList<FeatureConfiguration> buildPermissions(Context context, RecommendedPermissionsInfo info) {
        // Keeps the order of the recommended types; unrecognized types add nothing.
        ArrayList<FeatureConfiguration> features = new ArrayList<>();
        // One category string is shared by every feature built in this call.
        String category = info.getCategories();

        for (PermissionType type : info.getRecommendedPermissions()) {
            switch (type) {
                case LOCATION_ENABLED:
                    features.add(new LocationEnabledFeature(context, category));
                    break;
                case LOCATION_PERMISSION:
                    features.add(new LocationPermissionFeature(context, category));
                    break;
                case LOCATION_HIGH_ACCURACY:
                    features.add(new LocationHighAccuracyFeature(context, category));
                    break;
                case BLUETOOTH:
                    features.add(new BluetoothFeature(context, category));
                    break;
                default:
                    Logger.debug("e", "Did not recognize the permission type");
                    break;
            }
        }

        return features;
    }

    /**
     * Creates the dialog using a list of features, and some info for the dialog
     * @param context context
     * @param featureList a list of features that are moved into {@link FeatureConfiguration} data for each feature
     * @param title the title of the App, and not necessarily the name of dialog itself
     * @param dialogMessage a message to be displayed above the features
     * @return a dialog to be used, or null when there are no new permissions to show
     */
    public Dialog createDialog(Context context, List<FeatureConfiguration> featureList,
                               String title, String dialogMessage) {

        // Create the objects internally so we don't accidentally change their values
        ArrayList<FeatureConfiguration> currentFeatures = new ArrayList<>(featureList);
        // Collects all keys passed in, including ones already known or granted, for the dismiss
        // listener.
        HashSet<String> shownPermissions = new HashSet<>();
        for (FeatureConfiguration config: currentFeatures) {
            shownPermissions.add(config.getKey());
        }

        // Check what permissions we've seen and remove it from what we are about to show
        ArrayList<FeatureConfiguration> knownFeatures = new ArrayList<>();
        for (FeatureConfiguration config: currentFeatures) {
            String key = config.getKey();
            if (knownPermissions.contains(key)) {
                knownFeatures.add(config);
            }
        }
        // Drops features already shown once in this factory's lifetime.
        currentFeatures.removeAll (knownFeatures);

        // Remove the permissions that have already been granted from showing
        ArrayList<FeatureConfiguration> grantedFeatures = new ArrayList<>();
        for (FeatureConfiguration config: currentFeatures) {
            if (config.isGranted()) {
                grantedFeatures.add(config);
            }
        }
        // Granted features are filtered after known ones, so they stay out of the dialog but still
        // become known on dismiss.
        currentFeatures.removeAll(grantedFeatures);

        // Empty input, or all features known or granted, gives null and no dialog.
        if (currentFeatures.isEmpty()) {
            Logger.debug("c.a.a.l.s.e", "No new permissions detected, not creating dialog");
            return null;
        }

        // Build up the dialog
        StringBuilder dialogBuilder = MessageBuilder.createWithSuffix(dialogMessage, "\n\n");
        // Each name becomes its own indented bullet line.
        for (FeatureConfiguration config: currentFeatures) {
            // List the feature names
            dialogBuilder.append("\t\t- ").append(config.getName()).append("\n");
        }

        // Rationale
        dialogBuilder.append("\n").append(context.getString(R.string.permission_rationale_intro)).append("\n\n");
        // Each rationale ends with a blank line; the last pair of newlines is trimmed next.
        for (FeatureConfiguration config: currentFeatures) {
            dialogBuilder.append(config.getRationale()).append("\n\n");
        }

        // Remove the additional new lines
        dialogBuilder.delete(dialogBuilder.length() - 2, dialogBuilder.length());

        // Customize/format the title of the dialog
        title = context.getString(R.string.permission_dialog_title, title).replaceAll(" +", " ");

        // Look at the types of the permissions
        FeatureConfiguration firstFeature = currentFeatures.get(0);
        // Any feature whose category differs from the first sends the user to system settings
        // instead.
        String firstCategory = firstFeature.getCategory();
        boolean guideUserToSettings = false;
        for (FeatureConfiguration config : currentFeatures) {
            if (!firstCategory.equals(config.getCategory())) {
                guideUserToSettings = true;
            }
        }

        // Customize/format the positive button of the dialog
        String positiveButtonText = firstFeature.getButtonText();
        // Mixed categories override the first feature's button label.
        if (guideUserToSettings) {
            positiveButtonText = context.getString(R.string.go_to_settings);
        }

        // Used for tracking
        StringBuilder permissionsRequested = new StringBuilder();
        for (FeatureConfiguration config : currentFeatures) {
            permissionsRequested.append(config.getName()).append(",");
        }
        // Drops the trailing comma, so two features give "A,B"; the list is never empty here.
        permissionsRequested.deleteCharAt(permissionsRequested.length() - 1);

        // Build the dialog now and attach listeners
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Style the dialog
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(dialogBuilder);

        PermissionPositiveClickListener positiveListener = new PermissionPositiveClickListener(this,
                guideUserToSettings,
                context,
                firstFeature,
                permissionsRequested);
        // Receives the first feature, which it enables on the positive path.
        builder.setPositiveButton(positiveButtonText, positiveListener);
        builder.setNegativeButton(
                R.string.dismiss,
                new PermissionNegativeClickListener(this, permissionsRequested));

        PermissionDismissListener listener = new PermissionDismissListener(this, shownPermissions);
        // Dismiss listener runs after either button closes the dialog.
        builder.setOnDismissListener(listener);
        return builder.create();
    }

    /**
     * Also used as the log tag by the button listeners.
     */
    public static String getTag() {
        return "e";
    }
}
