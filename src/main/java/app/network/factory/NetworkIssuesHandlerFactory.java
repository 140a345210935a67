/*
 * A Dagger factory that, on every get call, creates a new NetworkIssuesHandler for the activity
 * held by a NetworkIssuesModule. It rejects a null result, as Dagger does for non-nullable
 * providers.
 */
package app.network.factory;

import android.app.Activity;

import app.util.Preconditions;
import dagger.internal.Factory;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

public final class NetworkIssuesHandlerFactory implements Factory<NetworkIssuesHandler> {
    public final NetworkIssuesModule module;

    public NetworkIssuesHandlerFactory(NetworkIssuesModule networkIssuesModule) {
        this.module = networkIssuesModule;
    }

    @Override
    public NetworkIssuesHandler get() {
        // The module's public field is read at each call, so a later reassignment affects handlers
        // built afterwards.
        Activity activity = this.module.activity;
        NetworkIssuesHandler handler = new NetworkIssuesHandler(activity);
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }

}
