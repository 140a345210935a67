/*
 * Builds a new CohortHandler on each call from an AuthClient, a Gson instance and an RxBus.
 */
package app.di.factory;

import app.analytics3.RxBus;
import app.config.AuthClient;
import app.tour.client.CohortHandler;
import com.google.gson.Gson;

public class ClientModule {

    public CohortHandler provideManager(AuthClient authClient, Gson appStore, RxBus rxBus) {
        return new CohortHandler(authClient, appStore, rxBus);
    }

}
