package app.maps.location.settings;

/**
 * The builder argument of LocationSettingsProvider's constructor; the constructor never reads it (callers pass null).
 */
public final class LocationSettingsProviderBuilder {
}
