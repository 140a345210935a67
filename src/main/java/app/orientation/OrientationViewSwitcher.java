/*
 * Shows one view in portrait and two others in landscape, on top of the root sizing from
 * OrientationHelper. Visibility follows getOrientation, the display's real width against its
 * height, at the moment updateVisibility runs.
 */
package app.orientation;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import ads.bridge.Logger;

public class OrientationViewSwitcher extends OrientationHelper {
  public View firstView;
  public View secondView;
  public View thirdView;
  /** Index of the layout shown now (0 portrait, 1 landscape), as the screen last set it. */
  public int viewIndex;

  public OrientationViewSwitcher(View rootView, View firstView, View secondView, View thirdView, Activity activity) {
    super(rootView, activity);

    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  public void onResume() {
    Logger.log("c.a.a.a.h.b", "onResume");
    // Visibility changes at once, while the posted layout update runs later on the view's queue.
    rootView.post(new UpdateTask(this));
    updateVisibility();
  }

  public void refreshViews() {
    updateLayout();
    updateVisibility();
  }

  public final void updateVisibility() {
    // Landscape hides the first view and shows the second and third; portrait does the opposite.
    if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
      firstView.setVisibility(View.GONE);
      secondView.setVisibility(View.VISIBLE);
      thirdView.setVisibility(View.VISIBLE);
    }
    else {
      firstView.setVisibility(View.VISIBLE);
      secondView.setVisibility(View.GONE);
      thirdView.setVisibility(View.GONE);
    }
  }
}
