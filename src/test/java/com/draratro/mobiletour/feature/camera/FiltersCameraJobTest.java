/*
 * Runs the filters camera and the share screen on Robolectric, with three helpers for platform
 * parts it lacks. One shadow gives each captured image a JPEG plane, another lets ImageDecoder
 * read from a file descriptor, and a small content provider keeps each inserted row in its own
 * cache file. filtersCamera registers one back camera and builds the launch intent. The main test
 * cycles the filters, opens the camera through the preview texture callback, posts a frame to the
 * controller's image reader, then saves and shares from PhotoSharingActivity. The other tests
 * cover a save with no picture and leaving before posted work runs.
 */
package com.draratro.mobiletour.feature.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Size;
import android.view.Surface;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CameraFilterInfo;
import com.draratro.mobiletour.feature.camera.filters.FiltersCameraFragment;
import com.draratro.mobiletour.feature.camera.filters.PhotoSharingActivity;
import com.draratro.psatour.R;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * Filters camera and photo sharing on the sample content: the click action's
 * extras open the filters camera, next/previous cycle the content's filters, a captured picture
 * goes to the share screen, whose Save puts it in MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FiltersCameraJobTest.JpegSurfaceImage.class, FiltersCameraJobTest.FileDescriptorImageDecoder.class})
public class FiltersCameraJobTest {

    /**
     * The camera's part: Robolectric's image reader hands out images without planes, so this
     * gives each image one plane holding the JPEG the camera would have written.
     */
    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class JpegSurfaceImage extends ShadowImageReader.ShadowSurfaceImage {
        /**
         * Static because Robolectric creates the shadow itself. The test must set it before the
         * frame is posted, since ByteBuffer.wrap throws on a null array when the planes are
         * created.
         */
        static byte[] jpeg;
        /**
         * The real SurfaceImage this shadow is attached to; it is the enclosing instance that each
         * plane's constructor needs.
         */
        @RealObject Object image;

        @Implementation
        protected Object nativeCreatePlanes(int numPlanes, int readerFormat, long readerUsage) throws Exception {
            // The plane class is a hidden inner class, so it is looked up by name and its
            // constructor is opened by reflection.
            Class<?> planeClass = Class.forName("android.media.ImageReader$SurfaceImage$SurfacePlane");
            // As a non-static inner class, its constructor takes the enclosing image as the first
            // parameter; after it come two ints and the pixel buffer.
            Constructor<?> plane = planeClass.getDeclaredConstructor(image.getClass(), int.class, int.class, ByteBuffer.class);
            plane.setAccessible(true);
            // Always a single plane, whatever numPlanes asks for. It is built with 0 and 1 for the
            // two ints and a buffer wrapping the whole JPEG, which matches the one plane of a JPEG
            // image.
            Object planes = Array.newInstance(planeClass, 1);
            Array.set(planes, 0, plane.newInstance(image, 0, 1, ByteBuffer.wrap(jpeg)));
            return planes;
        }
    }

    /**
     * The host's part: Robolectric's image decoder reads streams but not file descriptors, which
     * is how a content provider hands out a picture.
     */
    @Implements(ImageDecoder.class)
    public static class FileDescriptorImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source src) {
            // Wraps the descriptor in a FileInputStream and passes it to the stream overload with
            // an 8192-byte scratch buffer; the length argument is not used.
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
        }
    }

    /**
     * The host's part: MediaStore keeps each inserted row's data in a file of its own, which it
     * hands back for reading, so a thumbnail can be made of a saved picture.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Maps each row URI to the file holding its bytes. The map belongs to this provider
         * instance, so rows last only as long as the provider set up by the test.
         */
        private final Map<Uri, File> rows = new HashMap<>();
        /**
         * Incremented before use, so ids start at 1: the first row inserted under the images URI
         * ends in /1, which the test reads back.
         */
        private int nextId;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values passed in are ignored; only the URI and the new id count. The file itself
            // is created only when it is opened for writing.
            Uri row = ContentUris.withAppendedId(uri, ++nextId);
            rows.put(row, new File(getContext().getCacheDir(), "media" + nextId));
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = rows.get(uri);
            // An unknown row fails with FileNotFoundException naming the URI.
            if (file == null) {
                throw new FileNotFoundException(uri.toString());
            }
            // parseMode turns a mode string such as "w" or "r" into open flags. Opening a row for
            // reading fails while its file has not been written, so a successful read shows that
            // the save wrote it.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            // Every row reports itself as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            File file = rows.remove(uri);
            // Returns 1 only if the row existed and its file was actually deleted, and 0
            // otherwise.
            return file != null && file.delete() ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Queries and updates are not supported: query returns no cursor and update changes
            // nothing.
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A click, then the main-loop turn that re-enables ButterKnife's debounced buttons. */
    private static void click(FiltersCameraFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // The idle also runs whatever the click posted, so the filter state can be asserted right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A back camera the filters accept, and the click action's extras for the filters camera. */
    private static Intent filtersCamera() {
        Application app = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadowCharacteristics = Shadow.extract(characteristics);
        // Back-facing, at FULL hardware level, with a single 640x480 JPEG output size; the preview
        // callback in the test later uses the same size.
        shadowCharacteristics.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowCharacteristics.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadowCharacteristics.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21 /* HAL_PIXEL_FORMAT_BLOB: JPEG */, new Size(640, 480)).build());
        // Registered as camera "0" in the shadow camera manager, the only camera the activity can
        // find.
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", characteristics);
        // Camera and storage permissions are granted up front so the screen's permission checks
        // pass.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The extras choose the filters camera type and the content feature whose filters it
        // shows.
        return new Intent(app, CameraActivity.class)
                .putExtra("feature_type_key", "filters")
                .putExtra("ref_feature_key", "filtersCamera");
    }

    @Test
    public void filtersCycleAndACaptureIsSavedFromTheShareScreen() throws IOException {
        // Registered under the media authority before the activity starts, so the MediaStore URIs
        // that the save resolves reach MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, filtersCamera()).setup().get();
        // Runs the work the activity posted during setup, after which the fragment and its filter
        // cycle can be found.
        shadowOf(Looper.getMainLooper()).idle();
        FiltersCameraFragment fragment = (FiltersCameraFragment)
                activity.getSupportFragmentManager().findFragmentByTag("camera_fragment_tag");
        assertNotNull(fragment.mFilterCycle);
        // The cycle starts at Campus, whose overlay puts one image in the bottom container; Lobby
        // puts none.
        assertEquals("Campus", fragment.mFilterCycle.getCurrentFilter().getName());
        assertEquals(1, fragment.bottomImageContainer.getChildCount());

        click(fragment, R.id.next_filter);
        assertEquals("Lobby", fragment.mFilterCycle.getCurrentFilter().getName());
        assertEquals(0, fragment.bottomImageContainer.getChildCount());
        // Next from Lobby wraps round to Campus, and previous from Campus wraps back to Lobby, so
        // the content holds exactly these two filters in this order.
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
        // Encoded at quality 90 so the plane holds real, decodable JPEG bytes.
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        JpegSurfaceImage.jpeg = jpeg.toByteArray();
        // Posting a canvas to the reader's surface gives the reader an image to hand out. The blue
        // fill is not what the plane carries; the plane's bytes come from JpegSurfaceImage.jpeg.
        Surface surface = fragment.mCameraController.imageReader.getSurface();
        Canvas canvas = surface.lockCanvas(null);
        canvas.drawColor(Color.BLUE);
        surface.unlockCanvasAndPost(canvas);
        // The controller's background looper runs first to take the image; the main looper then
        // runs the move to the share screen.
        shadowOf(fragment.mCameraController.backgroundThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(PhotoSharingActivity.class.getName(), share.getComponent().getClassName());
        // The picture reaches the share screen through a static field rather than the intent, so
        // it must still be live and not recycled.
        Bitmap shared = PhotoSharingActivity.sharedBitmap;
        assertNotNull(shared);
        assertFalse(shared.isRecycled());

        PhotoSharingActivity sharing = Robolectric.buildActivity(PhotoSharingActivity.class, share).setup().get();
        sharing.findViewById(R.id.save_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved to Photo Album", ShadowToast.getTextOfLatestToast());
        ShadowContentResolver resolver = shadowOf(sharing.getContentResolver());
        boolean saved = false;
        // Any insert into the external images URI counts, whatever other inserts the save made.
        for (ShadowContentResolver.InsertStatement insert : resolver.getInsertStatements()) {
            saved |= MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri());
        }
        assertTrue(saved);
        // Row 1 is the first insert MediaStoreProvider has seen in this test; reading one byte
        // from it shows the picture was written through the row's file.
        try (InputStream image = sharing.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1))) {
            assertTrue(image.read() != -1);
        }
        assertFalse(sharing.saveButton.isClickable());

        // Share, where the shared storage root is not the app's to write (as under scoped
        // storage): the picture still goes out as a readable stream.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        sharing.findViewById(R.id.share_photo).performClick();
        Intent sent = shadowOf(sharing).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The EXTRA_STREAM URI must open through the content resolver and yield at least one byte.
        try (InputStream image = sharing.getContentResolver().openInputStream(sent.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertTrue(image.read() != -1);
        }
    }

    @Test
    public void aSaveWithoutAPictureIsNotReportedAsSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoSharingActivity.sharedBitmap = null; // released when the screen was destroyed
        // An empty CameraFilterInfo is enough for the screen to set up without a picture.
        Intent share = new Intent(RuntimeEnvironment.getApplication(), PhotoSharingActivity.class)
                .putExtra("filter_used_key", new CameraFilterInfo());
        PhotoSharingActivity sharing = Robolectric.buildActivity(PhotoSharingActivity.class, share).setup().get();
        sharing.findViewById(R.id.save_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No toast at all is shown, and the button stays clickable for a later try.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(sharing.saveButton.isClickable());
    }

    @Test
    public void leavingBeforeTheFiltersArriveDoesNotCrash() {
        // The activity is created and started but never resumed, then stopped and destroyed before
        // the main looper idles. Work posted at start therefore runs against a destroyed activity.
        ActivityController<CameraActivity> controller =
                Robolectric.buildActivity(CameraActivity.class, filtersCamera()).create().start();
        controller.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isDestroyed());
    }
}
