package app.map.layers;

/**
 * The builder argument of MapLayerProvider's constructor; the constructor never reads it (callers pass null).
 */
public final class MapLayerProviderBuilder {
}
