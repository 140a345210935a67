/*
 * Shows and refreshes a status panel for a single bulk download inside a container view. The
 * container and inflater are public fields that must be set before showDownload is called.
 * showDownload replaces the container's contents with a new status layout, binds the view fields
 * and wires the button to the task's destination action. It then calls updateStatus, which can be
 * called again on later changes to set the text, colour, progress bar and error dialog for the
 * current status. The two flags keep the progress bar from being restarted on each DOWNLOADING
 * update and the error dialog from being shown more than once.
 */
package com.draratro.mobiletour.feature.download.ui;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;

import app.screen.ClickActionFactory;
import app.clickaction.BaseClickAction;
import app.download.ui.ClearStatusClickListener;
import app.download.ui.RetryClickListener;
import app.download.ui.StatusDismissListener;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.feature.download.DownloadBulkTask;
import com.draratro.mobiletour.feature.download.DownloadManagerActivity;
import com.draratro.psatour.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class DownloadStatusViewHandler {

	/**
	 * Set to true after the error dialog is shown and not cleared anywhere in this class.
	 */
	public boolean alertShown = false;
	public AppCompatTextView experienceTitle;
	public AppCompatButton goToExperienceButton;
	public AppCompatTextView downloadStatusText;
	public SmoothProgressBar smoothProgressBar;
	public ViewGroup container;
	public LayoutInflater inflater;
	public Resources resources;
	public DownloadBulkTask task;
	public ClickActionFactory actionRouter;
	/**
	 * True once the bar has been started during DOWNLOADING; every other status sets it back to
	 * false.
	 */
	public boolean progressShown = false;
	public DownloadManagerActivity activity;

	/**
	 * Neither container nor inflater is set here, so they have to be assigned before showDownload.
	 */
	public DownloadStatusViewHandler(DownloadManagerActivity activity, ClickActionFactory actionRouter) {
		this.actionRouter = actionRouter;
		this.resources = activity.getResources();
		this.activity = activity;
	}

	public void showDownload(DownloadBulkTask downloadBulkTask) {
		this.task = downloadBulkTask;

		// Clearing the container first means repeated calls replace the panel instead of stacking
		// new layouts.
		container.removeAllViews();
		container.setVisibility(View.VISIBLE);

		View statusView = inflater.inflate(R.layout.download_bulk_status_screen, container, false);
		container.addView(statusView);
		// Binding fills the view fields from the new layout; updateStatus needs them, so it only
		// works after this step.
		ButterKnife.bind(this, statusView);
		final ClickActionInfo destinationClickAction = downloadBulkTask.getDestinationClickAction();
		// The action is created once for each showDownload, and the button listener keeps it.
		final BaseClickAction clickAction = actionRouter.createAction(destinationClickAction);

		goToExperienceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickAction.onClick(v);
			}
		});

		updateStatus(downloadBulkTask);

	}

	public final void updateStatus(DownloadBulkTask task) {
		// The dialog title below uses the task field set by showDownload, not this parameter.
		experienceTitle.setText(task.getDisplayName());
		switch (task.getDownloadStatus()) {
			case DONE:
				// The bar is stopped progressively but left visible.
				smoothProgressBar.progressiveStop();
				downloadStatusText.setText(R.string.single_download_complete_text);
				downloadStatusText.setTextColor(Color.BLACK);
				goToExperienceButton.setEnabled(true);
				smoothProgressBar.setVisibility(View.VISIBLE);
				// Resetting this flag lets the progress bar restart the next time the task enters
				// DOWNLOADING.
				progressShown = false;
				break;
			case IN_QUEUE:
				// An unknown size (zero or less) shows the calibrating text. For example, a size
				// of 0 gives calibrating and 40 gives in queue.
				if (task.getTotalFileSize() <= 0) {
					downloadStatusText.setText(R.string.calibrating_download_size_text);
				} else {
					downloadStatusText.setText(R.string.download_in_queue_text);
				}

				// IN_QUEUE and NOT_STARTED leave the progress bar and button state as they were.
				downloadStatusText.setTextColor(Color.BLACK);
				progressShown = false;
				break;
			case NOT_STARTED:
				downloadStatusText.setText(R.string.single_download_not_started_text);
				downloadStatusText.setTextColor(Color.BLACK);
				progressShown = false;
				break;
			case DOWNLOADING:
				final float progress = task.getProgress();
				// The bar is started only on the first DOWNLOADING update so repeated progress
				// updates do not restart it.
				if (!progressShown) {
					smoothProgressBar.progressiveStart();
					smoothProgressBar.setVisibility(View.VISIBLE);
					progressShown = true;
				}

				// Progress and total size fill the two format arguments of currently_downloading.
				final String progressText = resources.getString(R.string.currently_downloading,
						progress,
						task.getTotalFileSize());
				downloadStatusText.setText(progressText);
				downloadStatusText.setTextColor(Color.BLACK);
				break;
			case ERROR:
				smoothProgressBar.progressiveStop();
				downloadStatusText.setText(R.string.single_download_error_message);
				downloadStatusText.setTextColor(Color.RED);

				// show dialog error message
				if (!alertShown) {
					// Because the dialog is not cancelable, it closes only through the retry or
					// cancel button. Each listener receives this handler.
					new AlertDialog.Builder(container.getContext()).setIcon(R.drawable.ic_launcher)
							.setTitle(this.task.getDisplayName())
							.setMessage(R.string.single_download_error_message)
							.setPositiveButton(R.string.retry, new RetryClickListener(this))
							.setNegativeButton(android.R.string.cancel,
									new ClearStatusClickListener(this))
							.setOnDismissListener(new StatusDismissListener(this))
							.setCancelable(false)
							.show();

					alertShown = true;
				}

				progressShown = false;
				break;
			default:
				Logger.error(DownloadStatusViewHandler.class.getSimpleName(), "This should never be reached!!");
				break;
		}
	}
}
