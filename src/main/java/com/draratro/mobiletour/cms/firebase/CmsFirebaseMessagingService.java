/*
 * Receives Firebase push events and routes them into the app. onCreate pulls a
 * NotificationPublisher, an ActionDispatcher and a Gson instance from the application's
 * AppComponent and stores them in fields. The two callbacks rely on those fields. onNewToken hands
 * each refreshed token to the dispatcher. onMessageReceived turns a data message into a
 * FirebaseNotificationInfo and passes it to the publisher, unless the payload is empty or carries
 * a content_available key.
 */
package com.draratro.mobiletour.cms.firebase;

import ads.bridge.Logger;
import com.google.gson.Gson;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.notification.click.NotificationPublisher;
import app.sync.ActionDispatcher;
import app.util.Preconditions;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.feature.notification.type.FirebaseNotificationInfo;

import java.util.Map;

/**
 * Handles Firebase token refreshes and incoming messages.
 */
public class CmsFirebaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = CmsFirebaseMessagingService.class.getSimpleName();
    public NotificationPublisher pushSender;
    public ActionDispatcher tokenRepository;
    public Gson notificationSettings;

    @Override
    public void onCreate() {
        super.onCreate();

        // getApplication() must be a MainApplication, or this cast throws ClassCastException.
        AppComponent injector = ((MainApplication) getApplication()).getAppComponent();
        if (injector == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(injector, AppComponent.class);
        // The component is cast to AppComponentImpl, so any other AppComponent implementation
        // fails here.
        NotificationPublisher publisher = ((AppComponentImpl) injector).getReporter();
        Preconditions.checkNotNull(publisher, "Cannot return null from a non-@Nullable component method");
        pushSender = publisher;
        ActionDispatcher dispatcher = ((AppComponentImpl) injector).getNetworkSource();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        tokenRepository = dispatcher;
        Gson storage = ((AppComponentImpl) injector).getClock();
        Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
        notificationSettings = storage;
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Logger.debug(TAG, "Firebase Token Has Been Refreshed!");
        // The token is stored before refreshToken runs, so the refresh works with the new value.
        tokenRepository.pushToken = token;
        tokenRepository.refreshToken();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.debug(TAG, "Firebase: " + remoteMessage.getFrom());

        Map<String, String> data = remoteMessage.getData();

        // A message with a null or empty data map is dropped without a notification.
        if (data != null && !data.isEmpty()) {
            if (data.containsKey("content_available")) {
                Logger.debug(TAG, "onMessage: " + "content_available");
                // parseBoolean gives true only for "true" in any letter case, and false for
                // anything else, including null. Both branches only log, so no notification is
                // shown.
                if (Boolean.parseBoolean(data.get("content_available"))) {
                    Logger.debug(TAG, "content_available: " + "true");
                } else {
                    Logger.debug(TAG, "content_available: " + "false");
                }
            } else {
                Logger.debug(TAG, "onMessage: " + "sending notification");
                // The Gson instance from onCreate is passed along to build the notification info.
                FirebaseNotificationInfo messageInfo = new FirebaseNotificationInfo(remoteMessage, notificationSettings);
                Logger.debug(TAG, messageInfo.toString());
                pushSender.showNotification(messageInfo);
            }
        }
    }
}
