/*
 * Drawer-level DrawerComponent that keeps the app component and activity holder it is given. It
 * also builds a provider of NetworkIssuesHandler by passing a NetworkIssuesModule to
 * MessageBuilder.create. The two references are final and set once in the constructor; only the
 * provider field can be reassigned later.
 */
package app.drawer.di;

import app.activity.holder.ActivityHolder;
import app.camera.engine.AppComponent;
import app.network.factory.NetworkIssuesModule;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import javax.inject.Provider;

public final class NetworkDrawerComponent implements DrawerComponent {

    public final AppComponent mainAppComponent;
    public final ActivityHolder networkClient;

    public Provider<NetworkIssuesHandler> networkIssuesProvider;

    public NetworkDrawerComponent(
            NetworkIssuesModule networkIssuesModule,
            ActivityHolder networkClientIn,
            AppComponent appComponent,
            final Builder builder) {


        this.mainAppComponent = appComponent;

        this.networkClient = networkClientIn;

        this.networkIssuesProvider =
                app.util.MessageBuilder.create(networkIssuesModule);
    }

}
