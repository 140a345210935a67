/*
 * Renders one bulk download task as a RecyclerView row and turns taps on the row into actions for
 * that task. createViewHolder inflates the row and lets ButterKnife fill the holder's views.
 * bindViewHolder reads the task's name, size, status and file counts to set the texts and the
 * action icon. It then installs two click listeners that act on the status read during that bind.
 * Depending on that status they open the destination, ask the activity to start the download, or
 * delete the files and reset the task. A row shows a changed status only after it is bound again.
 */
package com.draratro.mobiletour.feature.download.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics.event.ButtonClickEvent;
import app.analytics2.EventTracker;
import app.clickaction.BaseClickAction;
import app.list.adapter.ListItem;
import app.screen.ClickActionFactory;
import app.util.FileUtils;
import ads.bridge.Logger;

import com.draratro.mobiletour.feature.download.DownloadBulkTask;
import com.draratro.mobiletour.feature.download.DownloadManagerActivity;
import com.draratro.psatour.R;

import java.util.Set;

public class DownloadBulkRecyclableModel implements ListItem {

	/**
	 * Full class name, while getLogTag below returns the simple name; the two tags differ in log
	 * output.
	 */
	private static final String TAG = DownloadBulkRecyclableModel.class.getName();

	public DownloadBulkTask bulkTask;

	public ClickActionFactory actionRouter;
	public DownloadManagerActivity activity;
	public EventTracker eventLogger;

	public DownloadBulkRecyclableModel(DownloadManagerActivity activity,
			DownloadBulkTask bulkTask,
			ClickActionFactory actionRouter,
			EventTracker eventLogger) {
		this.actionRouter = actionRouter;
		this.bulkTask = bulkTask;
		this.activity = activity;
		this.eventLogger = eventLogger;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.download_bulk_item, parent, false);
		return new DownloadBulkViewHolder(view);
	}

	public DownloadBulkTask getBulkTask() {
		return bulkTask;
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
		final DownloadBulkViewHolder holder = (DownloadBulkViewHolder) viewHolder;
		// The click action is built on every bind from the task's destination info, but only a tap
		// on the row in DONE uses it.
		final BaseClickAction clickAction = actionRouter.createAction(bulkTask.getDestinationClickAction());
		holder.title.setText(bulkTask.getDisplayName());
		final String fileSizeText;
		final float totalFileSize = bulkTask.getTotalFileSize();
		// A size of zero or less counts as not yet known. For example 0 shows the calculating
		// text, while 12.5 is passed as the format argument of total_file_size_text.
		if (totalFileSize <= 0) {
			fileSizeText = activity.getString(R.string.calculating_size_text);
		} else {
			fileSizeText = activity.getString(R.string.total_file_size_text, totalFileSize);
		}

		holder.fileSizeText.setText(fileSizeText);
		final DownloadBulkTask.DownloadStatus status = bulkTask.getDownloadStatus();
		// The count of finished files is compared with the number of tasks after the switch to
		// decide the final icon state.
		final int completeTasks = bulkTask.getFileCount();
		final int totalTasks = bulkTask.getNumberOfTasks();

		switch (status) {

			// DONE sets no enabled state here; the completion check below enables the icon when
			// the counts match.
			case DONE:
				holder.downloadStatus.setText(R.string.download_complete_text);
				holder.actionIcon.setImageResource(R.drawable.ic_delete_forever_black_24dp);
				break;
			case IN_QUEUE:
				holder.downloadStatus.setText(R.string.download_in_queue_text);
				holder.actionIcon.setImageResource(R.drawable.ic_delete_forever_black_24dp);
				holder.actionIcon.setEnabled(false);
				break;
			case NOT_STARTED:
				holder.downloadStatus.setText(R.string.download_not_started_text);
				holder.actionIcon.setImageResource(R.drawable.ic_file_download_black_24dp);
				holder.actionIcon.setEnabled(true);
				break;
			case DOWNLOADING:
				// Progress and total size fill the two format arguments of currently_downloading;
				// the same resource is used by DownloadStatusViewHandler.
				final String progress = holder.itemView.getResources().getString(R.string.currently_downloading,
						bulkTask.getProgress(),
						bulkTask.getTotalFileSize());
				holder.downloadStatus.setText(progress);
				holder.actionIcon.setImageResource(R.drawable.ic_delete_forever_black_24dp);
				holder.actionIcon.setEnabled(false);
				break;
			case ERROR:
				holder.downloadStatus.setText(R.string.download_error_message);
				holder.actionIcon.setImageResource(R.drawable.ic_file_download_black_24dp);
				holder.actionIcon.setEnabled(false);
				break;
			default:
				Logger.error(TAG, "This should never be reached!!");
				break;
		}

		// see if all files are finished, unless the download failed
		if (status != DownloadBulkTask.DownloadStatus.ERROR && completeTasks == totalTasks) {
			// This overrides the switch. For example, IN_QUEUE with 3 of 3 files counted ends up
			// with the delete icon enabled rather than disabled.
			holder.actionIcon.setImageResource(R.drawable.ic_delete_forever_black_24dp);
			holder.actionIcon.setEnabled(true);
		}

		// The status is captured when the row is bound, so a tap acts on that value even if the
		// task has moved on. Taps in IN_QUEUE or DOWNLOADING do nothing.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (status == DownloadBulkTask.DownloadStatus.DONE) {
					clickAction.onClick(v);
				} else if (status == DownloadBulkTask.DownloadStatus.ERROR || status == DownloadBulkTask.DownloadStatus.NOT_STARTED) {
					activity.startDownload(bulkTask);
				}
			}
		});

		// Only DONE deletes. An icon enabled by the count check in NOT_STARTED therefore starts a
		// download instead of deleting.
		holder.actionIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (status == DownloadBulkTask.DownloadStatus.DONE) {
					Logger.debug(getLogTag(), "Deleting: " + bulkTask.getBulkId());
					// The keys of the task's url map are passed as the storage paths to delete.
					// After that the task is reset through the activity and a click event carrying
					// the bulk id is tracked.
					deleteFiles(bulkTask.getUrls()
							.keySet());
					activity.resetTask(bulkTask);
					eventLogger.trackEvent(new ButtonClickEvent("download_delete_clicked_" + bulkTask.getBulkId()));
				} else if (status == DownloadBulkTask.DownloadStatus.ERROR
						|| status == DownloadBulkTask.DownloadStatus.NOT_STARTED) {
					activity.startDownload(bulkTask);
				}
			}
		});

	}

	public static String getLogTag() {
		return DownloadBulkRecyclableModel.class.getSimpleName();
	}

	/**
	 * Method to delete all component files that comprise a bulk download item from the application's storage.
	 * @param files <code>Set<String></code> a set of the file paths of the component files for the bulk item
	 */
	public final void deleteFiles(Set<String> files) {
		// A failed delete is only logged and the loop goes on to the next path, so an empty set
		// deletes nothing and a partial failure still resets the task.
		for (String destination : files) {
			if (!FileUtils.deleteFromAppStorage(activity, destination)) {
				Logger.warn(TAG, "File: " + destination + " was not deleted from app storage!");
			}
		}
	}

	@Override
	public int getViewType() {
		return 7;
	}

	@Override
	public void setEditMode(boolean isEditModeOn) {
		// nothing to do here.
	}

	/**
	 * The four public fields are filled through the matching _ViewBinding class when the
	 * constructor binds.
	 */
	public static class DownloadBulkViewHolder extends RecyclerView.ViewHolder {

		public TextView title;
		public TextView downloadStatus;
		public AppCompatTextView fileSizeText;
		public AppCompatImageButton actionIcon;

		public DownloadBulkViewHolder(View view) {
			super(view);
			// Binding has to happen here, because bindViewHolder reads these fields right after
			// the holder is created.
			ButterKnife.bind(this, view);
		}
	}

}
