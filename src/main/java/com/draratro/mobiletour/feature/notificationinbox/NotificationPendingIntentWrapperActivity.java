/*
 * Sits between a notification tap and the activity the tap should open. Each time it resumes, it
 * marks the stored inbox entry named by the intent's unique id as read, opens the home screen if
 * nothing else is on the stack, and posts WrappedPendingIntentRunnable on the main thread to
 * launch the real target. injectComponent takes the Gson and the config repository from the app
 * component.
 */
package com.draratro.mobiletour.feature.notificationinbox;

import android.os.Handler;

import app.analytics.AppStateHelper;
import app.config.ConfigRepository;
import app.remoteconfig.listener.Restartable;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.notification.inbox.WrappedPendingIntentRunnable;

import ads.bridge.Logger;

import com.google.gson.Gson;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;

public class NotificationPendingIntentWrapperActivity extends CustomDaggerAppCompatActivity<AppComponent> {
    public static final String TAG =  NotificationPendingIntentWrapperActivity.class.getSimpleName();
    public Gson gson;
    public Restartable cmsCommunicator;
    public int timeToWaitBeforeLaunchingActualActivity = 0;

    @Override
    public void injectComponent(AppComponent component) {
        AppComponentImpl componentImpl = (AppComponentImpl) component;
        gson = componentImpl.getClock();
        cmsCommunicator = componentImpl.getSession();
    }

    @Override
    public void onResume() {
        super.onResume();
        String uniqueId = getIntent().getStringExtra("unique_id_key");


        Logger.debug(TAG, "markNotificationAsRead uniqueId = " + uniqueId, new Object[0]);
        // A missing id or an entry no longer in storage is only logged, and the launch below still
        // happens.
        if(uniqueId == null) {
            Logger.error(TAG, "", new Object[0]);
        }
        else {
            InboxItem item = AppStateHelper.getInboxItem(uniqueId);
            if(item == null)
            {
                Logger.error(TAG, "", new Object[0]);
            }
            else {
                item.setRead(true);
                AppStateHelper.saveInboxItem(item);
            }
        }

        //if we only have 1 activity in the stack we need to open the home screen
        //and leave enough time for the home activity to launch
        MainApplication app = ((MainApplication)getApplication());
        boolean openHomeScreen = app.getActivityCount() == 1;

        if(openHomeScreen)
        {
            ((ConfigRepository) cmsCommunicator).openHomeScreen(this);
            // Nothing here resets the field to 0, so later resumes of the same instance also wait
            // 225.
            timeToWaitBeforeLaunchingActualActivity = 225;
        }


        Logger.debug(TAG, "timeToWaitBeforeLaunchingActualActivity " + timeToWaitBeforeLaunchingActualActivity, new Object[0]);
        // With more than one activity the delay is 0, yet the runnable is still posted, so it runs
        // after onResume returns rather than inside it.
        new Handler(getMainLooper()).postDelayed(new WrappedPendingIntentRunnable(this), timeToWaitBeforeLaunchingActualActivity);
    }
    @Override
    public AppComponent useComponent() {
        return ((MainApplication) getApplication()).getAppComponent();
    }
}
