/*
 * Holds the Activity that NetworkIssuesHandlerFactory hands to each handler it builds.
 */
package app.network.factory;

import android.app.Activity;

public class NetworkIssuesModule {

    public Activity activity;

    public NetworkIssuesModule(final Activity activity) {
        this.activity = activity;
    }

}
