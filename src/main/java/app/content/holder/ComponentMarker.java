/*
 * An empty marker interface, implemented here by ComponentHolder.
 */
package app.content.holder;

public interface ComponentMarker {
}
