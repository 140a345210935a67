package com.draratro.mobiletour.feature.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Size;
import android.view.Surface;

import com.draratro.mobiletour.feature.camera.filters.FiltersCameraFragment;
import com.draratro.mobiletour.feature.camera.filters.PhotoSharingActivity;
import com.draratro.psatour.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * Filters camera and photo sharing (issue 17, jobs 4-5) on the sample content: the click action's
 * extras open the filters camera, next/previous cycle the content's filters, a captured picture
 * goes to the share screen, whose Save puts it in MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltersCameraJobTest {

    @Test
    public void filtersCycleAndACaptureIsSavedFromTheShareScreen() {
        Application app = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowCharacteristics = Shadow.extract(characteristics);
        shadowCharacteristics.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowCharacteristics.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowCharacteristics.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.JPEG, new Size(640, 480)).build());
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", characteristics);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent intent = new Intent(app, CameraActivity.class)
                .putExtra("feature_type_key", "filters")
                .putExtra("ref_feature_key", "filtersCamera");
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FiltersCameraFragment fragment = (FiltersCameraFragment)
                activity.getSupportFragmentManager().findFragmentByTag("camera_fragment_tag");
        assertNotNull(fragment.mFilterCycle);
        assertEquals("Campus", fragment.mFilterCycle.getCurrentFilter().getName());
        assertEquals(1, fragment.bottomImageContainer.getChildCount());

        fragment.getView().findViewById(R.id.next_filter).performClick();
        assertEquals("Lobby", fragment.mFilterCycle.getCurrentFilter().getName());
        assertEquals(0, fragment.bottomImageContainer.getChildCount());
        fragment.getView().findViewById(R.id.next_filter).performClick();
        assertEquals("Campus", fragment.mFilterCycle.getCurrentFilter().getName());
        fragment.getView().findViewById(R.id.previous_filter).performClick();
        assertEquals("Lobby", fragment.mFilterCycle.getCurrentFilter().getName());

        // the host's part: the preview texture becomes available, so the camera opens
        fragment.mCameraController.surfaceTextureListener.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        fragment.getView().findViewById(R.id.photo_capture_button).performClick();
        // the camera's part: the still frame arrives at the controller's image reader
        Surface surface = fragment.mCameraController.imageReader.getSurface();
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawColor(Color.BLUE);
        surface.unlockCanvasAndPost(canvas);
        shadowOf(fragment.mCameraController.backgroundThread.getLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(Looper.getMainLooper()).idle();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(PhotoSharingActivity.class.getName(), share.getComponent().getClassName());
        Bitmap shared = PhotoSharingActivity.sharedBitmap;
        assertNotNull(shared);
        assertFalse(shared.isRecycled());

        PhotoSharingActivity sharing = Robolectric.buildActivity(PhotoSharingActivity.class, share).setup().get();
        sharing.findViewById(R.id.save_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved to Photo Album", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver resolver = shadowOf(sharing.getContentResolver());
        boolean saved = false;
        for (ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
            saved |= MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri());
        }
        assertTrue(saved);
    }
}
