/*
 * Handles a tap on a beacon notification by reading a BeaconInfo from JSON in the launching
 * intent, cancelling that notification, recording a tracking event and opening the stored URL in
 * any app that accepts a view intent, then finishing. Its three collaborators are assigned in
 * injectComponent from the holder built in useComponent, and onCreate uses them only after calling
 * super.onCreate.
 */
package com.draratro.mobiletour.feature.beacon.dagger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import javax.inject.Inject;

import app.analytics2.EventTracker;
import app.analytics.event.NotificationActionEvent;
import app.beacon.BeaconNotifier;
import app.camera.engine.AppComponentImpl;
import app.camera.state.PlaybackState;
import app.camera.state.PlaybackStateHolder;
import ads.bridge.Logger;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;
import com.google.gson.Gson;

/**
 * Proxy that unwraps BeaconInfo and launches URL
 */
public class NotificationLaunchUrlActivity extends CustomDaggerAppCompatActivity<PlaybackState> {
    public static final String tag = NotificationLaunchUrlActivity.class.getSimpleName();

    @Inject public BeaconNotifier beaconTracker;
    @Inject public Gson gson;
    @Inject public EventTracker eventBus;

    @Override
    public PlaybackState useComponent() {
        MainApplication application = (MainApplication) getApplication();

        return new PlaybackStateHolder(application.getAppComponent(), null);
    }

    @Override
    public void injectComponent(PlaybackState component) {
        // The engine inside the holder is cast to AppComponentImpl, and the three fields are then
        // set from its getters rather than by annotation-driven injection.
        AppComponentImpl appComponent = (AppComponentImpl) ((PlaybackStateHolder) component).engine;
        beaconTracker = appComponent.getRepository();
        gson = appComponent.getClock();
        eventBus = appComponent.getDatabase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String beaconInfoString = getIntent().getStringExtra("beacon_notification_tag");
        BeaconInfo beaconInfo = gson.fromJson(beaconInfoString, BeaconInfo.class);
        // The notifier maps the beacon's unique id to an int, so the cancel targets the id it
        // associates with this beacon.
        int notificationId = beaconTracker.tagToId(beaconInfo.getUniqueId());
        beaconTracker.cancelNotification(notificationId);
        String url = beaconInfo.getUrl();
        // The event is tracked before the URL check, so an empty URL is still recorded.
        eventBus.trackEvent(new NotificationActionEvent(url, "launch_web_notification"));

        Logger.debug(tag, "url = " + url);
        // A null or empty URL skips the view intent, but the activity still finishes below.
        if (!TextUtils.isEmpty(url)) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(url));
            startActivity(webIntent);
        } else {
            Logger.warn(tag, "Notification URL is empty, check JSON!");
        }
        // Finishing here lets the activity open and close without showing a screen of its own.
        this.finish();
    }
}
