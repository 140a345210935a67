package app.download;

/**
 * Marker type with no methods.
 */
public interface DownloadBulkListener {
}
