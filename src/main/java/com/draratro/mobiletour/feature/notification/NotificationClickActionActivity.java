/*
 * Reads a ClickActionNotification back from the JSON in extra "notification_extra_info" using the
 * injected Gson, and gives that copy to the injected NotificationPublisher to mark it read. The
 * first click action is serialized again with the same Gson and sent in a new intent, with the
 * notification id, to the routing screen. Missing or broken JSON skips both steps, but the screen
 * still closes.
 */
package com.draratro.mobiletour.feature.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.notification.click.NotificationPublisher;
import ads.bridge.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;
import com.draratro.mobiletour.feature.notification.type.ClickActionNotification;

import java.util.ArrayList;

/**
 * Screenless target of a tapped push/geofence notification: reports the notification read, routes
 * its first click action through {@link ClickActionRoutingActivity}, and finishes.
 */
public class NotificationClickActionActivity extends CustomDaggerAppCompatActivity<AppComponent> {

    public static final String TAG = NotificationClickActionActivity.class.getSimpleName();

    public NotificationPublisher notificationPublisher;
    public Gson gson;

    @Override
    public AppComponent useComponent() {
        return ((MainApplication) getApplication()).getAppComponent();
    }

    @Override
    public void injectComponent(AppComponent component) {
        AppComponentImpl componentImpl = (AppComponentImpl) component;
        notificationPublisher = componentImpl.getReporter();
        gson = componentImpl.getClock();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String json = getIntent().getStringExtra("notification_extra_info");
        ClickActionNotification notification = null;
        // An empty or absent extra leaves notification null; broken JSON is logged and likewise
        // leaves it null.
        if (!TextUtils.isEmpty(json)) {
            try {
                notification = gson.fromJson(json, ClickActionNotification.class);
            } catch (JsonParseException e) {
                Logger.error(TAG, "Notification could not be read: " + json);
            }
        }
        if (notification != null) {
            notificationPublisher.markAsRead(notification);
            ArrayList<ClickActionInfo> clickActions = notification.getClickActions();
            // getClickActions gives an empty list in place of null, so this check is enough. Any
            // actions after the first are dropped.
            if (!clickActions.isEmpty()) {
                Intent intent = new Intent(this, ClickActionRoutingActivity.class);
                // The routing screen parses a JSON string, so the ClickActionInfo goes back to
                // text rather than being put in as an object.
                intent.putExtra("click_action_data_key", gson.toJson(clickActions.get(0)));
                intent.putExtra("from_notification_key", true);
                // Passes the tapped notification's id on, or 0 when the tapping intent carried
                // none.
                intent.putExtra("notification_id", getIntent().getIntExtra("notification_id", 0));
                startActivity(intent);
            }
        }
        finish();
    }
}
