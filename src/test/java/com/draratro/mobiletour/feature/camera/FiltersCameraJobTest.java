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


import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * Filters camera and photo sharing (issue 17, jobs 4-5) on the sample content: the click action's
 * extras open the filters camera, next/previous cycle the content's filters, a captured picture
 * goes to the share screen, whose Save puts it in MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FiltersCameraJobTest.JpegSurfaceImage.class)
public class FiltersCameraJobTest {

    /**
     * The camera's part: Robolectric's image reader hands out images without planes, so this
     * gives each image one plane holding the JPEG the camera would have written.
     */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class JpegSurfaceImage extends ShadowImageReader.ShadowSurfaceImage {
        static byte[] jpeg;
        @RealObject Object image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int readerFormat, long readerUsage) throws Exception {
            Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            Constructor<?> plane = planeClass.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
            plane.setAccessible(true);
            Object planes = Array.newInstance(planeClass, 1);
            Array.set(planes, 0, plane.newInstance(image, 0, 1, ByteBuffer.wrap(jpeg)));
            return planes;
        }
    }

    /** A click, then the main-loop turn that re-enables ButterKnife's debounced buttons. */
    private static void click(FiltersCameraFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filtersCycleAndACaptureIsSavedFromTheShareScreen() {
        Application app = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowCharacteristics = Shadow.extract(characteristics);
        shadowCharacteristics.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowCharacteristics.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowCharacteristics.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21 /* HAL_PIXEL_FORMAT_BLOB: JPEG */, new Size(640, 480)).build());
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

        click(fragment, R.id.next_filter);
        assertEquals("Lobby", fragment.mFilterCycle.getCurrentFilter().getName());
        assertEquals(0, fragment.bottomImageContainer.getChildCount());
        click(fragment, R.id.next_filter);
        assertEquals("Campus", fragment.mFilterCycle.getCurrentFilter().getName());
        click(fragment, R.id.previous_filter);
        assertEquals("Lobby", fragment.mFilterCycle.getCurrentFilter().getName());

        // the host's part: the preview texture becomes available, so the camera opens
        fragment.mCameraController.surfaceTextureListener.onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        click(fragment, R.id.photo_capture_button);
        // the camera's part: the still frame arrives at the controller's image reader
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        JpegSurfaceImage.jpeg = jpeg.toByteArray();
        Surface surface = fragment.mCameraController.imageReader.getSurface();
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawColor(Color.BLUE);
        surface.unlockCanvasAndPost(canvas);
        shadowOf(fragment.mCameraController.backgroundThread.getLooper()).idle();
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
