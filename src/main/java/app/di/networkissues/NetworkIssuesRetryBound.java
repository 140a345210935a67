/*
 * Empty interface implemented by NetworkIssuesRetryBinder; it declares no members.
 */
package app.di.networkissues;

public interface NetworkIssuesRetryBound {

}
