/*
 * Empty interface implemented by DownloadComponent; it declares no members.
 */
package app.download.di;

public interface DownloadBinding {

}
