/*
 * Shows the stored bulk download tasks in a list, asks the user to confirm new ones, and keeps
 * each task's status and progress current while a download service runs. The activity holds a map
 * of tasks keyed by the hash code of each bulk id. It loads the map from AppStateHelper on create
 * and on each list reload, and saves it on pause and after most changes. A task passed in an
 * intent goes through a confirmation dialog, then a background thread sums its files' content
 * lengths before the service is started with the task, its hash and the shared DownloadReceiver.
 * Progress comes back through that receiver to onProgress only between onResume and onPause.
 */
package com.draratro.mobiletour.feature.download;

import com.crashlytics.android.Crashlytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import consent.util.NetworkUtils;
import ads.bridge.Logger;

import com.google.gson.Gson;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.feature.download.ui.DownloadBulkRecyclableModel;
import com.draratro.mobiletour.feature.download.ui.DownloadStatusViewHandler;
import com.draratro.psatour.R;
import app.analytics2.EventTracker;
import app.ui.actionbar.ActionBarController;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;
import app.analytics.AppStateHelper;
import app.analytics3.RxBus;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.cardlist.media.MediaViewFactory;
import app.download.DownloadBulkCallback;
import app.download.di.DownloadComponent;
import app.download.di.DownloadBinding;
import app.download.di.module.DownloadManagerModule;
import app.download.ui.DownloadBulkAdapter;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.permission.dialog.PermissionDialogFactory;
import app.util.FileUtils;
import app.util.Preconditions;
import app.util.MediaUriResolver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * <p>
 * Download manager that presents the downloaded bulk tasks.
 *
 */
public class DownloadManagerActivity extends PlatypusBaseAppCompatActivity<DownloadBinding> implements DownloadReceiver.ProgressListener {
    /**
     * Used as the Logger tag for this activity's debug and error messages.
     */
    public static final String tag = DownloadManagerActivity.class.getSimpleName();

    /**
     * Intent of the most recently started download service, or null if none was started. Each
     * startDownloadService call replaces it, and onDestroy stops the service with it.
     */
    public Intent serviceIntent;
    /**
     * Created once in onCreate on a Handler bound to the main thread's looper, so results reach
     * onProgress on the UI thread. The same instance is put into every service intent.
     */
    public DownloadReceiver receiver;
    /**
     * Its items are always DownloadBulkRecyclableModel instances, because onProgress and resetTask
     * cast every item to that type.
     */
    public DownloadBulkAdapter downloadAdapter;

    /**
     * These view fields are filled by DownloadManagerActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate; they are null before that.
     */
    public DrawerLayout drawerLayout;
    public RelativeLayout navContainer;
    public RecyclerView navListView;
    public CoordinatorLayout coordinatorLayout;
    public TextView emptyDownloadTextView;
    public RecyclerView downloadRecyclerList;
    public FrameLayout statusScreenContainer;

    /**
     * Tasks keyed by getBulkId().hashCode(), the same int sent to the service as bulk_task_id and
     * matched against the result code in onProgress. Two ids with equal hash codes share one
     * entry. The whole map is replaced by AppStateHelper.loadBulkTasks in onCreate and in
     * reloadDownloadList.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, DownloadBulkTask> bulkTasks = new HashMap<>();

    /**
     * Shows the single selected task. onCreate gives it a container and inflater before anything
     * can call showDownload, and its task field is updated by onProgress next to the list rows.
     */
    public DownloadStatusViewHandler statusViewHandler;

    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public ViewGroup getNavContainer() {
        return navContainer;
    }

    @Override
    public RecyclerView getNavListView() {
        return navListView;
    }

    /**
     * Injects the dependencies provided by the download component.
     */
    @Override
    public void injectComponent(DownloadBinding component) {
        // Casts the binding to DownloadComponent, then reads each base-class dependency from its
        // eventBus, cast to AppComponentImpl. Each value passes Preconditions.checkNotNull before
        // it is assigned to its field.
        DownloadComponent downloadComponent = (DownloadComponent) component;
        // Every dependency taken from the application component must not be null.
        ActiveFeatureMatcher featureTracker = ((AppComponentImpl) downloadComponent.eventBus).getMediaState();
        Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureTracker;
        // The network-issue handler and, at the end, the status view handler come from the
        // component's own providers through get(), not from the application component.
        networkIssuesHandler = downloadComponent.networkIssuesHandler.get();
        ClickActionFactory actionFactory = ((AppComponentImpl) downloadComponent.eventBus).getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        // The action bar controller is built directly from the activity held by the component's
        // settingsStore.
        actionBarUIManager = new ActionBarController(downloadComponent.settingsStore.activity);
        DrawerItemsBuilder itemFactory = ((AppComponentImpl) downloadComponent.eventBus).getEventBus();
        Preconditions.checkNotNull(itemFactory, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = itemFactory;
        MediaUriResolver retriever = ((AppComponentImpl) downloadComponent.eventBus).getStorage();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = retriever;
        ActivityRestarter changesHandler = ((AppComponentImpl) downloadComponent.eventBus).getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory dialogFactory = ((AppComponentImpl) downloadComponent.eventBus).getLogger();
        Preconditions.checkNotNull(dialogFactory, "Cannot return null from a non-@Nullable component method");
        permissionFactory = dialogFactory;
        ActionBinding barFactory = ((AppComponentImpl) downloadComponent.eventBus).getActionBinding();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = barFactory;
        MainApplication application = ((AppComponentImpl) downloadComponent.eventBus).getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        Restartable communicator = ((AppComponentImpl) downloadComponent.eventBus).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        CohortHandler cohortHandler = ((AppComponentImpl) downloadComponent.eventBus).getSessionStore();
        Preconditions.checkNotNull(cohortHandler, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohortHandler;
        MediaViewFactory detector = ((AppComponentImpl) downloadComponent.eventBus).getRetrofit();
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable component method");
        mediaDetector = detector;
        EventTracker appAnalytics = ((AppComponentImpl) downloadComponent.eventBus).getDatabase();
        Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
        analytics = appAnalytics;
        RxBus bus = ((AppComponentImpl) downloadComponent.eventBus).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson appGson = ((AppComponentImpl) downloadComponent.eventBus).getClock();
        Preconditions.checkNotNull(appGson, "Cannot return null from a non-@Nullable component method");
        gson = appGson;
        // Must be assigned here, because onCreate writes the status view's container and inflater
        // right after binding views.
        statusViewHandler = downloadComponent.statusViewHandler.get();
    }

    @Override
    public DownloadBinding useComponent() {
        // Builds the download component from the application component plus three modules that
        // each receive this activity. A missing application component throws NullPointerException
        // before any module is made.
        AppComponent applicationComponent = getApplicationComponent(AppComponent.class);
        if (applicationComponent == null) {
            throw new NullPointerException();
        }
        ActivityHolder activityHolder = new ActivityHolder(this);
        DownloadManagerModule downloadManagerModule = new DownloadManagerModule(this);
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        // Every module and the application component pass a builder check before the component is
        // constructed; the last constructor argument is null.
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(downloadManagerModule, DownloadManagerModule.class);
        Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
        return new DownloadComponent(networkIssuesModule, activityHolder, downloadManagerModule, applicationComponent, null);
    }

    /**
     * Perform initialization of all fields and start the LinearLayoutManager.
     * @param savedInstanceState If the activity is being re-initialized after
     *     previously being shut down then this Bundle contains the data it most
     *     recently supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_manager_activity);
        // Binding must follow setContentView so the required views exist; the status container and
        // list below depend on it.
        ButterKnife.bind(this);

        setUpActionBar();

        // The receiver must exist before handleIntent can start services that carry it, and before
        // onResume attaches the listener.
        receiver = new DownloadReceiver(new Handler());

        // handleIntent at the end of onCreate may call showDownload, which needs this container
        // and inflater already set.
        statusViewHandler.container = statusScreenContainer;
        statusViewHandler.inflater = getLayoutInflater();

        /**
         * Matches this activity with the refFeature
         */
        refFeatureName = "download_manager";

        cmsChangesHandler.clearFailure();
        handleActionBarCreation(new HeaderBarInfo(true, getString(R.string.download_manager_title)));

        // Registers a retry action that only logs, then hides the network-issue view at once, so
        // it starts hidden.
        networkIssuesHandler.show(coordinatorLayout, () ->
                Logger.debug(tag, "Retry called"));
        networkIssuesHandler.hide();

        // The adapter starts empty; onResume fills it through reloadDownloadList.
        downloadAdapter = new DownloadBulkAdapter(new ArrayList<>());

        LinearLayoutManager listLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        downloadRecyclerList.setLayoutManager(listLayoutManager);
        downloadRecyclerList.setAdapter(downloadAdapter);

        ((SimpleItemAnimator) Objects.requireNonNull(downloadRecyclerList.getItemAnimator())).setSupportsChangeAnimations(false);

        // The map is loaded before handleIntent so lookups by an experience id's hash see the
        // stored tasks.
        bulkTasks = AppStateHelper.loadBulkTasks();

        handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Without this check, an activity that never started a download would pass null to
        // stopService.
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Tasks are saved before the listener is detached, so the next reloadDownloadList reads
        // the latest in-memory state.
        AppStateHelper.saveBulkTasks(bulkTasks);

        // While paused, the receiver drops incoming results. The list is rebuilt from stored tasks
        // on resume instead.
        receiver.setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is rebuilt before the listener is attached, so the first progress result finds
        // rows for the current tasks.
        reloadDownloadList();

        receiver.setListener(DownloadManagerActivity.this);

    }

    /**
     * Updates the matching list items and the status view with the received progress.
     * @param bulkTaskId unique id that identifies an bulk task
     * @param resultData which holds the current file being downloaded and the progress value
     */
    @Override
    public void onProgress(int bulkTaskId, Bundle resultData) {

        // Updates every row whose task's bulk id hash equals the result code. Example with a total
        // size of 5.0: a progress of -2.0 sets ERROR, 2.5 sets DOWNLOADING, and 5.0 sets DONE. In
        // each case the progress and file number are stored and the row is redrawn.
        for (int i = 0; i < downloadAdapter.items.size(); i++) {

            DownloadBulkTask currentTask = ((DownloadBulkRecyclableModel) downloadAdapter.items.get(i)).getBulkTask();

            if (currentTask.getBulkId().hashCode() == bulkTaskId) {

                float currentProgress = resultData.getFloat("progress_key");
                int fileNumber = resultData.getInt("file_number_key");
                float totalFileSize = currentTask.getTotalFileSize();

                if (currentProgress == -2.0F) {
                    currentTask.setDownloadStatus(DownloadBulkTask.DownloadStatus.ERROR);
                } else {

                    if (currentProgress != totalFileSize && currentTask.getDownloadStatus() != DownloadBulkTask.DownloadStatus.DOWNLOADING) {
                        currentTask.setDownloadStatus(DownloadBulkTask.DownloadStatus.DOWNLOADING);
                    }

                    // DONE needs an exact float match with getTotalFileSize, which
                    // fetchTotalSizeThen stores in megabytes. Progress must use that same unit, or
                    // a finished task stays DOWNLOADING.
                    if (currentProgress == totalFileSize) {
                        currentTask.setDownloadStatus(DownloadBulkTask.DownloadStatus.DONE);
                    }
                }

                currentTask.setProgress(currentProgress);
                currentTask.setFileCount(fileNumber);

                downloadAdapter.notifyItemChanged(i);
            }
        }

        // The status view's task is checked and updated on its own with the same rules, then
        // redrawn through updateStatus. A task shown there but absent from the list still gets its
        // progress.
        if (statusViewHandler.task != null && statusViewHandler.task.getBulkId().hashCode() == bulkTaskId) {

            float currentProgress = resultData.getFloat("progress_key");
            int fileNumber = resultData.getInt("file_number_key");
            float totalFileSize = statusViewHandler.task.getTotalFileSize();

            if (currentProgress == -2.0F) {
                statusViewHandler.task.setDownloadStatus(DownloadBulkTask.DownloadStatus.ERROR);
            } else {

                if (currentProgress != totalFileSize && statusViewHandler.task.getDownloadStatus() != DownloadBulkTask.DownloadStatus.DOWNLOADING) {
                    statusViewHandler.task.setDownloadStatus(DownloadBulkTask.DownloadStatus.DOWNLOADING);
                }

                if (currentProgress == totalFileSize) {
                    statusViewHandler.task.setDownloadStatus(DownloadBulkTask.DownloadStatus.DONE);
                }
            }

            statusViewHandler.task.setProgress(currentProgress);
            statusViewHandler.task.setFileCount(fileNumber);

            statusViewHandler.updateStatus(statusViewHandler.task);
        }

    }

    /**
     * An intent with a bulk_task extra starts the confirmation flow. With no task and no
     * experience_id_key, the first DOWNLOADING or ERROR task found is shown, and HashMap iteration
     * order decides which when several qualify. With an id, the stored task under that id's hash
     * is shown. In both of these cases active downloads resume, except that an unknown id does
     * nothing at all.
     */
    public final void handleIntent(Intent intent) {

        String requestedTaskId = intent.getStringExtra("experience_id_key");
        DownloadBulkTask bulkTask = (DownloadBulkTask) intent.getSerializableExtra("bulk_task");

        if (bulkTask != null) {

            requestDownload(bulkTask);

        } else {

            // TextUtils.isEmpty is true for a null extra as well as an empty one.
            if (TextUtils.isEmpty(requestedTaskId)) {

                DownloadBulkTask active = null;
                for (DownloadBulkTask task : bulkTasks.values()) {
                    DownloadBulkTask.DownloadStatus status = task.getDownloadStatus();

                    if (status == DownloadBulkTask.DownloadStatus.DOWNLOADING
                            || status == DownloadBulkTask.DownloadStatus.ERROR) {
                        active = task;
                        break;
                    }
                }

                if (active != null) {
                    statusViewHandler.showDownload(active);
                }

                // Runs even when no task was shown, so queued or downloading tasks restart
                // whenever the screen opens without a specific request.
                resumeActiveDownloads();

            } else {
                // The id's String.hashCode is the key, the same one used when tasks are stored.
                int requestedTaskHash = requestedTaskId.hashCode();
                DownloadBulkTask requestedTask = bulkTasks.get(requestedTaskHash);

                if (requestedTask != null) {
                    statusViewHandler.showDownload(requestedTask);

                    resumeActiveDownloads();
                }
            }
        }
    }

    /**
     * Requests the download that was selected from the recycler view and shows an alertDialog
     * so that the user can accept, retry or decline it.
     * @param bulkTask the current bulk task that it's requested to start downloading.
     */
    public final void requestDownload(DownloadBulkTask bulkTask) {
        // Only NOT_STARTED tasks go on; any other status returns at once, with no dialog and no
        // change to the map.
        if (bulkTask.getDownloadStatus() != DownloadBulkTask.DownloadStatus.NOT_STARTED) return;

        // These defaults apply when the network is up and Wi-Fi is enabled: the Wi-Fi message and
        // an OK button.
        int alertMessage = R.string.wifi_download_alert_dialog_message;
        int okMessage = android.R.string.ok;

        int taskId = bulkTask.getBulkId().hashCode();
        // The task is stored and saved before the dialog appears, so it shows in the list even if
        // the user declines.
        bulkTasks.put(taskId, bulkTask);
        AppStateHelper.saveBulkTasks(bulkTasks);

        reloadDownloadList();

        boolean isOffline;

        // No network selects the no-network message and a Retry button. Otherwise the
        // message warns about cellular data when Wi-Fi is off.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            alertMessage = R.string.no_network_download_alert_dialog_message;
            okMessage = R.string.retry;
            isOffline = true;
        } else {
            // Get Wifi connection.
            final WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null WifiManager counts as Wi-Fi disabled, which selects the cellular warning.
            boolean isWifiEnabled = wifiMgr != null && wifiMgr.isWifiEnabled();
            if (!isWifiEnabled) {
                alertMessage = R.string.cellular_download_alert_dialog_message;
            }
            isOffline = false;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(bulkTask.getDisplayName());
        alertDialog.setMessage(alertMessage);
        alertDialog.setIcon(R.drawable.ic_launcher);
        // When offline the positive button retries the request instead of queueing it.
        final boolean retryOnConfirm = isOffline;
        // When online, confirming marks the task IN_QUEUE, merges it with any stored task of the
        // same hash, shows it, and measures its total size. The service starts only if measuring
        // did not set ERROR.
        alertDialog.setPositiveButton(okMessage, ((dialog, which) -> {

            DownloadBulkTask currentTask = bulkTask;

            if (!retryOnConfirm) {

                currentTask.setDownloadStatus(DownloadBulkTask.DownloadStatus.IN_QUEUE);

                int currentTaskHash = currentTask.getBulkId().hashCode();

                // When a task with this hash is stored, its URL map absorbs the new URLs and that
                // stored object replaces currentTask from here on.
                if (bulkTasks.containsKey(currentTaskHash)) {
                    currentTask = mergeTask(currentTaskHash, currentTask);
                }

                statusViewHandler.showDownload(currentTask);

                fetchTotalSizeThen(currentTaskHash, currentTask, queuedTask -> {

                        reloadDownloadList();

                        // ERROR here comes from a failed connection in fetchTotalSizeThen; the
                        // task is shown in the status view and no service starts.
                        if (queuedTask.getDownloadStatus() != DownloadBulkTask.DownloadStatus.ERROR) {
                            startDownloadService(queuedTask);
                        } else {
                            statusViewHandler.showDownload(queuedTask);
                        }

                });

            } else {
                // The task is still NOT_STARTED, so re-entering requestDownload repeats the
                // network check and opens a new dialog.
                requestDownload(currentTask);
            }

            dialog.dismiss();
        }));

        // Declining merges any stored task, which marks it IN_QUEUE, then sets it back to
        // NOT_STARTED. The task stays listed but idle, and its size is still measured before the
        // list reloads.
        alertDialog.setNegativeButton(android.R.string.no, ((dialog, which) -> {

            DownloadBulkTask currentTask = bulkTask;

            int currentTaskHash = currentTask.getBulkId().hashCode();

            if (bulkTasks.containsKey(currentTaskHash)) {
                currentTask = mergeTask(currentTaskHash, currentTask);
                currentTask.setDownloadStatus(DownloadBulkTask.DownloadStatus.NOT_STARTED);
            }

            fetchTotalSizeThen(currentTaskHash, currentTask, queuedTask -> reloadDownloadList());

            dialog.dismiss();
        }));
        // The dialog cannot be dismissed by back or outside taps, so one of the two buttons always
        // runs.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Opens one connection per URL on a new thread and adds up the content lengths. It converts
     * the sum with FileUtils.bytesToMegabytes and stores it on the task. Storing, saving and the
     * callback are posted to the UI thread, so callbacks may touch views.
     */
    public final void fetchTotalSizeThen(int bulkTaskId, DownloadBulkTask task, DownloadBulkCallback callback) {
        new Thread(() -> {

            Collection<String> urls = task.getUrls().values();

            // The sum starts at 0, so a successful total is the real sum. For
            // example, two files of 1000 bytes give 2000. A response with no length adds -1 for
            // that file.
            float downloadSize = 0;

            // Connect and get the content length.
            try {

                for (String url : urls) {
                    HttpURLConnection urlFileSize = (HttpURLConnection) new URL(url).openConnection();
                    urlFileSize.connect();
                    downloadSize += urlFileSize.getContentLength();
                    urlFileSize.disconnect();
                }

            } catch (IOException e) {
                Logger.error(tag, "There was an error trying to calculate Total File Size!" + e.getMessage());

                // Any IOException discards the partial sum, stores the conversion of -2.0 as the
                // size and marks the task ERROR. The callback still runs.
                downloadSize = -2.0F;
                task.setDownloadStatus(DownloadBulkTask.DownloadStatus.ERROR);

                Crashlytics.logException(e);
            }

            task.setTotalFileSize(FileUtils.bytesToMegabytes(downloadSize));

            runOnUiThread(() -> {
                // The task is stored under the given id, replacing any entry there, and saved
                // before the callback sees it.
                bulkTasks.put(bulkTaskId, task);
                AppStateHelper.saveBulkTasks(bulkTasks);
                callback.onBulkTaskReady(task);
            });
        }).start();
    }

    /**
     * Requires a stored task under taskHash; requireNonNull throws otherwise. New URLs overwrite
     * entries with equal keys: stored {a:u1, b:u2} plus new {b:u3, c:u4} gives {a:u1, b:u3, c:u4}.
     * The stored task is reset, marked IN_QUEUE and returned in place of newTask.
     */
    public final DownloadBulkTask mergeTask(int taskHash, DownloadBulkTask newTask) {

        DownloadBulkTask existingTask = bulkTasks.get(taskHash);
        Map<String, String> updatedBulkTaskUrls = newTask.getUrls();

        Map<String, String> existingUrls = Objects.requireNonNull(existingTask).getUrls();

        existingUrls.putAll(updatedBulkTaskUrls);
        existingTask.setUrls(existingUrls);

        resetTask(existingTask);
        existingTask.setDownloadStatus(DownloadBulkTask.DownloadStatus.IN_QUEUE);

        return existingTask;
    }

    /**
     * Looks up the stored task by the given task's hash and, if one exists, sets it to NOT_STARTED
     * with progress 0 and file count 0. Every row with the same hash then takes the passed-in
     * object and is redrawn. Nothing changes when no task is stored under that hash.
     */
    public void resetTask(DownloadBulkTask bulkTask) {
        int taskHash = bulkTask.getBulkId().hashCode();

        DownloadBulkTask task = this.bulkTasks.get(taskHash);
        if (task != null) {
            task.setDownloadStatus(DownloadBulkTask.DownloadStatus.NOT_STARTED);
            task.setProgress(0);
            task.setFileCount(0);

            this.bulkTasks.put(taskHash, task);

            for (int i = 0; i < downloadAdapter.items.size(); i++) {
                DownloadBulkRecyclableModel current = (DownloadBulkRecyclableModel) downloadAdapter.items.get(i);
                if (current.getBulkTask().getBulkId().hashCode() == bulkTask.getBulkId().hashCode()) {
                    current.bulkTask = bulkTask;
                    downloadAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Shows the task in the status view before starting its service, so early progress updates
     * have a view to land in.
     */
    public void startDownload(DownloadBulkTask task) {
        statusViewHandler.showDownload(task);
        startDownloadService(task);
    }

    /**
     * The service gets the task, its hash as bulk_task_id and the shared receiver. onProgress
     * matches incoming result codes against this same hash.
     */
    public void startDownloadService(DownloadBulkTask task) {
        String bulkId = task.getBulkId();

        // Each call overwrites serviceIntent, so onDestroy stops only through the latest intent.
        serviceIntent = new Intent(this, DownloadIntentService.class);
        serviceIntent.putExtra("bulk_task", task);
        serviceIntent.putExtra("bulk_task_id", bulkId.hashCode());
        serviceIntent.putExtra("broadcast_receiver_key", receiver);

        DownloadIntentService.startDownload(this, serviceIntent);
    }

    /**
     * After retrieving the bulk tasks (if any available), populate the adapter list
     * accordingly and notify. If no tasks available display an alternative TextView.
     */
    public final void reloadDownloadList() {
        // The list is emptied before reloading, so rows for tasks no longer stored disappear.
        downloadAdapter.items.clear();
        downloadAdapter.notifyDataSetChanged();

        // Any in-memory change to the map that was not saved is lost here, because the map is
        // replaced with the stored copy.
        bulkTasks = AppStateHelper.loadBulkTasks();

        Collection<DownloadBulkTask> remainingTasks = bulkTasks.values();
        if (remainingTasks.isEmpty()) {
            emptyDownloadTextView.setVisibility(View.VISIBLE);
        } else {
            emptyDownloadTextView.setVisibility(View.GONE);

            for (DownloadBulkTask task : remainingTasks) {
                // Each task is inserted at position 0, so rows appear in the reverse of the map's
                // iteration order.
                downloadAdapter.insertItem(0, new DownloadBulkRecyclableModel(this, task, clickActionFactory, analytics));
            }
        }
    }

    /**
     * Starts a service for each DOWNLOADING or IN_QUEUE task; tasks in ERROR or any other status
     * are skipped.
     */
    public final void resumeActiveDownloads() {
        for (DownloadBulkTask task : bulkTasks.values()) {
            DownloadBulkTask.DownloadStatus status = task.getDownloadStatus();
            if (status == DownloadBulkTask.DownloadStatus.DOWNLOADING
                    || status == DownloadBulkTask.DownloadStatus.IN_QUEUE) {
                startDownloadService(task);
            }
        }
    }

}
