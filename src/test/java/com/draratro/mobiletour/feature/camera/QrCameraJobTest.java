package com.draratro.mobiletour.feature.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.draratro.mobiletour.feature.camera.qr.QRCameraFragment;
import com.draratro.mobiletour.feature.contact.FormsTestSupport;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * QR scan: the scanner opens as the qr_camera click action opens it; a code the
 * backend stand-in knows runs its first click action, an unknown code that is a web address opens,
 * a code whose answer is not a QR object gets the error dialog and scanning goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCameraJobTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend, stopped in tearDown.
        backend = FormsTestSupport.startBackend(); // BaseUrl: this run's backend
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static Intent nextStarted(ShadowActivity activity) throws InterruptedException {
        // Waits up to 100 × 50 ms = 5 s; peek leaves the intent queued, get takes it, and null is
        // returned on timeout.
        for (int i = 0; i < 100 && activity.peekNextStartedActivity() == null; i++) {
            Thread.sleep(50); // the look-up goes over HTTP
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.getNextStartedActivity();
    }

    @Test
    public void aKnownCodeRunsItsActionAndAnUnknownWebAddressOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, CameraActivity.class).putExtra("feature_type_key", "qr");
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity screen = shadowOf(activity);
        // the host's part: the preview surface comes up, so the camera starts feeding the detector
        SurfaceView preview = ((QRCameraFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("camera_fragment_tag")).cameraContainer.surfaceView;
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder never creates a surface itself, so the callbacks are invoked by hand.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        assertEquals(1, BarcodeDetector.scan("lobby-welcome"));
        Intent action = nextStarted(screen);
        assertNotNull(action);
        assertEquals("homeCards", action.getStringExtra("ref_feature_key"));

        BarcodeDetector.scan(); // the code leaves the view
        BarcodeDetector.scan("https://www.example.com/campus");
        Intent web = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://www.example.com/campus"), web.getData());

        BarcodeDetector.scan();
        BarcodeDetector.scan("retired-poster"); // the backend answers a JSON string
        // Polls until the error dialog appears, since the answer arrives over HTTP.
        FormsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through the looper
        // After OK, scanning has resumed: the known code runs its action again.
        BarcodeDetector.scan("lobby-welcome");
        assertEquals("homeCards", nextStarted(screen).getStringExtra("ref_feature_key"));
    }

    @Test
    public void turningTheDeviceKeepsOneScanner() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, CameraActivity.class).putExtra("feature_type_key", "qr");
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreating restores the fragment, so setup must not add a second scanner on top of it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int scanners = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            scanners += fragment instanceof QRCameraFragment ? 1 : 0;
        }
        assertEquals(1, scanners);
    }
}
