/*
 * Builds three linked objects: a PostDataHelper from the application, a PostDataSender from the
 * application and that helper, and an ActionDispatcher from the sender plus a Restartable, a
 * CohortHandler and a Gson.
 */
package app.di.factory;

import app.postdata.sync.PostDataHelper;
import app.postdata.sync.PostDataSender;
import app.remoteconfig.listener.Restartable;
import app.sync.ActionDispatcher;
import app.tour.client.CohortHandler;

import com.draratro.mobiletour.application.MainApplication;
import com.google.gson.Gson;

public class LocationModule {
  public ActionDispatcher createLocationManager(PostDataSender provider, Restartable client,
      CohortHandler cohorts, Gson clock) {
    return new ActionDispatcher(provider, client, cohorts, clock);
  }

  public PostDataSender createLocationProvider(MainApplication application,
      PostDataHelper locationHelper) {
    return new PostDataSender(application, locationHelper);
  }

  public PostDataHelper createLocationClient(MainApplication application) {
    return new PostDataHelper(application);
  }
}
