/*
 * Runs on any dismissal of the dialog and clears the handler's alertShown flag, marking that no
 * alert is showing.
 */
package app.download.ui;

import android.content.DialogInterface;

import com.draratro.mobiletour.feature.download.ui.DownloadStatusViewHandler;

public class StatusDismissListener implements DialogInterface.OnDismissListener {

	public final DownloadStatusViewHandler handler;

	public StatusDismissListener(DownloadStatusViewHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		handler.alertShown = false;
	}
}
