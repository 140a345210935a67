/*
 * Empty marker type, implemented by ComponentWrapper, for holding a dependency component.
 */
package app.entry.listeners.component;

public interface ComponentContract{
}
