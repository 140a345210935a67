/*
 * Empty marker type, implemented by DelegatingComponent.
 */
package app.di.wiring;

public interface ComponentListener {
}
