/*
 * Shows a camera preview with image overlays from a remotely loaded filter feature, and turns each
 * captured still into a composite photo for sharing. When the activity is created it looks for a
 * camera that has the controller's lens facing, a FULL, LEVEL_3 or unreported hardware level, and
 * a stream configuration map. If none is found it shows the error block; otherwise it loads the
 * feature named in the arguments and builds a FilterCycler from it. onResume and onPause start and
 * stop the controller's background thread and camera. Each still the controller's ImageReader
 * delivers is rotated, scaled and cropped to the preview, covered with the overlay layout, and
 * passed to PhotoSharingActivity through its static setter before that activity starts.
 */
package com.draratro.mobiletour.feature.camera.filters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.UnsupportedEvent;
import app.config.ConfigRepository;
import app.remoteconfig.listener.Restartable;
import app.remoteconfig.listener.DataCallback;
import app.cache.injection.BaseComponentFragment;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import com.bumptech.glide.Glide;
import ads.bridge.Logger;
import app.camera.engine.AppComponentImpl;
import app.camera.engine.AppComponent;
import app.cache.injection.contract.ComponentProvider;
import app.camera.ui.di.FragmentComponent;
import app.camera.ui.controller.CameraController;
import app.camera.ui.controller.FilterCycler;
import app.crash.CrashReporter;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CameraFilterFeatureInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CameraFilterInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CameraFilterOverlayInfo;
import com.draratro.psatour.R;

import java.nio.ByteBuffer;

public class FiltersCameraFragment extends BaseComponentFragment implements ImageReader.OnImageAvailableListener {
    public static final String TAG = FiltersCameraFragment.class.getSimpleName();
	/**
	 * The view fields are set by FiltersCameraFragment_ViewBinding, which ButterKnife.bind creates
	 * in onCreateView, so they are null before onCreateView runs.
	 */
	public AutoFitTextureView textureView;
	public ConstraintLayout overlayView;

	public FrameLayout topImageContainer;
	public FrameLayout bottomImageContainer;

	public View errorBlockView;
	public View cameraContainerView;

	/**
	 * eventBus, featureRepository and mediaUriResolver are set only in injectComponent, and
	 * onActivityCreated and showFilter rely on that having happened first.
	 */
	public EventTracker eventBus;
	public Restartable featureRepository;
    public MediaUriResolver mediaUriResolver;

    public Button captureButton;
    public Button notSupportedBackButton;

    /**
     * Created in onActivityCreated; onResume, onPause and the binding's click handlers dereference
     * it without a null check.
     */
    public CameraController mCameraController;
    /**
     * Stays null until the remote feature arrives and loadFeature runs; until then the next and
     * previous buttons do nothing.
     */
    public FilterCycler mFilterCycle;
    public String mInitialFilterName;

    public static String getFragmentTag() {
		return TAG;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
    	View view = inflater.inflate(R.layout.filters_camera_fragment_layout, container, false);
    	// Binding has to happen before onActivityCreated, which passes textureView to the
    	// controller and toggles errorBlockView and cameraContainerView.
    	ButterKnife.bind(this, view);
    	return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();
        // The fragment must be created with an arguments bundle: ref_feature_key names the remote
        // feature to load, and first_filter_key names the filter to start on.
        final String refFeatureName = args.getString("ref_feature_key");
        mInitialFilterName = args.getString("first_filter_key");

        mCameraController = new CameraController(getActivity(), textureView);
        // Registering this fragment means each still the controller's reader produces arrives in
        // onImageAvailable.
        mCameraController.onImageAvailableListener = this;


        boolean cameraSupported = false;
        CameraManager manager = (CameraManager) mCameraController.context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // The search stops at the first camera that passes all three checks. A camera that
            // reports no facing is not skipped on facing alone.
            for (String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing != mCameraController.lensFacing) {
                    // skip to next one
                    continue;
                }
                Integer supportedLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                // A null level is accepted along with FULL and LEVEL_3; any other level, such as
                // LIMITED or LEGACY, skips that camera.
                if ( !(supportedLevel == null ||
                        supportedLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL ||
                        supportedLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3) ) {
                    // only FULL and LEVEL_3 hardware is accepted
                    continue; // skip to next one
                }

                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if ( map == null ) {
                    // obviously, there's no info about stream
                    continue; // skip to next one
                }
                cameraSupported = true; // found one suitable
                break;
            }
        } catch (CameraAccessException e) {
            // If the camera list can't be read, cameraSupported stays false and the fragment falls
            // through to the unsupported branch.
            Logger.error("c.a.a.l.c.e.a", e.toString());
        }

        if (!cameraSupported) {
	        Logger.error(TAG, "Camera not supported");

	        // Only on the unsupported path is the error block swapped in for the camera container;
	        // no feature is loaded and the preview stays hidden.
	        eventBus.trackEvent(new UnsupportedEvent());

            errorBlockView.setVisibility(View.VISIBLE);
            cameraContainerView.setVisibility(View.GONE);
        } else {
	        if (!TextUtils.isEmpty(refFeatureName)) {
				((ConfigRepository) featureRepository).loadFeature(refFeatureName, CameraFilterFeatureInfo.class, new DataCallback() {
					@Override
					public void onDataReady(Object data) {
						// The user may have left the screen before the feature arrived.
						if (FiltersCameraFragment.this.getActivity() == null) {
							return;
						}
						CameraFilterFeatureInfo cameraFilterFeatureInfo = (CameraFilterFeatureInfo) data;
						if (cameraFilterFeatureInfo.isValid()) {
							FiltersCameraFragment.this.loadFeature(cameraFilterFeatureInfo);
						} else {
							String message = "CameraLens RefFeature Data was not valid! refFeature: "
									+ refFeatureName;
							Logger.log(getFragmentTag(), message, new Object[0]);
							CrashReporter.logException(new Exception(message));
							// Invalid feature data is also reported to the crash reporter, and the
							// fragment is popped so the user never sees an empty camera.
							FiltersCameraFragment.this.getActivity().getSupportFragmentManager().popBackStack();
						}
					}

					@Override
					public void onError() {
						Logger.log(TAG, "Something went wrong with trying to get Reference Feature", new Object[0]);
						if (FiltersCameraFragment.this.getActivity() != null) {
							FiltersCameraFragment.this.getActivity().getSupportFragmentManager().popBackStack();
						}
					}
				});
	        } else {
                Logger.log(TAG, "RefFeature was empty!", new Object[0]);
                // With no feature name there is nothing to show, so the fragment removes itself
                // from the back stack at once.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
	}

	public final void loadFeature(CameraFilterFeatureInfo info) {
		// The cycler starts on mInitialFilterName when it is given; the binding's buttons later
		// move through the same cycler.
		mFilterCycle = new FilterCycler(info.getFilters(), mInitialFilterName);
		showFilter(mFilterCycle.getCurrentFilter());
	}

	@Override
	public void onPause() {
        // The camera is closed before its background thread is stopped, so no camera callback is
        // still queued on a handler that is going away.
        mCameraController.closeCamera();

		// stop the camera background thread
        mCameraController.backgroundThread.quitSafely();
        try {
            // join blocks the main thread until the looper has finished its queue. Nulling the
            // handler also makes the capture button skip its focus-lock request while paused.
            mCameraController.backgroundThread.join();
            mCameraController.backgroundThread = null;
            mCameraController.backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

        // The background thread must be running before openCamera, because camera callbacks are
        // posted to its handler.
        mCameraController.startBackgroundThread();
        // When the screen is turned off and turned back on, the SurfaceTexture is already
        // available, and "onSurfaceTextureAvailable" will not be called. In that case, we can open
        // a camera and start preview from here (otherwise, we wait until the surface is ready in
        // the SurfaceTextureListener).
        if (mCameraController.textureView.isAvailable()) {
            mCameraController.openCamera(mCameraController.textureView.getWidth(),
                    mCameraController.textureView.getHeight());
        } else {
            mCameraController.textureView.setSurfaceTextureListener(mCameraController.surfaceTextureListener);
        }
	}

	@Override
	public Object useComponent() {
		// The application object must implement ComponentProvider, and its component must be an
		// AppComponent, or the casts throw.
		AppComponent appComponent = AppComponent.class
				.cast(((ComponentProvider) getActivity().getApplication()).getComponent());
		if (appComponent == null) {
			throw new NullPointerException();
		}
		Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
		return new FragmentComponent(appComponent, null);
    }

    @Override
    public void injectComponent(final Object component) {
    	// Each dependency is pulled from the app component and null-checked before it is stored,
    	// so a null fails here and not at first use.
    	FragmentComponent fragmentComponent = (FragmentComponent) component;
    	EventTracker eventTracker = ((AppComponentImpl) fragmentComponent.appComponent).getDatabase();
    	Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
    	eventBus = eventTracker;
    	Restartable repository = ((AppComponentImpl) fragmentComponent.appComponent).getSession();
    	Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
    	featureRepository = repository;
    	MediaUriResolver resolver = ((AppComponentImpl) fragmentComponent.appComponent).getStorage();
    	Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable component method");
    	mediaUriResolver = resolver;
    }

    @Override
    public void onDestroy() {
		super.onDestroy();
    }

    public final void showFilter(CameraFilterInfo filter) {
        // Both containers are cleared first, so switching filters replaces the previous filter's
        // overlays rather than stacking on them.
        topImageContainer.removeAllViews();
        bottomImageContainer.removeAllViews();

        for (final CameraFilterOverlayInfo o : filter.getOverlays()) {
            FrameLayout containerView = topImageContainer;
            // Position ordinal 0 goes to the top container and 1 to the bottom one; any other
            // ordinal keeps the top default.
            switch ( o.getPosition().ordinal() ) {
                case 0:
                    containerView = topImageContainer;
                    break;
                case 1:
                    containerView = bottomImageContainer;
                    break;
            }

            final ImageView imageView = new ImageView(getContext());
            containerView.addView(imageView);
            // Loading the image is posted to the fragment view's queue. This needs getView to be
            // non-null when showFilter is called, and by the time the runnable runs the image view
            // is already attached.
            getView().post(new Runnable() {
                @Override
                public void run() {

                    Uri uri = mediaUriResolver.getDisplayUri(o.getMedia());
                    Glide.with(imageView.getContext()).load(uri).into(imageView);
                }
            });
        }
    }

    /**
     * The input bitmap is recycled, so callers must use only the returned bitmap. For example, a
     * 4000x3000 bitmap rotated by 90 comes back as 3000x4000.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotated;
    }

	/**
	 * Each axis is scaled on its own, so the aspect ratio is not kept. For example, 3000x4000 to
	 * 1080x2340 gives factors of 0.36 and 0.585. The input is recycled.
	 */
	public final Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Matrix m = new Matrix();
		m.postScale((float) wantedWidth / width, (float) wantedHeight / height);
		Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
		bitmap.recycle();
		return scaled;
	}

    @Override
    public void onImageAvailable(ImageReader reader) {
	    // The first plane's bytes are decoded with BitmapFactory, so the reader must be producing
	    // a compressed image format that BitmapFactory can decode.
	    Image image = reader.acquireNextImage();

	    ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[byteBuffer.capacity()];
        byteBuffer.get(bytes);
        Bitmap mCaptureImageBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
        // A capture that is wider than tall is first turned by 90 degrees so that it is portrait
        // like the preview.
        if (mCaptureImageBitmap.getWidth() > mCaptureImageBitmap.getHeight()) { // landscape length larger compared to its height
            Bitmap rotated = rotateBitmap(mCaptureImageBitmap, 90);
            mCaptureImageBitmap.recycle();
            mCaptureImageBitmap = rotated;
        }

        // Sensors mounted at 270 degrees get a further turn by the controller's ORIENTATIONS angle
        // for ROTATION_270.
        if ( mCameraController.getSensorOrientation() == 270 ) {
            Bitmap rotated = rotateBitmap(mCaptureImageBitmap, CameraController.ORIENTATIONS.get(Surface.ROTATION_270));
            mCaptureImageBitmap.recycle();
            mCaptureImageBitmap = rotated;
        }

        // The still is stretched to the texture view's measured size. The crop then spans
        // left..right and top..bottom of the view's layout box, using the absolute values of the
        // left and top offsets.
        int desiredWidth = textureView.getMeasuredWidth();
        int desiredHeight = textureView.getMeasuredHeight();
        // Convert the captured image to desired width & height
        int top = Math.abs(textureView.getTop());
        int bottom = textureView.getBottom();
        int left = Math.abs(textureView.getLeft());
        int right = textureView.getRight();
        Bitmap scaledBitmap = scaleBitmap(mCaptureImageBitmap, desiredWidth, desiredHeight);
        mCaptureImageBitmap.recycle();
        // For example, a view measured at 1080x2340 laid out at top -210, bottom 2130, left 0,
        // right 1080 is cropped from y=210, giving 1080x1920.
        Bitmap cropped = Bitmap.createBitmap(scaledBitmap, left, top,
                right - left, bottom - top, new Matrix(), true);
        scaledBitmap.recycle();
        int mergeWidth = cropped.getWidth();
        int mergeHeight = cropped.getHeight();

        // draw overlay bitmap on it
        View mainLayout = overlayView;
        // The overlay layout is drawn at its own on-screen size and then scaled to the crop size,
        // so the overlays match the photo's pixel grid.
        Bitmap mergeScreenshot = Bitmap.createBitmap(mainLayout.getWidth(),
                mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergeScreenshot);
        mainLayout.draw(canvas);
        Bitmap temp = mergeScreenshot;
        mergeScreenshot = scaleBitmap(mergeScreenshot, mergeWidth, mergeHeight);
        temp.recycle();

        // merge overlay and captured image
        final Bitmap mMergeBitmap = Bitmap.createBitmap(mergeWidth, mergeHeight, cropped.getConfig());
        canvas = new Canvas(mMergeBitmap);
        canvas.drawBitmap(cropped, new Matrix(), null);
        // The photo is drawn first and the overlay second, so transparent parts of the overlay
        // show the photo through.
        canvas.drawBitmap(mergeScreenshot, 0, 0, null);
        cropped.recycle();
        mergeScreenshot.recycle();

        // start photo sharing activity
        PhotoSharingActivity.setSharedBitmap(mMergeBitmap);
        Intent i = new Intent(getActivity(), PhotoSharingActivity.class);
        // The filter travels as a serializable extra that PhotoSharingActivity reads back under
        // the same key.
        i.putExtra("filter_used_key", mFilterCycle.getCurrentFilter());
        startActivity(i);

        // Closing the image returns its buffer to the reader, which stops delivering stills once
        // all of its images are held.
        image.close(); // release the image
    }

}
