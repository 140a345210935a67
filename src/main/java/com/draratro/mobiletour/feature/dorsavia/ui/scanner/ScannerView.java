/*
 * Draws a scanner whose overlay drawable rotates to follow the current view angle, plus one marker
 * layout per interest point placed on a circle by its azimuth. setInterestPointPositioner must be
 * called before addInterestPoints, because markers are placed only when a positioner is set;
 * otherwise each point just logs a message. Of the ViewListener callbacks, only onAngle has an
 * effect.
 */
package com.draratro.mobiletour.feature.dorsavia.ui.scanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.gl.panorama.ViewListener;
import app.view.geometry.IntTriple;
import app.util.Preconditions;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.InterestPointInfo;
import com.draratro.psatour.R;

import java.util.List;

public class ScannerView extends RelativeLayout implements ViewListener {

    public static final String TAG = ScannerView.class.getSimpleName();

    public Context			context;
    public	IntTriple		interestPointPositioner;


    public ScannerView(Context context, AttributeSet attributeSet ) {
        super( context, attributeSet );
        this.context = context;
    }

    @SuppressLint("InflateParams")
    private void setLayoutPosition( float angleRadians ) {
        // The marker is inflated with no parent, which is why the lint warning is suppressed. Its
        // layout params are set by hand below before addView.
        final	RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.scanner_interest_point_layout, null, false);

        final	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if(	interestPointPositioner != null ) {

                // The circle's radius is first minus second, and its centre sits at first on both
                // axes. For example, first 100 and second 20 give a radius of 80.
                final	int deltaCenterX = interestPointPositioner.first - interestPointPositioner.second;
                final	double circleXPosition = Math.cos( interestPointPositioner.normalizedRadians( angleRadians ) ) * deltaCenterX;

            int leftMargin = (int) Math.round(circleXPosition);
                    // The left margin is centre plus x offset minus third, then passed through
                    // dpToPx. With first 100, second 20, third 10 and cos 1, that is 100 + 80 - 10
                    // = 170.
                    leftMargin = Preconditions.dpToPx( (int) ( (double) leftMargin + (double) interestPointPositioner.first) - interestPointPositioner.third );

                final	int deltaCenterY = interestPointPositioner.first - interestPointPositioner.second;
                final	double circleYPosition = Math.sin( interestPointPositioner.normalizedRadians( angleRadians ) ) * deltaCenterY;

            int topMargin = (int) Math.round(circleYPosition);
                    // The y offset is subtracted because screen y grows downward, so a positive
                    // sine places the marker above the centre. With sin 1, the margin is 100 - 80
                    // - 10 = 10.
                    topMargin = Preconditions.dpToPx( (int) ( interestPointPositioner.first - (double) topMargin ) - interestPointPositioner.third );

                    layoutParams.setMargins(leftMargin, topMargin, 0, 0); //left,top,right,bottom
            layout.setLayoutParams(layoutParams);
            // Each call adds a new marker child. Calling addInterestPoints again adds another set
            // rather than replacing the first.
            this.addView(layout);
        } else {
            Logger.log( TAG, "InterestPointPositioner is null" );
        }
    }

    private void setSweepDirection( float angle ) {
        // This code set the sweep of the view depending of the current cardinal position.
        final	ImageView overlay = (ImageView) this.findViewById( R.id.scanner_overlay_drawable );

            // Maps degrees onto the drawable level range of 0 to 10000. For example, 90 degrees
            // gives level 2500, which the RotateDrawable turns into a proportional rotation.
            final	int level = (int) (angle / 360f * 10000);
            // Posting to the overlay's queue makes the level change run on the UI thread,
            // whichever thread calls onAngle.
            overlay.post( new Runnable() {

                @Override
                public void run() {
                    ( ( RotateDrawable ) overlay.getDrawable() ).setLevel(level);
                    invalidate();
                }
            });
    }

    @Override
    public void onFocus(int index) {

    }

    @Override
    public void onEnter(int index) {

    }

    @Override
    public void onExit(int index) {
    }

    @Override
    public void onAngle(float angle) {
        setSweepDirection( angle );
    }

    public void setInterestPointPositioner(IntTriple interestPointPositioner) {
        this.interestPointPositioner = interestPointPositioner;
    }

    /**
     * Each azimuth is placed one at a time, and an empty list adds nothing.
     */
    public void addInterestPoints(List<InterestPointInfo> interestPoints ) {
        for (final	InterestPointInfo interestPoint: interestPoints ) {
            this.setLayoutPosition( interestPoint.getAzimuth() );

            this.invalidate();
        }
    }

}
