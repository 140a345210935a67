package com.draratro.mobiletour.feature.camera.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.WindowManager;

/**
 * A TextureView that can be adjusted to a specified aspect ratio.
 */
public class AutoFitTextureView extends TextureView {

    // ratio of the camera preview
    public int mRatioWidth = 0;
    /**
     * Both ratio fields stay 0 until setAspectRatio is called; while either is 0, onMeasure takes
     * the parent's size unchanged.
     */
    public int mRatioHeight = 0;

    public DisplayMetrics displayMetrics = new DisplayMetrics();

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param widthMeasureSpec width measure spec given by the parent
     * @param heightMeasureSpec height measure spec given by the parent
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //if aspect ratio of camera preview is not set yet
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height);
        } else {

            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

            int nw = mRatioWidth;
            int nh = mRatioHeight;

            // Scales the parent width so the preview fills the full display height at the camera
            // ratio. Example: width 1080, ratio 3:4, display height 2160 gives 2160 / (4/3 * 1080)
            // * 1080 = 1620.
            double newWidthMagnifier = displayMetrics.heightPixels / ((double) nh / nw * width) *
                    width;
            double newHeightMagnifier = displayMetrics.widthPixels /
                    ((double) nw / nh * height) * height;

            // Integer math: height * ratio width is computed before dividing, so a truncated
            // quotient does not bias the check. The parent being narrower than the ratio asks
            // means the view is sized to the display height, else to the display width.
            if (width < height * mRatioWidth / mRatioHeight) {
                int w = (int) newWidthMagnifier;
                int h = displayMetrics.heightPixels;
                setMeasuredDimension(w,h);
            } else {
                int w = displayMetrics.widthPixels;
                int h = (int) newHeightMagnifier;
                setMeasuredDimension(w, h);
            }
        }
    }

    /**
     * Sets the aspect ratio for this view.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        // A zero in either value turns the ratio off again, and the view measures to the parent's
        // size.
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }
}
