package app.di.factory;

import app.analytics3.RxBus;
import app.config.AuthClient;
import app.tour.client.CohortHandler;

public class ClientModule {

    /**
     * The manager shares the session storage and bus with other consumers only if their providers
     * return the same instances.
     */
    public CohortHandler provideManager(AuthClient authClient, c.i.f.k_2 appStore, RxBus rxBus) {
        return new CohortHandler(authClient, appStore, rxBus);
    }

}
