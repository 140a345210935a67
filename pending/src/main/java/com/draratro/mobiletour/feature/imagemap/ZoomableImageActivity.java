package com.draratro.mobiletour.feature.imagemap;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.config.ConfigRepository;
import app.remoteconfig.listener.DataCallback;
import app.util.MediaUriResolver;
import ads.bridge.Logger;

import com.bumptech.glide.Glide;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ZoomableImageInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ZoomableImageItemInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ZoomableImageListItemsInfo;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;

/**
 * An image the user can pinch to zoom (a floor plan, a site map), from the CMS feature of extra
 * "ref_feature_key" (ZoomableImageInfo): its header title, description and image, and a button per
 * item of its list that shows that item's image instead.
 */
public class ZoomableImageActivity extends CustomDaggerAppCompatActivity<AppComponent> {

    public static final String TAG = ZoomableImageActivity.class.getSimpleName();

    public ConfigRepository configRepository;
    public MediaUriResolver resolver;

    public TextView descriptionView;
    public LinearLayout itemsView;
    public ImageView imageView;
    public final Matrix imageMatrix = new Matrix();
    public float scale = 1f;

    @Override
    public AppComponent useComponent() {
        return ((MainApplication) getApplication()).getAppComponent();
    }

    @Override
    public void injectComponent(AppComponent component) {
        AppComponentImpl componentImpl = (AppComponentImpl) component;
        configRepository = (ConfigRepository) componentImpl.getSession();
        resolver = componentImpl.getStorage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        descriptionView = new TextView(this);
        itemsView = new LinearLayout(this);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        root.addView(descriptionView);
        root.addView(itemsView);
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        final ScaleGestureDetector zoom = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = Math.max(1f, Math.min(5f, scale * detector.getScaleFactor()));
                imageMatrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
                scale = next;
                imageView.setImageMatrix(imageMatrix);
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return zoom.onTouchEvent(event);
            }
        });

        String refFeature = getIntent().getStringExtra("ref_feature_key");
        configRepository.loadFeature(refFeature, ZoomableImageInfo.class, new DataCallback<ZoomableImageInfo>() {
            @Override
            public void onDataReady(ZoomableImageInfo info) {
                show(info);
            }

            @Override
            public void onError() {
                Logger.error(TAG, "Could not load zoomable image " + refFeature);
            }
        });
    }

    public void show(ZoomableImageInfo info) {
        if (info.getHeaderBarInfo() != null) {
            setTitle(info.getHeaderBarInfo().title);
        }
        descriptionView.setText(info.getDescription());
        showImage(info.getMedia());
        itemsView.removeAllViews();
        ZoomableImageListItemsInfo list = info.getZoomableImageListItems();
        if (list == null || list.getItems() == null) {
            return;
        }
        for (final ZoomableImageItemInfo item : list.getItems()) {
            Button button = new Button(this);
            button.setText(item.getTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ZoomableImageItemInfo other : list.getItems()) {
                        other.setSelected(other == item);
                    }
                    showImage(item.getMedia());
                }
            });
            itemsView.addView(button);
            if (item.isSelected() && item.getMedia() != null) {
                showImage(item.getMedia());
            }
        }
    }

    public void showImage(MediaInfo media) {
        if (media == null) {
            return;
        }
        imageMatrix.reset();
        scale = 1f;
        imageView.setImageMatrix(imageMatrix);
        Glide.with(this).load(resolver.getDisplayUri(media)).into(imageView);
    }

    @Override
    protected void onDestroy() {
        configRepository.removeListener(getIntent().getStringExtra("ref_feature_key"));
        super.onDestroy();
    }
}
