/*
 * Keeps one current app state, which carries a duration in milliseconds, along with the time it
 * started. It takes changes from broadcast intents and persists both values through
 * AppStateHelper. init restores them from stored JSON and the stored start time, then drops the
 * state if it has already expired. A start time of -1 means no timer is running, and a state named
 * "none" with duration -1 is the fallback whenever nothing is held.
 */
package app.tour.client;

import android.content.Context;
import android.content.Intent;

import ads.bridge.Logger;
import com.google.gson.GsonBuilder;
import app.analytics.AppStateHelper;
import app.analytics.GetLongReference;
import app.analytics.PutLongReference;

import app.crash.CrashReporter;

import com.google.gson.JsonSyntaxException;
import com.draratro.mobiletour.application.AppStateInfo;

/**
 * Has the ability to listen to different changes of the hosting Application's state and deal with any relevant state data
 */
public class AppStateHandler
{
    public AppStateInfo appState;
    public boolean initialized = false;
    public long startTime;

    public AppStateHandler( Context context )
    {
    }

    public void onStateChange( Intent intent )
    {
        Logger.debug( "a", "onStateChange", new Object[0] );
        if( !"app_state_change_broadcast_intent".equals( intent.getAction() ) )
        {
            Logger.debug( "a", "Not a State Change Broadcast, ignoring!", new Object[0] );
            return;
        }

        if( intent.hasExtra( "app_state_key" ) )
        {
            AppStateInfo newState = (AppStateInfo) intent.getSerializableExtra( "app_state_key" );
            Logger.debug( "a", "App State Changed: " + newState, new Object[0] );

            // The check compares references, so any state object other than the one held replaces
            // it, restarts its timer and is saved.
            if( appState != newState )
            {
                appState = newState;
                // A duration of -1 means the state never expires, so no start time is kept
                startTime = appState.getDurationInMs() != -1L ? System.currentTimeMillis() : -1L;

                AppStateHelper.saveStartTime( startTime );
                AppStateHelper.saveAppState( appState );
            }
        }
        else if( intent.hasExtra( "clear_app_state_key" ) )
        {
            clearState();
        }
        else
        {
            Logger.warn( "a", "State Change Broadcast did not have any extras!", new Object[0] );
        }
    }

    public void clearIfExpired()
    {
        // Expired means more time has passed than the duration: start 1000, duration 500 and now
        // 1600 give 600 > 500, so the state is cleared, while at exactly 500 it stays.
        if( appState != null && startTime != -1L && ( System.currentTimeMillis() - startTime > appState.getDurationInMs() ) )
        {
            Logger.debug( "a", "App State has Expired, Clearing State", new Object[0] );
            clearState();
        }
    }

    public void init()
    {
        if( !initialized )
        {
            Logger.info( "a", "Initializing Tour State Services", new Object[0] );

            AppStateInfo states = null;

            String stringState = AppStateHelper.getString( "app_state_key", "" );
            // An empty stored string means no state was ever saved, so parsing is skipped.
            boolean hasNoState = stringState.length() == 0;
            if( !hasNoState )
            {
                try
                {
                    states = new GsonBuilder().create().fromJson( stringState, AppStateInfo.class );
                }
                catch( JsonSyntaxException e )
                {
                    // Malformed JSON is reported and leaves states null, so the fallback below
                    // applies.
                    CrashReporter.report( e );
                }
            }

            appState = states == null ? new AppStateInfo( "none", -1L ) : states;
            startTime = ( (Number) AppStateHelper.read( new GetLongReference( AppStateHelper.getPreferences() ), "app_state_start_time_key", -1L ) ).longValue();

            // Runs only after both state and start time are restored, so a state that expired
            // while the app was not running is cleared now.
            clearIfExpired();

            initialized = true;
        }
        else
        {
            Logger.debug( "a", "Tour State Handler is already initialized", new Object[0] );
        }
    }

    public final void clearState()
    {
        Logger.debug( "c.a.a.f.a", "clearing App State", new Object[0] );
        appState = new AppStateInfo( "none", -1L );
        startTime = -1L;

        // Writes -1 and the fallback state so the next init restores the cleared values rather
        // than the old ones.
        AppStateHelper.write( new PutLongReference( AppStateHelper.getEditor() ), "app_state_start_time_key", startTime );
        AppStateHelper.saveAppState( appState );
    }
}
