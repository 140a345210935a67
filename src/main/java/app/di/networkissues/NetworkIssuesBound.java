/*
 * Empty interface implemented by NetworkIssuesBinder; it declares no members.
 */
package app.di.networkissues;

public interface NetworkIssuesBound {

}
