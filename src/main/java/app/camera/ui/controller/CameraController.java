/*
 * Runs a Camera2 preview on the texture view and takes JPEG stills into an ImageReader. When the
 * texture becomes available, openCamera picks a camera, sizes the reader and opens the device on
 * backgroundHandler; onOpened then calls createPreviewSession, which starts a repeating preview
 * that reports to captureCallback. While state is STATE_WAITING_LOCK, captureCallback waits for
 * autofocus to lock and then calls captureStillPicture, whose completion calls unlockFocus to
 * resume the preview. Call startBackgroundThread and set onImageAvailableListener before
 * openCamera, because both are read there; closeCamera releases the session, the device and the
 * reader.
 */
package app.camera.ui.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import java.util.Arrays;

import ads.bridge.Logger;

import com.draratro.mobiletour.feature.camera.filters.AutoFitTextureView;

/**
 * Camera2 preview on a texture view and JPEG still capture for the filters camera (the usual
 * Camera2 pattern: a background thread, a preview session, focus lock before the capture). The
 * still image goes to onImageAvailableListener.
 */
public class CameraController {

    private static final String TAG = "CameraController";

    public static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        // Maps display rotation to degrees for the JPEG orientation formula in
        // captureStillPicture.
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    /**
     * captureCallback acts only in STATE_WAITING_LOCK; in STATE_PREVIEW it ignores the repeating
     * preview results.
     */
    public static final int STATE_PREVIEW = 0;
    public static final int STATE_WAITING_LOCK = 1;

    public final Activity context;
    public final AutoFitTextureView textureView;
    /**
     * Set by startBackgroundThread; openCamera hands backgroundHandler to both the ImageReader and
     * CameraManager, so it must exist first.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public CaptureRequest.Builder previewRequestBuilder;
    public ImageReader imageReader;
    /**
     * Written from captureCallback and unlockFocus on the background thread.
     */
    public int state = STATE_PREVIEW;
    /**
     * Read only by openCamera, so a change takes effect on the next open.
     */
    public int lensFacing = CameraCharacteristics.LENS_FACING_BACK;
    /**
     * Set by openCamera; 0 when the camera reports no orientation.
     */
    public int sensorOrientation;
    /**
     * True when the camera lists more than one autofocus mode.
     */
    public boolean autoFocusSupported;
    /**
     * Attached to the reader inside openCamera, so a listener set afterwards does not reach the
     * current reader.
     */
    public ImageReader.OnImageAvailableListener onImageAvailableListener;
    /**
     * Guards openingCameraId between the caller's thread (openCamera, closeCamera) and onOpened on
     * the background thread.
     */
    private final Object cameraLock = new Object();
    /** The camera being opened; null once closeCamera runs, so an open it overtook is closed. */
    private String openingCameraId;

    public CameraController(Activity context, AutoFitTextureView textureView) {
        this.context = context;
        this.textureView = textureView;
    }

    /**
     * Opens the camera at the texture's size as soon as the texture exists.
     */
    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            openCamera(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            // Returning true lets the texture view release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            if (state != STATE_WAITING_LOCK) {
                return;
            }
            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            // A null AF state is treated as ready; either locked state means the lock finished.
            // Resetting state first keeps later results from starting a second capture.
            if (afState == null || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                    || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                state = STATE_PREVIEW;
                captureStillPicture();
            }
        }
    };

    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            synchronized (cameraLock) {
                // The id no longer matches if closeCamera ran (null) or openCamera chose another
                // camera since; that device is closed at once.
                if (!camera.getId().equals(openingCameraId)) {
                    camera.close();
                    return;
                }
                cameraDevice = camera;
                createPreviewSession();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Clearing the field makes createPreviewSession and captureStillPicture return early.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Logger.error(TAG, "Camera error " + error);
            camera.close();
            cameraDevice = null;
        }
    };

    public void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /** Opens the camera facing lensFacing, its preview sized to the texture view. */
    @SuppressLint("MissingPermission")
    public void openCamera(int width, int height) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String chosen = null;
            // Takes the first camera whose facing matches lensFacing or is unreported, then stops.
            for (String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing != lensFacing) {
                    continue;
                }
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                Size largest = null;
                if (map != null) {
                    for (Size size : map.getOutputSizes(ImageFormat.JPEG)) {
                        // Areas are compared as long to avoid int overflow; 4032x3024 (12,192,768)
                        // beats 3840x2160 (8,294,400).
                        if (largest == null || (long) size.getWidth() * size.getHeight() > (long) largest.getWidth() * largest.getHeight()) {
                            largest = size;
                        }
                    }
                }
                // Without a stream map the view size is used, raised to at least 1 because
                // ImageReader needs positive sizes.
                int imageWidth = largest != null ? largest.getWidth() : Math.max(1, width);
                int imageHeight = largest != null ? largest.getHeight() : Math.max(1, height);
                imageReader = ImageReader.newInstance(imageWidth, imageHeight, ImageFormat.JPEG, 2);
                imageReader.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler);
                Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                sensorOrientation = orientation != null ? orientation : 0;
                int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                autoFocusSupported = afModes != null && afModes.length > 1;
                if (width > 0 && height > 0) {
                    // Passes height before width, so a 4000x3000 reader gives the view a 3000:4000
                    // ratio; skipped when called with a zero size.
                    textureView.setAspectRatio(imageHeight, imageWidth);
                }
                chosen = cameraId;
                break;
            }
            // When no camera matches, nothing opens and nothing is logged.
            if (chosen != null) {
                synchronized (cameraLock) {
                    // Recorded before the open request so onOpened can compare the id it receives.
                    openingCameraId = chosen;
                }
                manager.openCamera(chosen, stateCallback, backgroundHandler);
            }
        } catch (CameraAccessException | SecurityException e) {
            // SecurityException arrives when the camera permission is not granted.
            Logger.error(TAG, "Cannot open the camera: " + e);
        }
    }

    private void createPreviewSession() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // Without a texture or device the method returns quietly and no preview starts.
            if (texture == null || cameraDevice == null) {
                return;
            }
            Surface surface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);
            // Both surfaces are configured up front so the still capture can target imageReader
            // without reconfiguring the session.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // The camera may have been closed or disconnected while the session
                            // was being configured.
                            if (cameraDevice == null) {
                                return;
                            }
                            captureSession = session;
                            try {
                                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                session.setRepeatingRequest(previewRequestBuilder.build(), captureCallback, backgroundHandler);
                            } catch (CameraAccessException | IllegalStateException e) {
                                Logger.error(TAG, "Cannot start the preview: " + e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Logger.error(TAG, "Preview session configuration failed");
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Logger.error(TAG, "Cannot create the preview: " + e);
        }
    }

    /** Takes the JPEG still; the image arrives at onImageAvailableListener. */
    public void captureStillPicture() {
        // Does nothing until onConfigured has stored a session.
        if (cameraDevice == null || captureSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            int rotation = context.getWindowManager().getDefaultDisplay().getRotation();
            // Example: ROTATION_0 (90) with sensor 90 gives (90+90+270)%360 = 90; ROTATION_90 (0)
            // with sensor 90 gives 0.
            builder.set(CaptureRequest.JPEG_ORIENTATION, (ORIENTATIONS.get(rotation) + sensorOrientation + 270) % 360);
            // Halts the repeating preview; unlockFocus restarts it after the still completes.
            captureSession.stopRepeating();
            captureSession.capture(builder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                    unlockFocus();
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Logger.error(TAG, "Cannot capture: " + e);
        }
    }

    private void unlockFocus() {
        try {
            // Sends one capture carrying the cancel trigger, then resets state before the
            // repeating preview resumes so captureCallback ignores its results.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraCharacteristics.CONTROL_AF_TRIGGER_CANCEL);
            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
            state = STATE_PREVIEW;
            captureSession.setRepeatingRequest(previewRequestBuilder.build(), captureCallback, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Logger.error(TAG, "Cannot restart the preview: " + e);
        }
    }

    public void closeCamera() {
        synchronized (cameraLock) {
            // Cleared first so an onOpened that is still pending closes its device instead of
            // keeping it.
            openingCameraId = null;
        }
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    public int getSensorOrientation() {
        return sensorOrientation;
    }
}
