/*
 * Opens another application from a click action, or its store page when it cannot be opened.
 * execute checks installation through isInstalled, then builds either an explicit ACTION_MAIN
 * intent for the named activity or the package's own launch intent. When neither is available it
 * falls back to a market: store intent, and if no app handles that, to the store's web page.
 * createEvent reports the package and activity names.
 */
package app.main.core.content.screen.clickaction;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import ads.bridge.Logger;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.ExternalApplicationEvent;
import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.clickaction.BaseClickAction;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;

/**
 * Opens another application: its activity "activityName" if given, else its launcher screen; an
 * application that is not installed is opened in the store instead.
 */
public class ExternalApplicationAction extends BaseClickAction {

    public static final String LOG_TAG = ExternalApplicationAction.class.getSimpleName();

    public RxBus bus;

    public ExternalApplicationAction(ClickActionInfo info, EventTracker listener, RxBus bus) {
        super(info, listener);
        this.bus = bus;
    }

    @Override
    public void execute(View view, Intent context) {
        String packageName = actionInfo.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            Logger.error(LOG_TAG, "No package name to open");
            return;
        }
        Context c = view.getContext();
        PackageManager packageManager = c.getPackageManager();
        Intent launchIntent = null;
        if (isInstalled(packageManager, packageName)) {
            String activityName = actionInfo.getActivityName();
            if (!TextUtils.isEmpty(activityName)) {
                // "Main" or ".Main" name a class of the package; a dotted name is taken as it is.
                String className = activityName.startsWith(".") ? packageName + activityName
                        : activityName.contains(".") ? activityName : packageName + "." + activityName;
                // Example with package "com.x": ".Main" and "Main" both give "com.x.Main", while
                // "org.y.Main" is used unchanged.
                launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.setComponent(new ComponentName(packageName, className));
            } else {
                // This returns null when the package has no launcher activity, which sends the
                // flow to the store fallback below.
                launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            }
        }
        // Reached when the package is not installed or has no launcher entry, and never when an
        // explicit activity was named.
        if (launchIntent == null) {
            launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        // NEW_TASK is needed because the view's context may not be an activity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An activity that is not exported raises SecurityException; that case only logs and opens
        // no store page.
        try {
            c.startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            // No store application either: the store's web page.
            c.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (SecurityException e) {
            Logger.error(LOG_TAG, "Activity of " + packageName + " cannot be opened");
        }
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException for a package absent from the
     * device; that exception is the only not-installed signal used.
     */
    private static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public AnalyticsEvent createEvent() {
        return new ExternalApplicationEvent(actionInfo.getPackageName(), actionInfo.getActivityName());
    }
}
