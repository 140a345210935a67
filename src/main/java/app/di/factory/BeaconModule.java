/*
 * Builds the beacon objects that need an Android Context, injecting the context given at
 * construction as the first argument of both BeaconScanner and BeaconNotifier.
 */
package app.di.factory;

import android.content.Context;

import app.analytics2.EventTracker;
import app.beacon.BeaconNotifier;
import app.beacon.BeaconScanner;
import app.beacon.ClickActionNotifier;
import app.beacon.LastNotifyStore;
import app.notification.click.NotificationStyler;
import app.notification.post.NotificationPoster;
import app.remoteconfig.listener.Restartable;
import app.screen.ClickActionFactory;
import app.sync.ActionDispatcher;
import app.tour.client.AppStateHandler;
import com.google.gson.Gson;

public class BeaconModule {
  /**
   * Public and not final; BeaconCooldownFactory and BeaconFactoryWrapper read it directly on each
   * call, so reassigning it affects objects built afterwards.
   */
  public Context context;

  public BeaconModule(Context context) {
    this.context = context;
  }

  public BeaconScanner createBeaconManager(ActionDispatcher locationManager,
      Restartable remoteConfigClient, ClickActionNotifier beaconScanner,
      LastNotifyStore cooldownProvider, AppStateHandler beaconStore,
      ClickActionFactory beaconFactory, BeaconNotifier beaconNotifier) {
    return new BeaconScanner(context, locationManager, remoteConfigClient, beaconScanner,
        cooldownProvider, beaconStore, beaconFactory, beaconNotifier);
  }

  public BeaconNotifier createBeaconScanner(EventTracker tracker, Gson clock,
      NotificationPoster notificationHelper, NotificationStyler notificationHelperFactory) {
    // The constructor takes the NotificationStyler before the NotificationPoster, the reverse of
    // this method's parameter order.
    return new BeaconNotifier(context, tracker, clock, notificationHelperFactory,
        notificationHelper);
  }
}
