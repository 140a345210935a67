/*
 * Dialog button listener that asks the activity to restart the download service for the handler's
 * current task, then dismisses the dialog.
 */
package app.download.ui;

import android.content.DialogInterface;

import com.draratro.mobiletour.feature.download.ui.DownloadStatusViewHandler;

public class RetryClickListener implements DialogInterface.OnClickListener {
	public final DownloadStatusViewHandler handler;

	public RetryClickListener(DownloadStatusViewHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DownloadStatusViewHandler handler = this.handler;
		// Uses whatever task the handler holds at click time.
		handler.activity.startDownloadService(handler.task);
		dialog.dismiss();
	}
}
