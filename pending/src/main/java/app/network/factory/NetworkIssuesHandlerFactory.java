package app.network.factory;

import android.app.Activity;

import app.util.Preconditions;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

/**
 * Makes a new NetworkIssuesHandler for the module's activity on every get() call.
 */
public final class NetworkIssuesHandlerFactory implements g.d.b {
    public final NetworkIssuesModule module;

    public NetworkIssuesHandlerFactory(NetworkIssuesModule networkIssuesModule) {
        this.module = networkIssuesModule;
    }

    @Override
    public Object get() {
        Activity activity = this.module.activity;
        NetworkIssuesHandler handler = new NetworkIssuesHandler(activity);
        // Guards the non-null contract of the provider; a plain constructor result can never be
        // null.
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        return handler;
    }

}
