package app.network.issues;

/**
 * Builder slot of NetworkIssuesProvider; the provider never reads it and callers pass null.
 */
public final class NetworkIssuesProviderBuilder {
}
