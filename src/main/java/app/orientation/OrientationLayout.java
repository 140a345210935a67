package app.orientation;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import ads.bridge.Logger;

public class OrientationLayout extends OrientationHelper {
  public RelativeLayout panelLayout;
  public FrameLayout contentLayout;
  /** The frame below the video that the player screen resizes (the content frame). */
  public FrameLayout videoFrame;

  public OrientationLayout(View rootView, FrameLayout contentLayout, RelativeLayout panelLayout, FragmentActivity activity) {
    super(rootView, activity);

    this.contentLayout = contentLayout;
    this.panelLayout = panelLayout;
    this.videoFrame = contentLayout;
  }

  /** Sizes the root for the current orientation again, and the content too while the panel shows. */
  public void restore() {
    updateLayout();
    if (panelLayout.getVisibility() == View.VISIBLE) {
      adjustLayout();
    }
  }

  /** Back to the plain layout: the root sized for the orientation and the panel at full width. */
  public void reset() {
    updateLayout();
    ViewGroup.LayoutParams panelLayoutParams = panelLayout.getLayoutParams();
    panelLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    panelLayout.setLayoutParams(panelLayoutParams);
  }

  /**
   * The value is set on a later UI pass through post, so a read straight after this call still
   * sees the old height.
   */
  public void setPortraitHeight(final int height) {
    Logger.log("a", "onCreate");
    rootView.post(new Runnable() {
      @Override
      public void run() {
        portraitHeight = height;
      }
    });
  }

  /**
   * Landscape puts the content on the right half: the left margin is half the width, and the
   * negative top margin lifts it up past the views above it in the LinearLayout.
   */
  public void adjustLayout() {
    if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
      //Put on right side of screen
      final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
      layoutParams.leftMargin = landscapeWidth / 2;
      layoutParams.topMargin = -(landscapeHeight);
      layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

      contentLayout.setLayoutParams(layoutParams);
      contentLayout.requestLayout();
      contentLayout.bringToFront();

      FrameLayout.LayoutParams panelLayoutParams = (FrameLayout.LayoutParams) panelLayout.getLayoutParams();
      // Only the params object is changed here; the panel gets the new width on its next layout
      // pass.
      panelLayoutParams.width = landscapeWidth / 2;
    } else {
      //Full screen in portrait
      final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      contentLayout.setLayoutParams(layoutParams);

      FrameLayout.LayoutParams panelLayoutParams = (FrameLayout.LayoutParams) panelLayout.getLayoutParams();
      panelLayoutParams.width = portraitWidth;
    }
  }

  /**
   * Dimensions are refreshed first, because adjustLayout reads the stored landscape and portrait
   * sizes.
   */
  public void onConfigurationChanged(boolean isRenderer360Visible) {
    Logger.log("c.a.a.a.h.a", "onConfigurationChanged");
    updateLayout();  // Resizes the root view for the current orientation

    if (isRenderer360Visible) {
      adjustLayout();  // Adjust layout of content
    }
  }
}
