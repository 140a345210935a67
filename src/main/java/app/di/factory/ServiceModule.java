/*
 * Provides the Gson, the resource-backed JsonParser, the bundled config, the drawer builder,
 * restart handling and the AuthClient, and every method constructs a new object per call.
 * provideConfig does the most work. It reads a raw JSON resource, replaces placeholder tokens with
 * localized URL strings, and wraps the text in a RemoteRefs together with the app JsonParser and a
 * new Gson JsonParser. provideCoordinator builds a ConfigRepository, and provideActionHandler
 * wraps a Restartable in an ActivityRestarter.
 */
package app.di.factory;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.config.AuthClient;
import app.config.ConfigRepository;
import app.config.RemoteRefs;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.data.query.LocalizedPath;
import app.data.query.PathRefs;
import app.tour.client.CohortHandler;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.util.JsonParser;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.psatour.R;
import com.google.gson.Gson;

public class ServiceModule {

    public Gson provideBaseSession() {
        return new Gson();
    }

    public JsonParser provideResourceLoader(MainApplication mainApplication, Gson appStorage) {
        return new app.util.JsonParser(mainApplication.getResources(), appStorage);
    }

    public Restartable provideCoordinator(RemoteRefs remoteRefs, PathRefs userTracking, ClickActionFactory client, Gson appStorage, ActiveFeatureMatcher stringSource, LocalizedPath signInState, RxBus rxBus, EventTracker eventTracker, CohortHandler manager) {
        // ConfigRepository takes the EventTracker fourth, before the Gson, though this method
        // receives it eighth. Keep this mapping in step when either signature changes.
        return new ConfigRepository(remoteRefs, userTracking, client, eventTracker, appStorage, stringSource, signInState, rxBus, manager);
    }

    // Loads the bundled app config and fills its link placeholders with the localized URLs.
    public RemoteRefs provideConfig(app.util.JsonParser jsonParser) {
        // contains is called on the result right away, so this needs readRawResource to return
        // text for the bundled resource.
        String json = jsonParser.readRawResource(R.raw.local_app_json);
        // Each token is replaced only if present, and replace swaps every occurrence; for example,
        // a config with two %TOS links gets the terms URL in both. MainApplication.instance must
        // already be set when this runs.
        if (json.contains("%TOS")) {
            String tos = MainApplication.instance.getString(R.string.terms_of_service_url);
            json = json.replace("%TOS", tos);
        }

        if (json.contains("%PP")) {
            String pp = MainApplication.instance.getString(R.string.privacy_policy_url);
            json = json.replace("%PP", pp);
        }

        if (json.contains("%EULA")) {
            String eula = MainApplication.instance.getString(R.string.eula_Url);
            json = json.replace("%EULA", eula);
        }

        if (json.contains("%CADP")) {
            String cadp = MainApplication.instance.getString(R.string.ca_privacy_policy_url);
            json = json.replace("%CADP", cadp);
        }

        if (json.contains("%DNSP")) {
            String dnsp = MainApplication.instance.getString(R.string.do_not_sell_info_url);
            json = json.replace("%DNSP", dnsp);
        }

        return provideTourResponse(jsonParser, json);
    }

    private RemoteRefs provideTourResponse(app.util.JsonParser jsonParser, String raw) {
        // Each RemoteRefs gets its own new Gson JsonParser rather than a shared one.
        return new RemoteRefs(jsonParser, new com.google.gson.JsonParser(), raw);
    }

    public DrawerItemsBuilder provideSyncController(ClickActionFactory client, EventTracker eventTracker, MediaUriResolver gateway,
                                                    ActiveFeatureMatcher stringSource, MainApplication application) {
        return new DrawerItemsBuilder(client, eventTracker, gateway, stringSource, application);
    }

    public ActivityRestarter provideActionHandler(Restartable coordinator, EventTracker eventTracker) {
        return new ActivityRestarter(coordinator, eventTracker);
    }

    public AuthClient provideRequestRouter(MainApplication application, okhttp3.OkHttpClient client, Gson session) {
        return new AuthClient(application, client, session);
    }

}
