/*
 * Empty marker interface with no members; ProviderImpl is its implementation.
 */
package app.dependency.binding;

public interface Provider {
}
