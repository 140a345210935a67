/*
 * Marker interface with no members, implemented by NetworkIssuesProvider.
 */
package app.network.issues;

public interface IssuesModule {}
