/*
 * Runs bulk downloads as queued background work. Each intent carries a DownloadBulkTask, its int
 * id and a ResultReceiver. Files are fetched one by one into the app's private storage, and files
 * already stored are skipped. Every progress update sends the running byte total, in megabytes,
 * and the current file number to the receiver, keyed by the task id. On an IO error, the partial
 * file is deleted and ERROR progress is sent. On success, a notification is shown if any file was
 * newly fetched, a final progress is sent and the stored task is marked done. currentFileName is
 * shared with onStopCurrentWork, so a stopped job removes its half-written file.
 */
package com.draratro.mobiletour.feature.download;

import com.crashlytics.android.Crashlytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import app.download.di.DownloadBound;
import app.download.di.DownloadSessionBinder;
import app.notification.click.NotificationPublisher;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.analytics.AppStateHelper;
import app.util.FileUtils;

import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARNotificationDetailInfo;
import com.draratro.mobiletour.dagger.base.CustomDaggerJobIntentService;

import dagger.internal.Preconditions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class DownloadIntentService extends CustomDaggerJobIntentService<DownloadBound> {

    public static final String TAG = DownloadIntentService.class.getSimpleName();
    public NotificationPublisher downloadComponent;
    /**
     * Name of the file currently being processed, or null when no file is in progress.
     */
    public String currentFileName;

    @Override
    public DownloadBound useComponent() {
        AppComponent sourceComponent = getAppComponent();
        if (sourceComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(sourceComponent, AppComponent.class);
        DownloadBound downloadBound = new DownloadSessionBinder(sourceComponent, null);
        return downloadBound;
    }

    @Override
    public void injectComponent(DownloadBound component) {
        DownloadSessionBinder componentImpl = (DownloadSessionBinder) component;
        NotificationPublisher notificationPublisher = ((AppComponentImpl) componentImpl.eventBus).getReporter();
        Preconditions.checkNotNull(notificationPublisher, "Cannot return null from a non-@Nullable component method");
        this.downloadComponent = notificationPublisher;
        // The clock is only checked for null here; it is not stored.
        Preconditions.checkNotNull(((AppComponentImpl) componentImpl.eventBus).getClock(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * Downloads every file of the bulk task that is not stored yet and reports the progress
     * to the result receiver passed in the intent.
     */
    @Override
    public void onHandleWork(Intent intent) {
        Logger.debug(TAG, "DownloadIntentService onHandleWork", new Object[0]);
        // These extra keys must match the ones the enqueuer uses. Without a bulk_task extra, the
        // getUrls call below throws.
        final ResultReceiver resultReceiver = intent.getParcelableExtra("broadcast_receiver_key");
        final DownloadBulkTask downloadBulkTask = (DownloadBulkTask) intent.getSerializableExtra("bulk_task");
        // Falls back to NOT_SET when the intent has no id.
        final int bulkTaskId = intent.getIntExtra("bulk_task_id", DownloadBulkTask.NOT_SET);
        final Map<String, String> urls = downloadBulkTask.getUrls();
        final ARNotificationDetailInfo notificationInfo = downloadBulkTask.getNotificationInfo();
        boolean needNotification = false;
        // Counts bytes across every file in the bulk, not per file. For example, files of 2048 and
        // 1024 bytes end at 3072.
        float totalProgress = 0F;
        int currentFileNumber = 0;

        try {
            for (final Map.Entry<String, String> entry : urls.entrySet()) {
                currentFileNumber++;
                currentFileName = entry.getKey();

                // Files already in storage are not downloaded again, but their size still counts
                // toward the progress.
                if (!FileUtils.existsInAppStorage(this, currentFileName)) {
                    final String fullPathFile = entry.getValue();
                    final URL url = new URL(fullPathFile);

                    final URLConnection connection = url.openConnection();
                    connection.connect();
                    InputStream inputStream = new BufferedInputStream(connection.getInputStream());

                    // MODE_PRIVATE overwrites any existing file with this name.
                    OutputStream outputStream = openFileOutput(currentFileName, MODE_PRIVATE);

                    // Reads may return fewer than 1024 bytes. Progress is sent after every read,
                    // so a 1 MB file produces about a thousand updates.
                    byte data[] = new byte[1024];
                    int count;

                    while ((count = inputStream.read(data)) != -1) {
                        totalProgress += (float) count;

                        Bundle bundle = new Bundle();
                        bundle.putFloat("progress_key", FileUtils.bytesToMegabytes(totalProgress));
                        bundle.putInt("file_number_key", currentFileNumber);

                        resultReceiver.send(bulkTaskId, bundle);

                        outputStream.write(data, 0, count);
                    }

                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    // Set only when at least one file was actually downloaded in this run.
                    needNotification = true;
                } else {
                    // A stored file adds its on-disk size to the total, and one update is sent for
                    // it.
                    totalProgress += (float) new File(FileUtils.findInAppStorage(this, currentFileName)).length();

                    Bundle bundle = new Bundle();
                    bundle.putFloat("progress_key", FileUtils.bytesToMegabytes(totalProgress));
                    bundle.putInt("file_number_key", currentFileNumber);

                    resultReceiver.send(bulkTaskId, bundle);
                }
            }
        } catch (IOException e) {
            Logger.error(TAG, "IO Exception! Error: " + e.getMessage(), new Object[0]);
            Crashlytics.setString("File downloading", currentFileName);
            Crashlytics.logException(e);

            // Removing the partial file stops a later run from treating it as already downloaded.
            FileUtils.deleteFromAppStorage(this, currentFileName);

            Bundle bundle = new Bundle();
            // The ERROR value (-2) in place of a progress marks the failure; no file number is
            // sent with it.
            bundle.putFloat("progress_key", (float) DownloadBulkTask.ERROR);
            resultReceiver.send(bulkTaskId, bundle);

            currentFileName = null;

            // Returning here skips the notification and the DONE status update.
            return;
        }

        currentFileName = null;

        // notify the user when at least one file was newly downloaded
        if (needNotification) {
            downloadComponent.showNotification(notificationInfo);
        }

        final Bundle bundle = new Bundle();
        // The final progress is the task's totalFileSize, not the byte total counted above.
        bundle.putFloat("progress_key", downloadBulkTask.getTotalFileSize());
        bundle.putInt("file_number_key", currentFileNumber);

        resultReceiver.send(bulkTaskId, bundle);

        // The stored task is looked up by id, updated to DONE with its full progress and file
        // count, and the map is written back. With NOT_SET or an unknown id, nothing is updated.
        final Map<Integer, DownloadBulkTask> downloadTasks = AppStateHelper.getDownloadTasks();
        final DownloadBulkTask task = downloadTasks.get(bulkTaskId);

        if (null != task) {
            task.setDownloadStatus(DownloadBulkTask.DownloadStatus.DONE);
            task.setProgress(task.getTotalFileSize());
            task.setFileCount(currentFileNumber);

            downloadTasks.put(bulkTaskId, task);
            AppStateHelper.setDownloadTasks(downloadTasks);
        }
    }

    /**
     * Deletes the file that is being downloaded when the work is stopped.
     *
     * @return true, so that the work is rescheduled
     */
    @Override
    public boolean onStopCurrentWork() {
        super.onStopCurrentWork();
        Logger.debug(TAG, "onStopCurrentWork Called!", new Object[0]);

        // Removes the file that was being written when the work stopped.
        if (null != currentFileName) {
            FileUtils.deleteFromAppStorage(this, currentFileName);
        }

        // see documentation on method super.onStopCurrentWork()
        return true;
    }

    public static void startDownload(final Context context, Intent intent) {
        // JobIntentService requires one job id per service class, so every download shares the id
        // 1000 and the requests are handled one after another.
        enqueueWork(context, DownloadIntentService.class, 1000, intent);
    }
}
