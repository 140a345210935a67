/*
 * Empty marker interface with no members; BindingImpl is its implementation.
 */
package app.dependency.binding;

public interface Binding {
}
