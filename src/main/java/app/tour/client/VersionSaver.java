package app.tour.client;

import app.analytics.AppStateHelper;

import com.draratro.mobiletour.application.MainApplication;

/**
 * Refreshes the application's profile manager and stores the saved version name.
 */
public class VersionSaver implements Runnable
{
    public final MainApplication application;

    public VersionSaver( MainApplication application )
    {
        this.application = application;
    }

    /**
     * Profiles are refreshed before the version name is saved.
     */
    @Override public void run()
    {
        application.profileManager.sendProfile();
        // Always stores this fixed version name, whatever version is installed.
        AppStateHelper.putString( "saved_version_name_key", "1.16.0.804" );
    }
}
