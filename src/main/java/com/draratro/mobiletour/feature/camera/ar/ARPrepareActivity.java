/*
 * Runs before the AR camera. It reads the feature key and experience id from the intent, loads the
 * feature through the config repository, and then checks which marker and video files are missing
 * from app storage. If any are missing it starts the download manager with a bulk task; otherwise
 * it launches the camera in AR mode with the feature and experience id. It finishes itself after
 * either launch and on every invalid or empty input.
 */
package com.draratro.mobiletour.feature.camera.ar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.camera.engine.AppComponent;
import app.camera.ui.CameraMode;
import app.mobile.core.feature.camera.injection.CameraActivityComponent;
import app.mobile.core.feature.camera.injection.CameraComponent;
import app.download.DownloadBulkListener;
import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.Restartable;
import app.camera.engine.AppComponentImpl;
import app.config.ConfigRepository;
import app.screen.ClickActionType;
import app.screen.ScreenType;
import app.util.FileUtils;
import app.util.Preconditions;

import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARExperienceInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARFeatureInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARMarkerInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARNotificationDetailInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARVideoInfo;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;
import com.draratro.mobiletour.feature.camera.CameraActivity;
import com.draratro.mobiletour.feature.download.DownloadBulkTask;
import com.draratro.mobiletour.feature.download.DownloadManagerActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ARPrepareActivity extends CustomDaggerAppCompatActivity<CameraComponent> implements DownloadBulkListener
{
    public static final String TAG = ARPrepareActivity.class.getSimpleName();

    /**
     * Provided by the application component's session; onCreate casts it to ConfigRepository to
     * load the feature.
     */
    public Restartable dataLoader;

    public String refFeatureKey;
    public String experienceId;

    @Override
    public CameraComponent useComponent()
    {
        // Throws if the application exposes no AppComponent.
        AppComponent applicationComponent = getApplicationComponent(AppComponent.class);
        if (applicationComponent == null)
        {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
        return new CameraActivityComponent(applicationComponent, null);
    }

    @Override
    public void injectComponent(CameraComponent component)
    {
        CameraActivityComponent cameraComponent = (CameraActivityComponent) component;

        // The cast relies on the app component being an AppComponentImpl.
        Restartable serviceLocator = ((AppComponentImpl) cameraComponent.appComponent).getSession();
        Preconditions.checkNotNull(serviceLocator, "Cannot return null from a non-@Nullable component method");
        this.dataLoader = serviceLocator;
    }

    /**
     * Describes an internal navigation to the AR camera screen that carries the experience id and
     * the feature key; it is packed into the DownloadBulkTask.
     */
    @Override
    public ClickActionInfo createClickAction()
    {
        ClickActionInfo clickAction = new ClickActionInfo();
        clickAction.setType(ClickActionType.INTERNAL_CHANGE.type);
        clickAction.setScreenType(ScreenType.AR_CAMERA_SCREEN.type);
        clickAction.setScreenParams("experienceId", experienceId);
        clickAction.setScreenParams("refFeature", refFeatureKey);

        return clickAction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        refFeatureKey = intent.getStringExtra("ref_feature_key");
        experienceId = intent.getStringExtra("experience_id");

        // Both extras must be non-empty, and TextUtils.isEmpty treats null as empty.
        if(!TextUtils.isEmpty(refFeatureKey) && !TextUtils.isEmpty(experienceId))
        {
            DataCallback dataCallback = new DataCallback()
            {
                @Override
                public void onDataReady(Object data)
                {
                    // The loaded data is cast to ARFeatureInfo; invalid data or a load error
                    // closes the activity.
                    ARFeatureInfo arFeatureInfo = (ARFeatureInfo) data;
                    if (arFeatureInfo.isValid())
                    {
                        ARPrepareActivity.this.startExperience(arFeatureInfo);
                    }
                    else
                    {
                        Logger.error(TAG, "Ar RefFeature Data was not valid!");
                        ARPrepareActivity.this.finish();
                    }
                }

                @Override
                public void onError()
                {
                    Logger.error(TAG, "Something went wrong with trying to get Reference Feature");
                    ARPrepareActivity.this.finish();
                }
            };

            ((ConfigRepository) dataLoader).loadFeature(refFeatureKey, ARFeatureInfo.class, dataCallback);
        }
        else
        {
            Logger.error(TAG, "RefFeature or Experience Id was empty!");
            finish();
        }
    }

    public final void startExperience(ARFeatureInfo arFeatureInfo)
    {
        // A missing or invalid experience for this id closes the activity.
        ARExperienceInfo arExperienceInfo = arFeatureInfo.getExperiences().get(experienceId);
        if (arExperienceInfo != null && arExperienceInfo.isValid())
        {
            ArrayList<String> videoKeys = arExperienceInfo.getVideoKeys();

            ARNotificationDetailInfo notification = arFeatureInfo.getNotification();
            String title = arExperienceInfo.getDisplayName();
            final DownloadBulkTask bulkTask = new DownloadBulkTask(experienceId, title, notification, createClickAction());

            ARMarkerInfo markerInfo = arFeatureInfo.getMarkerFile();
            String markerFileName = markerInfo.getFileName();
            // Only the presence of the marker XML file is checked; when it is absent, both the XML
            // and its .dat file are queued.
            if (!FileUtils.existsInAppStorage(this, markerFileName))
            {
                //add marker files to downloader task
                bulkTask.addItemToBulk(markerFileName, markerInfo.getXmlUrl());

                String datUrl = markerInfo.getDatUrl();
                // The .dat name comes from the text before the first dot: "markers.xml" gives
                // "markers.dat", "my.markers.xml" gives "my.dat", and a name without a dot such as
                // "markers" gives "markers.dat". A name made only of dots splits to an empty
                // array, which gives ".dat".
                String [] splitedMarkerFileName = markerFileName.split("\\.");
                String datFilename = (splitedMarkerFileName.length != 0) ? splitedMarkerFileName[0] : "";
                datFilename += ".dat";

                bulkTask.addItemToBulk(datFilename, datUrl);
            }

            if (videoKeys != null && !videoKeys.isEmpty())
            {
                HashMap<String, ARVideoInfo> videoData = arFeatureInfo.getVideoData();
                // Keys with no entry in videoData, or whose video is invalid, are skipped without
                // an error; only valid videos missing from storage are queued.
                for (String videoKey : videoKeys)
                {
                    ARVideoInfo videoInfo = videoData.get(videoKey);
                    if (videoInfo != null && videoInfo.isValid())
                    {
                        String filename = videoInfo.getFileName();
                        String videoUrl = videoInfo.getVideoUrl();

                        if (!FileUtils.existsInAppStorage(this, filename))
                        {
                            bulkTask.addItemToBulk(filename, videoUrl);
                        }
                    }
                }
            }
            else
            {
                // Nothing to play: close without starting the downloader or the camera.
                Logger.error(TAG, "Experience could not be found or there were no video Ids");
                finish();
                return;
            }

            // Any queued file sends the user to the download manager instead of the camera.
            if (bulkTask.hasATaskToDownload())
            {
                Intent downloadIntent = new Intent(this, DownloadManagerActivity.class);
                downloadIntent.putExtra("bulk_task", bulkTask);
                startActivity(downloadIntent);

                finish();
            }
            else
            {
                Intent launchIntent = new Intent(this, CameraActivity.class);
                // These extra keys are the ones ARCameraFragment reads from its arguments.
                launchIntent.putExtra("ar_ref_feature_key", arFeatureInfo);
                launchIntent.putExtra("ar_experience_id_key", experienceId);
                launchIntent.putExtra("feature_type_key", CameraMode.AR.type);
                startActivity(launchIntent);
                finish();
            }
        }
        else
        {
            Logger.error(TAG, "ArExperienceInfo was not valid or null!");
            finish();
        }
    }
}
