package com.draratro.mobiletour.feature.cardlist.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import ads.bridge.Logger;

public class StretchVideoView extends VideoView {

    public static final String TAG = StretchVideoView.class.getSimpleName();

    /**
     * Width divided by height. The measured height is the width times the inverse of this value.
     */
    public double aspectRatio = 3.406940063091483;

    public StretchVideoView(Context context) {
        super(context);
    }

    public StretchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StretchVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height ignores heightMeasureSpec. For example, a width of 1000 with a ratio of 2.0
        // gives a height of 500, truncated toward zero.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = (int) ((1 / aspectRatio) * width);
        setMeasuredDimension(width, height);
    }


    /**
     * Sets the aspect ratio of this view. This should be the ratio of the
     * video's width to it's height.
     *
     * @param aspectRatio the aspect ratio of this view
     */
    public void setAspectRatio(double aspectRatio) {
        // A zero value is ignored to avoid dividing by zero in onMeasure. The log still prints the
        // value that was passed in.
        if (aspectRatio != 0)
            this.aspectRatio = aspectRatio;
        Logger.log(TAG, "Aspect Ratio " + aspectRatio, new Object[0]);
    }

}
