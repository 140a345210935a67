package app.download.ui;

import android.content.DialogInterface;
import android.view.View;

import com.draratro.mobiletour.feature.download.ui.DownloadStatusViewHandler;

/**
 * Dismisses the dialog and clears the download status.
 */
public class ClearStatusClickListener implements DialogInterface.OnClickListener {

	public final DownloadStatusViewHandler handler;

	public ClearStatusClickListener(DownloadStatusViewHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing first also fires any dismiss listener before the status is cleared.
		dialog.dismiss();
		//reset the task
		handler.task = null;
		//clear the status bar
		handler.container.removeAllViews();
		// GONE keeps the empty container from taking layout space.
		handler.container.setVisibility(View.GONE);
	}
}
