/*
 * Attaches the fragment's view fields and click handlers to the inflated layout, and is created by
 * ButterKnife.bind in onCreateView. The capture button either sends an autofocus trigger or
 * captures at once, then tracks an event. The next and previous buttons step the FilterCycler's
 * index with wraparound, and the switch button swaps the lens facing and reopens the camera. Each
 * handler reads mCameraController and mFilterCycle when it is clicked, so it sees what
 * onActivityCreated and loadFeature have set by then.
 */
package com.draratro.mobiletour.feature.camera.filters;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import app.analytics.event.CameraPhotoCapturedEvent;
import app.camera.ui.controller.CameraController;
import app.camera.ui.controller.FilterCycler;

import com.draratro.psatour.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FiltersCameraFragment_ViewBinding implements Unbinder {
    public FiltersCameraFragment_ViewBinding(final FiltersCameraFragment target, View source) {
        // findRequiredView fails when an id is missing from the inflated layout, so each id used
        // here must exist in filters_camera_fragment_layout.
        target.textureView = Utils.findRequiredViewAsType(source, R.id.camera_texture_view, "field 'textureView'", AutoFitTextureView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.photo_capture_button, "field 'captureButton' and method 'onCaptureButtonClick'");
        target.captureButton = Utils.castView(view, R.id.photo_capture_button, "field 'captureButton'", Button.class);
        // DebouncingOnClickListener drops a click that follows another in the same frame, which
        // keeps a double tap from starting two captures.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                CameraController cameraController = target.mCameraController;
                // lock the focus first when auto focus is used, otherwise capture right away
                if (cameraController.autoFocusSupported) {
                    try {
                        // The handler is null between onPause and onResume, and then the request
                        // is skipped without capturing.
                        if (cameraController.backgroundHandler != null) {
                            // Trigger value 1 is CONTROL_AF_TRIGGER_START, which asks the camera
                            // to begin a focus scan.
                            cameraController.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 1);
                            cameraController.state = 1;
                            cameraController.captureSession.capture(cameraController.previewRequestBuilder.build(),
                                    cameraController.captureCallback, cameraController.backgroundHandler);
                        }
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    cameraController.captureStillPicture();
                }

                FilterCycler filterCycle = target.mFilterCycle;
                // Before the feature has loaded, the event is tracked with the filter name
                // "unknown".
                String filterName = filterCycle != null ? filterCycle.getCurrentFilter().getName() : "unknown";
                String whichCamera = target.mCameraController.lensFacing == CameraCharacteristics.LENS_FACING_FRONT
                        ? "front" : "back";
                target.eventBus.trackEvent(new CameraPhotoCapturedEvent(filterName, whichCamera));
            }
        });
        target.overlayView = Utils.findRequiredViewAsType(source, R.id.overlay_view, "field 'overlayView'", ConstraintLayout.class);
        target.topImageContainer = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImageContainer'", FrameLayout.class);
        target.bottomImageContainer = Utils.findRequiredViewAsType(source, R.id.bottom_image, "field 'bottomImageContainer'", FrameLayout.class);
        target.errorBlockView = Utils.findRequiredView(source, R.id.error_block, "field 'errorBlockView'");
        target.cameraContainerView = Utils.findRequiredView(source, R.id.filter_camera_container, "field 'cameraContainerView'");
        view = Utils.findRequiredView(source, R.id.not_supported_back_button, "field 'notSupportedBackButton' and method 'onNotSupportedBackButtonClick'");
        target.notSupportedBackButton = Utils.castView(view, R.id.not_supported_back_button, "field 'notSupportedBackButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getActivity().onBackPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_filter, "method 'onNextFilterButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                FilterCycler filterCycle = target.mFilterCycle;
                if (filterCycle != null) {
                    // The index wraps to the start; with three filters, index 2 becomes 3 and is
                    // reset to 0.
                    filterCycle.currentIndex++;
                    if (filterCycle.currentIndex >= filterCycle.filters.size()) {
                        filterCycle.currentIndex = 0;
                    }
                    target.showFilter(filterCycle.getCurrentFilter());
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.previous_filter, "method 'onPreviousFilterButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                FilterCycler filterCycle = target.mFilterCycle;
                if (filterCycle != null) {
                    // The index wraps to the end; with three filters, index 0 becomes -1 and is
                    // set to 2.
                    filterCycle.currentIndex--;
                    if (filterCycle.currentIndex < 0) {
                        filterCycle.currentIndex = filterCycle.filters.size() - 1;
                    }
                    target.showFilter(filterCycle.getCurrentFilter());
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.switch_camera, "method 'onSwitchCameraButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                CameraController cameraController = target.mCameraController;
                int lensFacing = cameraController.lensFacing;
                // Lens facing 1 is BACK and 0 is FRONT, and these two swap. Any other value stays
                // as it is, and the camera is still reopened.
                if (lensFacing == 1) {
                    cameraController.lensFacing = 0;
                } else if (lensFacing == 0) {
                    cameraController.lensFacing = 1;
                }
                // The old camera is closed first, and then it is reopened at once or when the
                // surface becomes ready, as in onResume.
                cameraController.closeCamera();
                if (cameraController.textureView.isAvailable()) {
                    cameraController.openCamera(cameraController.textureView.getWidth(),
                            cameraController.textureView.getHeight());
                } else {
                    cameraController.textureView.setSurfaceTextureListener(cameraController.surfaceTextureListener);
                }
            }
        });

    }

    /**
     * Nothing is released, so fields and listeners stay attached for the fragment's lifetime.
     */
    @Override
    public void unbind() {
    }
}
