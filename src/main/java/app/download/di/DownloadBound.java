/*
 * Empty interface implemented by DownloadSessionBinder; it declares no members.
 */
package app.download.di;

public interface DownloadBound {

}
