/*
 * Loads a ZoomableImageInfo by feature name, builds a selectable list of items grouped under
 * headers, and shows the selected item's image with an optional overlay. A single Matrix holds the
 * pan and zoom: the gesture detector and touch listener post scale and translation onto it, and
 * applyMatrix copies them onto both image views so the overlay stays aligned with the base image.
 * Showing a new image resets the matrix. The data arrives through an asynchronous callback, so
 * show and select only run after it.
 */
package com.draratro.mobiletour.feature.imagemap;

import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ads.bridge.Logger;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.config.ConfigRepository;
import app.remoteconfig.listener.DataCallback;
import app.util.FileUtils;
import app.util.MediaUriResolver;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.ZoomableImageInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ZoomableImageItemInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ZoomableImageListItemsInfo;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;
import com.draratro.psatour.R;

/**
 * A zoomable image (e.g. floor plans) with lists of items: picking an item shows its image, with
 * its overlay on top when it has one. Pinch zooms, drag pans. Started with the feature name in
 * ref_feature_key.
 */
public class ZoomableImageActivity extends CustomDaggerAppCompatActivity<AppComponent> {

    public static final String TAG = ZoomableImageActivity.class.getSimpleName();

    /**
     * Both set in injectComponent from the application component before onCreate loads anything.
     */
    public ConfigRepository configRepository;
    public MediaUriResolver mediaUriResolver;
    public ZoomableImageInfo info;

    public TextView descriptionView;
    public FrameLayout imageFrame;
    public ImageView imageView;
    public ImageView overlayView;
    public LinearLayout listContainer;
    /**
     * Row views in list order, each tagged with its item so select can mark the picked one and
     * unmark the others.
     */
    public final List<TextView> itemViews = new ArrayList<>();

    /**
     * Accumulated pan and zoom; only its scale and translation entries are read, in applyMatrix.
     */
    public final Matrix matrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    /**
     * Position of the previous touch event, used to turn each move into a pan delta.
     */
    public float lastX;
    public float lastY;

    @Override
    public AppComponent useComponent() {
        return getApplicationComponent(AppComponent.class);
    }

    @Override
    public void injectComponent(AppComponent component) {
        configRepository = (ConfigRepository) ((AppComponentImpl) component).getSession();
        mediaUriResolver = ((AppComponentImpl) component).getStorage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoomable_image_activity);
        descriptionView = findViewById(R.id.zoomable_image_description);
        imageFrame = findViewById(R.id.zoomable_image_frame);
        imageView = findViewById(R.id.zoomable_image);
        overlayView = findViewById(R.id.zoomable_image_overlay);
        listContainer = findViewById(R.id.zoomable_image_list);

        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling around the pinch focus keeps that point fixed: from identity,
                // postScale(2, 2, 100, 100) gives scale 2 and translation -100, so the point (100,
                // 100) maps to 2*100-100 = 100.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        imageFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector is fed every event so it can track a pinch; panning below only
                // happens while no pinch is in progress.
                scaleDetector.onTouchEvent(event);
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
                    // The delta is measured from the last event; ACTION_DOWN sets lastX and lastY
                    // in the else branch, so the first move has a valid start.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    // getX() without an index reads pointer 0, so when a finger lifts, the
                    // position is taken from the other of two pointers (1 if pointer 0 lifted,
                    // otherwise 0); the next move then measures from a finger still down, with no
                    // jump.
                    int index = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                } else {
                    lastX = event.getX();
                    lastY = event.getY();
                }
                // Consumes every touch so the frame keeps receiving the rest of the gesture.
                return true;
            }
        });

        final String refFeature = getIntent().getStringExtra("ref_feature_key");
        // Without a feature name nothing can be loaded, so the screen closes before any request.
        if (TextUtils.isEmpty(refFeature)) {
            Logger.error(TAG, "No feature to show");
            finish();
            return;
        }
        configRepository.loadFeature(refFeature, ZoomableImageInfo.class, new DataCallback<ZoomableImageInfo>() {
            @Override
            public void onDataReady(ZoomableImageInfo values) {
                // Null or invalid data closes the screen rather than showing an empty image.
                if (values != null && values.isValid()) {
                    show(values);
                } else {
                    Logger.error(TAG, "Feature " + refFeature + " is not valid");
                    finish();
                }
            }

            @Override
            public void onError() {
                Logger.error(TAG, "Could not load " + refFeature);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        String refFeature = getIntent().getStringExtra("ref_feature_key");
        // Guarded for a null repository or an empty name; otherwise the repository is asked to
        // drop any listener registered under the feature name.
        if (configRepository != null && !TextUtils.isEmpty(refFeature)) {
            configRepository.removeListener(refFeature);
        }
        super.onDestroy();
    }

    public void show(ZoomableImageInfo info) {
        this.info = info;
        // The title is set only when the header bar has a non-empty one; otherwise the activity
        // keeps its current title.
        if (info.getHeaderBarInfo() != null && !TextUtils.isEmpty(info.getHeaderBarInfo().getTitle())) {
            setTitle(info.getHeaderBarInfo().getTitle());
        }
        descriptionView.setText(info.getDescription());
        descriptionView.setVisibility(TextUtils.isEmpty(info.getDescription()) ? View.GONE : View.VISIBLE);
        // Clearing the old views and rows first keeps a repeated show from duplicating the list.
        listContainer.removeAllViews();
        itemViews.clear();
        ZoomableImageItemInfo selected = null;
        if (info.getListItems() != null) {
            for (ZoomableImageListItemsInfo list : info.getListItems()) {
                // A null or invalid list is skipped as a whole, header included.
                if (list == null || !list.isValid()) {
                    continue;
                }
                if (!TextUtils.isEmpty(list.getHeader())) {
                    TextView header = (TextView) getLayoutInflater().inflate(R.layout.zoomable_image_header, listContainer, false);
                    header.setText(list.getHeader());
                    listContainer.addView(header);
                }
                for (final ZoomableImageItemInfo item : list.getItems()) {
                    TextView row = (TextView) getLayoutInflater().inflate(R.layout.zoomable_image_item, listContainer, false);
                    row.setText(item.getTitle());
                    row.setTag(item);
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            select(item);
                        }
                    });
                    listContainer.addView(row);
                    itemViews.add(row);
                    // The first item flagged as selected wins; select then clears the flag on
                    // every other row, so only one stays selected.
                    if (selected == null && item.isSelected()) {
                        selected = item;
                    }
                }
            }
        }
        if (selected != null) {
            select(selected);
        } else {
            // With no selected item the feature's own image is shown, without an overlay.
            showImage(mediaUriResolver.getDisplayUri(info.getMedia()), null);
        }
    }

    /** Shows the item's image (the feature's when it has none) and its overlay; marks it selected. */
    public void select(ZoomableImageItemInfo item) {
        for (TextView row : itemViews) {
            ZoomableImageItemInfo rowItem = (ZoomableImageItemInfo) row.getTag();
            // Compared by identity, so only the exact item object passed in is marked, both on the
            // data and on the row view.
            rowItem.setSelected(rowItem == item);
            row.setSelected(rowItem == item);
        }
        // An item without media falls back to the feature's image.
        Uri image = mediaUriResolver.getDisplayUri(item.getMedia() != null ? item.getMedia() : info.getMedia());
        showImage(image, overlayUri(item));
    }

    public Uri overlayUri(ZoomableImageItemInfo item) {
        // An overlay file already in app storage is preferred over the URL; with neither, the
        // result is null and the overlay is hidden.
        if (!TextUtils.isEmpty(item.getOverlayFileName()) && FileUtils.existsInAppStorage(this, item.getOverlayFileName())) {
            return Uri.fromFile(new File(FileUtils.findInAppStorage(this, item.getOverlayFileName())));
        }
        return TextUtils.isEmpty(item.getOverlayUrl()) ? null : Uri.parse(item.getOverlayUrl());
    }

    public void showImage(Uri image, Uri overlay) {
        // Resetting to identity and applying it at once means each new image starts unzoomed and
        // unpanned.
        matrix.reset();
        applyMatrix();
        Glide.with(this).load(image).into(imageView);
        if (overlay != null) {
            overlayView.setVisibility(View.VISIBLE);
            Glide.with(this).load(overlay).into(overlayView);
        } else {
            overlayView.setVisibility(View.GONE);
            // Dropping the drawable keeps the previous overlay from reappearing when the view is
            // shown again.
            overlayView.setImageDrawable(null);
        }
    }

    public void applyMatrix() {
        // Only scale and translation are copied; the matrix here only receives those. With the
        // pivot at 0, the earlier pinch example gives scaleX 2 and translationX -100 on both
        // views.
        float[] values = new float[9];
        matrix.getValues(values);
        for (View view : new View[]{imageView, overlayView}) {
            view.setPivotX(0F);
            view.setPivotY(0F);
            view.setScaleX(values[Matrix.MSCALE_X]);
            view.setScaleY(values[Matrix.MSCALE_Y]);
            view.setTranslationX(values[Matrix.MTRANS_X]);
            view.setTranslationY(values[Matrix.MTRANS_Y]);
        }
    }
}
