/*
 * Shows the title of the interest point the user is looking at, fading it in when a point gains
 * focus and out when that same point is left. onFocus and onExit only record the index and post
 * showRunnable or hideRunnable to the view's handler, and the runnables do the visible work.
 * Before either is posted, any pending show, hide and final-alpha runnables are removed, so a
 * quick change of focus cannot let an older fade override a newer one. setInterestPoints supplies
 * the list that the indexes refer to. onEnter and onAngle do nothing.
 */
package com.draratro.mobiletour.feature.dorsavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import app.gl.panorama.ViewListener;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.InterestPointInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CurrentlyGazedInterestTitle extends AppCompatTextView implements ViewListener {

    public List<InterestPointInfo> interestPoints = new ArrayList<>();
    /**
     * showRunnable reads this when it runs, not when it is posted, so it always shows the index
     * that was set last.
     */
    public AtomicInteger currentIndex = new AtomicInteger();

    public CurrentlyGazedInterestTitle(Context context) {
        super(context);
    }

    public CurrentlyGazedInterestTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrentlyGazedInterestTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFocus(int index) {
        // Indexes at or beyond the list size are ignored. For example, with three points, index 3
        // leaves the current title in place.
        if( interestPoints.size() <= index ) {
            return;
        }

        this.currentIndex.set( index );
        // Cancels any queued hide and the delayed alpha-to-zero from fadeOut, which would
        // otherwise blank the title 300 ms after it appears.
        removePendingRunnables();

        getHandler().postDelayed( showRunnable, 0 );
    }

    // That allows the fadeout code to call fadeOut() on current view

    public Runnable hideRunnable = new Runnable() {

        @Override
        public void run() {
            CurrentlyGazedInterestTitle.this.fadeOut();
        }
    };

    public Runnable showRunnable = new Runnable() {

        @Override
        public void run() {
            CurrentlyGazedInterestTitle.this.setText( interestPoints.get( currentIndex.get() ).getTitle() );
            // Alpha is reset to 1 first because fadeOut leaves the view at alpha 0. The animation
            // then fades the title from 0 to 1 over 300 ms.
            CurrentlyGazedInterestTitle.this.setAlpha( 1.0f );

            final	Animation animation = new AlphaAnimation( 0.0f, 1.0f );
            animation.setDuration( 300 );
            animation.setInterpolator( new LinearInterpolator() );

            CurrentlyGazedInterestTitle.this.startAnimation( animation );
        }
    };

    /**
     * Holds the runnable from the latest fadeOut so removePendingRunnables can cancel it. It stays
     * null until fadeOut first runs.
     */
    private Runnable alphaRunnable;

    private void removePendingRunnables() {
        getHandler().removeCallbacks( showRunnable );
        getHandler().removeCallbacks( hideRunnable );
        if( alphaRunnable != null ) {
            getHandler().removeCallbacks( alphaRunnable );
        }
    }

    public final void fadeOut() {
        final	Animation animation = new AlphaAnimation( 1.0f, 0.0f );
        animation.setDuration( 300 );
        animation.setInterpolator( new LinearInterpolator() );

        // An AlphaAnimation does not keep its end state. Setting alpha to 0 after 300 ms, the
        // length of the animation, keeps the title hidden once the fade ends.
        getHandler().postDelayed( alphaRunnable = new Runnable() {

            @Override
            public void run() {
                CurrentlyGazedInterestTitle.this.setAlpha( 0.0f );
            }
        }, 300 );

        CurrentlyGazedInterestTitle.this.startAnimation( animation );
    }

    @Override
    public void onExit(int index) {
        // For example, if focus moves to point 2 and an exit then arrives for point 1, title 2
        // stays visible.
        if( index != currentIndex.get() ) {
            // Someone else takes its place
            return;
        }

        removePendingRunnables();

        getHandler().postDelayed( hideRunnable, 0 );
    }

    @Override
    public void onEnter(int index) {
    }

    @Override
    public void onAngle(float angle) {
    }

    public void setInterestPoints(List<InterestPointInfo> interestPoints) {
        this.interestPoints = interestPoints;
    }
}
