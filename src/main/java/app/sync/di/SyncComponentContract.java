package app.sync.di;

/**
 * Marker type of the components that sync and contact screens get from their providers.
 */
public interface SyncComponentContract {
}
