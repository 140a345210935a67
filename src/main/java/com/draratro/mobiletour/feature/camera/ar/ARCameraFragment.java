/*
 * Runs the AR camera screen. When the activity is created it reads the feature and experience from
 * the fragment arguments and builds one playback controller per marker, using only videos already
 * in app storage. It hands these controllers to the control handler and the session, or finishes
 * the activity if there are none. While resumed it listens on the RxBus for touch, flag and image
 * events. An image event saves a JPEG screenshot to the public Pictures directory, asking for
 * write-storage permission first when it is missing. The screenshot fields carry the image from
 * the event to the permission callback and are cleared after each save attempt.
 */
package com.draratro.mobiletour.feature.camera.ar;

import com.crashlytics.android.Crashlytics;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.ButtonClickEvent;
import app.analytics.event.StoragePermissionEvent;
import app.camera.ar.RecentPictureLoader;
import app.camera.ar.ScreenshotClickListener;
import app.camera.ar.playback.ArPlaybackController;
import app.camera.ar.playback.PlaybackMarker;
import app.mobile.core.feature.camera.ar.playback.VuforiaSession;
import app.mobile.core.feature.camera.injection.ActivityComponent;
import app.mobile.core.feature.camera.injection.CameraFragmentComponent;
import app.mobile.core.feature.camera.injection.module.CameraModule;
import app.cache.injection.BaseComponentFragment;
import app.analytics3.RxBus;
import app.analytics.event2.FlagEvent;
import app.analytics.event2.ImageEvent;
import app.analytics.event2.TouchEvent;
import app.util.FileUtils;
import app.util.Preconditions;

import ads.bridge.Logger;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARExperienceInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARFeatureInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARMarkerInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ARVideoInfo;
import com.draratro.mobiletour.feature.camera.ar.playback.ARFeatureException;
import com.draratro.mobiletour.feature.camera.ar.playback.VuforiaARControlHandler;
import com.draratro.psatour.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.functions.Action1;

public class ARCameraFragment extends BaseComponentFragment<Object> implements PlaybackMarker
{
    public static final String TAG = ARCameraFragment.class.getSimpleName();

    /**
     * Set in injectComponent and nulled in onDestroy, so the lifecycle callbacks rely on injection
     * having happened and on onDestroy coming last.
     */
    public VuforiaSession vuforiaSession;
    public VuforiaARControlHandler arControlHandler;

    @BindView(R.id.capture_screen_button) public FloatingActionButton captureScreenButton;
    @BindView(R.id.open_gl_container) public FrameLayout openGLContainer;
    @BindView(R.id.loading_indicator) public ProgressBar loadingView;
    @BindView(R.id.recent_picture) public AppCompatImageView recentPictureImageView;

    public EventTracker eventBus;
    public RxBus rxBus;

    /**
     * Pending screenshot, stored by the ImageEvent handler so that onRequestPermissionsResult can
     * still save it after the permission dialog returns.
     */
    public Bitmap screenshotBitmap;
    public String screenshotName;
    public String savedPictureName;
    /**
     * Ids of the videos enabled for the chosen experience, used to decide which video a marker
     * keeps when several videos name it.
     */
    public ArrayList<String> videoKeys;

    @Override
    public Object useComponent()
    {
        // Throws at once if the host activity exposes no ActivityComponent, because the fragment's
        // component cannot be built without it.
        ActivityComponent activityComponent = getActivityComponent(ActivityComponent.class);
        if (activityComponent == null)
        {
            throw new NullPointerException();
        }
        CameraModule cameraModule = new CameraModule(getActivity());
        Preconditions.checkBuilderRequirement(cameraModule, CameraModule.class);
        Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
        return new CameraFragmentComponent(cameraModule, activityComponent, null);
    }

    @Override
    public void injectComponent(Object component)
    {
        // The cast relies on useComponent having returned a CameraFragmentComponent.
        CameraFragmentComponent cameraFragmentComponent = (CameraFragmentComponent) component;
        this.arControlHandler = cameraFragmentComponent.arControlHandlerProvider.get();
        this.vuforiaSession = cameraFragmentComponent.vuforiaSessionProvider.get();

        EventTracker eventTracker = cameraFragmentComponent.activityComponent.provideEventTracker();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        this.eventBus = eventTracker;

        RxBus bus = cameraFragmentComponent.activityComponent.provideRxBus();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        this.rxBus = bus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.ar_camera_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        // Tapping the recent-picture thumbnail opens the device gallery through an ACTION_VIEW
        // intent on the external images content URI.
        recentPictureImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent galleryIntent = new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ARCameraFragment.this.startActivity(galleryIntent);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        final Activity activity = getActivity();

        Bundle bundle = getArguments();

        // Reads the same key strings that ARPrepareActivity puts on its CameraActivity launch
        // intent; a null or invalid feature ends the activity.
        ARFeatureInfo arRefFeatureInfo = (ARFeatureInfo) bundle.getSerializable("ar_ref_feature_key");
        if (arRefFeatureInfo != null && arRefFeatureInfo.isValid())
        {
            String experienceId = bundle.getString("ar_experience_id_key");

            ARExperienceInfo arExperienceInfo = arRefFeatureInfo.getExperiences().get(experienceId);
            videoKeys = arExperienceInfo.getVideoKeys();

            ARMarkerInfo markerInfo = arRefFeatureInfo.getMarkerFile();
            HashMap<String, ARVideoInfo> videoData = arRefFeatureInfo.getVideoData();

            final HashMap<String, ArPlaybackController> trackableControllers = new HashMap<>();

            // For each video already in app storage, every associated marker gets a controller.
            // The first video seen for a marker is kept even if it is not in videoKeys, and a
            // later video replaces it only if its id is in videoKeys. Example: marker M is listed
            // by video A (not in keys) and then by B (in keys), so M ends with B; if B comes
            // first, A is skipped. HashMap iteration order is unspecified, so which video comes
            // first is not fixed.
            for (Map.Entry<String, ARVideoInfo> entry : videoData.entrySet())
            {
                ARVideoInfo videoInfo = entry.getValue();
                String filename = videoInfo.getFileName();
                if (FileUtils.existsInAppStorage(getContext(), filename))
                {
                    for(String markerName : videoInfo.getAssociatedMarker())
                    {
                        if (trackableControllers.containsKey(markerName))
                        {
                            String videoId = entry.getKey();
                            if (videoKeys.contains(videoId))
                            {
                                trackableControllers.put(markerName, new ArPlaybackController(getContext(), rxBus, videoInfo));
                            }
                        }
                        else
                        {
                            trackableControllers.put(markerName, new ArPlaybackController(getContext(), rxBus, videoInfo));
                        }
                    }
                }
            }

            // An empty map means no usable local video, so the AR view is not set up and the
            // activity is closed.
            if (!trackableControllers.isEmpty())
            {
                // The handler is initialised before the session receives it.
                arControlHandler.init(openGLContainer, trackableControllers, this, loadingView, markerInfo);
                vuforiaSession.init(arControlHandler, activity);

                // The capture button gets its listener only when AR playback was set up.
                captureScreenButton.setOnClickListener(new ScreenshotClickListener(this));
            }
            else
            {
                Logger.error(TAG, "There were no Valid AR Videos!");
                activity.finish();
            }
        }
        else
        {
            Logger.error(TAG, "Ar Feature was Null or invalid!");
            activity.finish();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Subscribes the fragment itself first, then the typed handlers below; the single
        // unregister in onPause removes all of them.
        rxBus.register(this);

        rxBus.register(this, TouchEvent.class, new Action1() {
            @Override
            public void call(Object o)
            {
                TouchEvent event = (TouchEvent) o;
                arControlHandler.handleTouch(event.getMotionEvent());
            }
        });

        //On UI state change for markers
        rxBus.register(this, FlagEvent.class, new Action1() {
            @Override
            public void call(Object o)
            {
                FlagEvent playingEvent = (FlagEvent) o;
                // The flag toggles the capture button on the marker's playing state. show() and hide()
                // are the button's own methods.
                if (playingEvent.getFlag())
                {
                    captureScreenButton.show();
                }
                else
                {
                    captureScreenButton.hide();
                }
            }
        });

        // Saves at once when getRequiredPermissions returns nothing and records a click event with
        // the caption. Otherwise it requests the missing permissions with code 2, and the stored
        // name, bitmap and caption wait for onRequestPermissionsResult.
        rxBus.register(this, ImageEvent.class, new Action1() {
            @Override
            public void call(Object o)
            {
                ImageEvent imageEvent = (ImageEvent) o;
                ARCameraFragment.this.screenshotName= imageEvent.getLabel();
                ARCameraFragment.this.screenshotBitmap = imageEvent.getImage();
                savedPictureName = imageEvent.getCaption();

                String [] permissions = getRequiredPermissions();
                if(permissions.length == 0)
                {
                    saveScreenshot(screenshotName, screenshotBitmap);
                    eventBus.trackEvent(new ButtonClickEvent(savedPictureName));
                }
                else
                {
                    ARCameraFragment.this.requestPermissions(permissions, 2);
                }
            }
        });

        // The session resumes before the handler; onPause reverses this order.
        vuforiaSession.onResume();

        arControlHandler.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 2, the screenshot storage request, is handled. Each denied permission
        // shows a toast and records a denied-permission event. Each granted one saves the stored
        // screenshot and records the click and granted-permission events. An empty result, which
        // Android delivers when the request is interrupted, does nothing.
        switch (requestCode)
        {
            case 2:
            {
                for(int i = 0; i < permissions.length; i++)
                {
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    {
                        Logger.warn(TAG, "Permission was denied can't launch Save Photo");
                        Toast.makeText(getContext(), "Permission to take pictures denied!", Toast.LENGTH_SHORT).show();

                        //Track the event
                        eventBus.trackEvent(new StoragePermissionEvent(false));
                    }
                    else
                    {
                        saveScreenshot(screenshotName, screenshotBitmap);
                        //Track the event
                        eventBus.trackEvent(new ButtonClickEvent(savedPictureName));

                        //Track the Event
                        eventBus.trackEvent(new StoragePermissionEvent(true));
                    }
                }
            }
        }
    }
    /**
     * Returns the permissions needed to save a screen shot
     * @return the array of permission strings
     */
    public final String[] getRequiredPermissions()
    {
        // Below API 23 storage permission is granted at install, so the array is empty. From API
        // 23 it holds WRITE_EXTERNAL_STORAGE only when that is not yet granted, and an empty array
        // tells the caller it can save straight away.
        List<String> permissions = new ArrayList<>();
        Context context = getContext();

        // On API 23 and above, check if the app has required permissions
        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        return permissions.toArray(new String[permissions.size()]);
    }


    @Override
    public void onPause()
    {
        super.onPause();

        // Pauses the handler before the session, the reverse of onResume, then drops every bus
        // subscription.
        arControlHandler.onPause();

        vuforiaSession.onPause();

        rxBus.unregister(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The handler is torn down before the session. A session ARFeatureException is logged and
        // not rethrown, so both references are still cleared.
        arControlHandler.onDestroy();

        try
        {
            vuforiaSession.onDestroy();
        }
        catch (ARFeatureException e)
        {
            Logger.error(TAG, "onDestroy Error: " + e.getErrorMessage());
        }

        arControlHandler = null;
        vuforiaSession = null;
    }

    @Override
    public void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);

        // Passes configuration changes on to the session.
        vuforiaSession.updateConfiguration();
    }

    @Override
    public void onStop()
    {
        super.onStop();

        arControlHandler.pauseOtherMarkers(null);
    }

    /**
     * Builds the path from the public Pictures directory plus "/DSC_" plus the name, so
     * "shot1.jpg" becomes ".../Pictures/DSC_shot1.jpg". createNewFile returns false when that file
     * already exists, so nothing is overwritten and only an error is logged. Any exception is
     * logged and sent to Crashlytics, not thrown.
     */
    public final void saveScreenshot(final String fileName, final Bitmap screenshot)
    {
        FileOutputStream outputStream = null;
        try
        {
            final File fileToSave;
            final String filepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/DSC_" + fileName;
            Logger.debug(TAG, "Screenshot filepath: " + filepath);
            fileToSave = new File(filepath);

            if(fileToSave.createNewFile())
            {
                outputStream = new FileOutputStream(fileToSave);
                // Quality 100 is the highest JPEG quality setting.
                screenshot.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

                // Registers the file with the media store so the gallery can list it; the
                // completion callback then loads the thumbnail.
                MediaScannerConnection.scanFile(getContext(), new String[]{fileToSave.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String filePath, final Uri fileUri)
                            {
                                Logger.debug(TAG, "Android was notified about the image");
                                Activity activity = getActivity();
                                // The fragment may be detached by the time the scan finishes, and
                                // then the thumbnail update is skipped.
                                if (activity != null)
                                {
                                    activity.runOnUiThread(new RecentPictureLoader(ARCameraFragment.this, fileUri));
                                }
                            }
                        });
            }
            else
            {
                Logger.error(TAG, "could not create a new file!");
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, e.getMessage());
            Crashlytics.logException(e);
        }
        finally
        {
            // Flush and close run whether or not writing succeeded; a failure here is only logged
            // and reported.
            try
            {
                if (outputStream != null)
                {
                    outputStream.flush();
                    outputStream.close();
                }
            }
            catch (IOException e)
            {
                Logger.debug(TAG, "error closing: " + e.getMessage());
                Crashlytics.logException(e);
            }
        }

        //IMPORTANT! Set the bitmap back to null
        screenshotBitmap = null;
        // Both pending fields are cleared whether the save succeeded or failed.
        screenshotName = null;
    }
}
