/*
 * Builds the notification objects: a NotificationPoster around the system NotificationManager, a
 * NotificationStyler from the application and a MediaUriResolver, and a NotificationPublisher that
 * takes both plus sending and dispatch dependencies.
 */
package app.di.factory;

import android.app.NotificationManager;
import android.content.Context;

import app.notification.click.NotificationPublisher;
import app.notification.click.NotificationStyler;
import app.notification.post.NotificationPoster;
import app.postdata.sync.PostDataSender;
import app.remoteconfig.listener.Restartable;
import app.sync.ActionDispatcher;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.application.MainApplication;
import com.google.gson.Gson;

public class NotificationModule {
    public NotificationPoster createNotificationHelper(MainApplication application) {
        // The cast relies on Context.NOTIFICATION_SERVICE mapping to
        // android.app.NotificationManager.
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        return new NotificationPoster(manager);
    }

    public NotificationStyler createNotificationChannel(MainApplication application, MediaUriResolver settings) {

        return new NotificationStyler(application, settings);
    }

    public NotificationPublisher createNotificationManager(MainApplication application, Gson clock, NotificationPoster helper, NotificationStyler channel, PostDataSender route, ActionDispatcher manager, Restartable client) {
        // The PostDataSender moves ahead of the poster and styler here, unlike the parameter
        // order.
        return new NotificationPublisher(application, clock, route, helper, channel, manager, client);
    }
}
