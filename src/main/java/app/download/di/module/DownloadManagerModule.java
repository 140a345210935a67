package app.download.di.module;

import com.draratro.mobiletour.feature.download.DownloadManagerActivity;

/**
 * Provides the download manager activity to its dependencies.
 */
public class DownloadManagerModule {
	/**
	 * Activity handed to the status view handler the factory builds.
	 */
	public DownloadManagerActivity activity;

	public DownloadManagerModule(DownloadManagerActivity activity) {
		this.activity = activity;
	}
}
