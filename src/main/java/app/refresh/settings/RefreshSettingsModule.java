/*
 * Marker interface with no members, implemented by RefreshSettingsProvider.
 */
package app.refresh.settings;

public interface RefreshSettingsModule {
}
