/*
 * Empty marker interface with no members, implemented by NetworkIssuesHandlerProvider.
 */
package app.network.issues2;

public interface NetworkIssuesBinding {
}
