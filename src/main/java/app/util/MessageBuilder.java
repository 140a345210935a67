package app.util;

import com.draratro.mobiletour.common.network.NetworkIssuesHandler;

import app.network.factory.NetworkIssuesHandlerFactory;
import app.network.factory.NetworkIssuesModule;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * What the components build inline: the network-issues overlay provider of a screen, and a
 * message with a suffix.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    /** One NetworkIssuesHandler per screen, made on first use. */
    public static Provider<NetworkIssuesHandler> create(NetworkIssuesModule module) {
        return DoubleCheck.provider(new NetworkIssuesHandlerFactory(module));
    }

    public static StringBuilder createWithSuffix(String message, String suffix) {
        return new StringBuilder(message).append(suffix);
    }
}
