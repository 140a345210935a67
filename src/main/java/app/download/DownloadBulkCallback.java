/*
 * Callback that receives a DownloadBulkTask once that task is ready.
 */
package app.download;

import com.draratro.mobiletour.feature.download.DownloadBulkTask;

public interface DownloadBulkCallback {
	void onBulkTaskReady(DownloadBulkTask task);
}
