/*
 * Hosts one of three camera fragments (AR, QR or filters), chosen from the "feature_type_key"
 * intent extra, once the camera permission is held. onCreate resolves the mode and then either
 * adds the fragment at once or shows a non-cancelable dialog that hands the missing permissions to
 * a PermissionRequestListener on its OK button. After a grant, onResume adds the fragment if
 * launched is still false, while onRequestPermissionsResult only tracks the outcome and finishes
 * on a camera denial. Confirmed single taps on the activity are posted to the RxBus as
 * TouchEvents.
 */
package com.draratro.mobiletour.feature.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import javax.inject.Inject;

import app.analytics2.EventTracker;
import app.analytics.event.CameraPermissionEvent;
import app.analytics3.RxBus;
import app.analytics.event2.TouchEvent;
import app.camera.engine.AppComponent;
import app.camera.ui.PermissionRequestListener;
import app.camera.ui.CameraMode;
import app.tour.core.feature.camera.dagger.CameraComponent;
import app.tour.core.feature.camera.dagger.DaggerCameraComponent;
import ads.bridge.Logger;

import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatFragmentActivity;
import com.draratro.mobiletour.feature.camera.ar.ARCameraFragment;
import com.draratro.mobiletour.feature.camera.filters.FiltersCameraFragment;
import com.draratro.mobiletour.feature.camera.qr.QRCameraFragment;
import com.draratro.psatour.R;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * Camera Activity that hosts the AR, QR and filter camera experiences.
 */
public class CameraActivity extends CustomDaggerAppCompatFragmentActivity<CameraComponent> {

    public static final String tag = CameraActivity.class.getSimpleName();

    @Inject public EventTracker eventBus;
    @Inject public RxBus touchDispatcher;

    /**
     * Resolved once in onCreate and reused by onResume when the fragment is added after a
     * permission grant.
     */
    public CameraMode featureType;
    public GestureDetector gestureDetector;
    /**
     * Guards onResume from adding a second fragment; it is true once a fragment has been added or
     * one was found already present.
     */
    public boolean launched = false;

    @Override
    public CameraComponent useComponent() {
        return DaggerCameraComponent
                .builder()
                .appComponent(getApplicationComponent(AppComponent.class))
                .build();
    }

    @Override
    public void injectComponent(CameraComponent component) {
        component.inject(this);
    }
    /**
     * Returns the permissions the camera features still need to be granted.
     */
    public final String[] getMissingPermissions() {
        ArrayList<String> permissionList = new ArrayList<>();

        // Only the camera permission is checked, and below API 23 (M) the check is skipped, so the
        // array is always empty on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {

            permissionList.add(Manifest.permission.CAMERA);
        }

        // Callers treat a zero-length array as meaning that every needed permission is held.
        return permissionList.toArray(new String[permissionList.size()]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ar_camera_activity);

        ButterKnife.bind(this);
        // Keeps the display awake for as long as this window shows the camera.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Only confirmed single taps are forwarded, so the first tap of a double tap is not
        // posted.
        GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                touchDispatcher.post(new TouchEvent(e));
                return true;
            }
        };

        gestureDetector = new GestureDetector(getApplicationContext(), onGestureListener);

        Intent passedIntent = getIntent();
        String cameraTypeString = passedIntent.getStringExtra("feature_type_key");
        // Unmatched types fall back to UNKNOWN
        CameraMode mode = CameraMode.UNKNOWN;
        // A null extra matches no candidate because String.equals(null) is false, so it also ends
        // as UNKNOWN.
        for (CameraMode candidate : CameraMode.values()) {
            if (candidate.type.equals(cameraTypeString)) {
                mode = candidate;
                break;
            }
        }
        featureType = mode;

        final String[] missingPermissions = getMissingPermissions();

        if (missingPermissions.length == 0) {
            // When the activity is recreated, the fragment manager restores a fragment under this
            // tag, so a new one is added only if none is found; launched is set in both cases.
            if (getSupportFragmentManager().findFragmentByTag("camera_fragment_tag") == null) {
                showFeatureFragment(featureType, passedIntent);
            }
            launched = true;
        } else {
            // If the user denies the permission, they'll need to re-enter the camera activity
            String message = getString(R.string.camera_reason_text, getString(R.string.app_name));
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(R.string.camera_reason_title);
            dialogBuilder.setMessage(message);
            // The missing permissions go to the listener, and the fragment is added later by
            // onResume once the grant returns.
            dialogBuilder.setPositiveButton(android.R.string.ok, new PermissionRequestListener(this, missingPermissions));
            dialogBuilder.setIcon(R.drawable.ic_action_image_photo_camera);
            dialogBuilder.setCancelable(false);
            dialogBuilder.show();

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only touches that no child view consumed reach here; the detector turns them into
        // single-tap callbacks, and returning false leaves the event unconsumed.
        this.gestureDetector.onTouchEvent(event);

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results with any other request code are ignored here after the superclass call.
        if (requestCode == 1) {

            // Each entry that is not a denied camera permission tracks a positive event, so
            // several granted entries produce several events; the first denied camera entry tracks
            // a negative event, shows a toast and finishes, so no fragment is added.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.CAMERA)
                        && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Logger.warn(tag, "Permission was denied can't launch AR Experience");
                    Toast.makeText(this, "Permission to use Camera Denied!", Toast.LENGTH_SHORT).show();
                    eventBus.trackEvent(new CameraPermissionEvent(false));
                    finish();
                    return;
                }
                eventBus.trackEvent(new CameraPermissionEvent(true));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Launch the feature once the permissions have been granted
        final String[] missingPermissions = getMissingPermissions();
        // Reached after the permission dialog when the grant came through; launched is set so
        // later resumes do not add another fragment.
        if (missingPermissions.length == 0 && !launched) {
            showFeatureFragment(featureType, getIntent());
            launched = true;
        }

    }

    /**
     * Shows the camera fragment for the given feature type, passing the intent's extras as its arguments.
     */
    public final void showFeatureFragment(CameraMode featureType, Intent passedIntent) {

        Fragment cameraFragment;
        // Each known mode builds its own fragment type; UNKNOWN or any other value logs an error,
        // shows a toast and finishes before any transaction is started.
        switch (featureType) {
            case AR:
                cameraFragment = new ARCameraFragment();
                cameraFragment.setArguments(passedIntent.getExtras());
                break;
            case QR:
                cameraFragment = new QRCameraFragment();
                cameraFragment.setArguments(passedIntent.getExtras());
                break;
            case FILTERS:
                cameraFragment = new FiltersCameraFragment();
                cameraFragment.setArguments(passedIntent.getExtras());
                break;
            case UNKNOWN:
            default:
                Logger.error(tag, "CameraFeatureType was not recognized!");
                Toast.makeText(this, "Something Went Wrong!", Toast.LENGTH_SHORT).show();
                finish();
                return;
        }

        // This tag is the one onCreate looks up to avoid adding a duplicate fragment after
        // recreation.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, cameraFragment, "camera_fragment_tag")
                .commit();
    }
}
