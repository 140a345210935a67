/*
 * Marker interface with no members, implemented by MapLayerProvider.
 */
package app.map.layers;

public interface MapLayerModule {
}
