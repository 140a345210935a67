package com.draratro.mobiletour.feature.notification;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.config.ConfigRepository;
import app.drawer.items.ActiveFeatureMatcher;
import app.notification.click.ClickActionRunnable;
import app.remoteconfig.listener.Restartable;
import app.screen.ClickActionFactory;
import ads.bridge.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;

/**
 * Screenless: runs the click action given as JSON in extra "click_action_data_key" (from a
 * notification, a dialog or a geofence exit) and finishes. Extra "from_notification_key" is handed
 * on to the action. When it is the app's only screen, home is opened first, under the target.
 */
public class ClickActionRoutingActivity extends CustomDaggerAppCompatActivity<AppComponent> {

    public static final String TAG = ClickActionRoutingActivity.class.getSimpleName();

    public ClickActionFactory clickActionFactory;
    /** The drawer's open feature, cleared so the routed screen opens even if it is the open one. */
    public ActiveFeatureMatcher sessionStore;
    public Restartable cmsCommunicator;
    public Gson gson;

    @Override
    public AppComponent useComponent() {
        return ((MainApplication) getApplication()).getAppComponent();
    }

    @Override
    public void injectComponent(AppComponent component) {
        // Each getter is paired with its field by the type it returns; getClock supplies the Gson.
        AppComponentImpl componentImpl = (AppComponentImpl) component;
        clickActionFactory = componentImpl.getSettings();
        sessionStore = componentImpl.getMediaState();
        cmsCommunicator = componentImpl.getSession();
        gson = componentImpl.getClock();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String json = getIntent().getStringExtra("click_action_data_key");
        boolean fromNotification = getIntent().getBooleanExtra("from_notification_key", false);
        ClickActionInfo clickAction = null;
        // A missing, empty or unreadable extra leaves clickAction null.
        if (!TextUtils.isEmpty(json)) {
            try {
                clickAction = gson.fromJson(json, ClickActionInfo.class);
            } catch (JsonParseException e) {
                Logger.error(TAG, "Click action could not be read: " + json);
            }
        }
        // Nothing to run: the screen finishes without routing.
        if (clickAction == null) {
            finish();
            return;
        }

        int delay = 0;
        // Only this screen is open: home goes underneath, with time to start before the target.
        if (((MainApplication) getApplication()).getActivityCount() <= 1) {
            ((ConfigRepository) cmsCommunicator).openHomeScreen(this);
            delay = 225;
        }
        // Posted even when delay is 0, so the action always runs after onCreate has returned.
        new Handler(getMainLooper()).postDelayed(new ClickActionRunnable(this, clickAction, fromNotification), delay);
    }
}
