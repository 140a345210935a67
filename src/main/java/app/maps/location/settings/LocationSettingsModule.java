/*
 * Marker interface with no members, implemented by LocationSettingsProvider.
 */
package app.maps.location.settings;

public interface LocationSettingsModule {
}
