/*
 * When run, passes the tag set given at construction to the application's profile manager under
 * the registration tag group key, with the flag set to true.
 */
package app.tour.client;

import com.draratro.mobiletour.application.MainApplication;

import java.util.HashSet;

/**
 * Stores the given tags as the registration tag group.
 */
public class RegistrationTagSaver implements Runnable
{
    public final MainApplication application;
    public final HashSet tags;

    public RegistrationTagSaver( MainApplication application, HashSet tags )
    {
        this.application = application;
        this.tags = tags;
    }

    @Override public void run()
    {
        application.profileManager.addTagGroup( "registration_tag_group_key", tags, true );
    }
}
