package app.network.issues2;

/**
 * Module slot of NetworkIssuesHandlerProvider; the provider never reads it and callers pass null.
 */
public final class NetworkIssuesHandlerProviderModule {
}
