/*
 * Sizes a root view and the system UI for the current screen orientation. Orientation comes from
 * the display's real pixel size: wider than tall is landscape. onResume posts an UpdateTask, so
 * updateLayout runs on the view's message queue after the current pass. updateLayout records
 * dimensions, then toggles immersive flags and applies landscape or portrait sizes to the root's
 * layout params.
 */
package app.orientation;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import ads.bridge.Logger;

public class OrientationHelper {
  public View rootView;
  public Activity activity;

  /**
   * Stays 0 unless set elsewhere, for example by OrientationLayout.setPortraitHeight.
   */
  public int portraitHeight = 0;
  public int portraitWidth = 0;
  public int landscapeHeight = 0;
  public int landscapeWidth = 0;

  public OrientationHelper(View rootView, Activity activity) {
    this.rootView = rootView;
    this.activity = activity;
  }

  public int getOrientation() {
    Pair<Integer, Integer> size = getScreenSize();
    // A square display counts as portrait.
    return size.first > size.second ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
  }

  public final Pair<Integer, Integer> getScreenSize() {
    DisplayMetrics dm = new DisplayMetrics();
    // Real metrics include the area under system bars, matching the immersive landscape mode.
    activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

    return new Pair<>(dm.widthPixels, dm.heightPixels);
  }

  public void onResume() {
    Logger.log("b", "onResume");
    rootView.post(new UpdateTask(this));
  }

  public void updateLayout() {
    Pair<Integer, Integer> size = getScreenSize();
    storeDimensions(size.first, size.second);

    // Landscape hides navigation and status bars with sticky immersion; portrait keeps only the
    // stable-layout flag.
    if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
      activity.getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
      Logger.log("c.a.a.a.h.b", "changeRenderer360ToLandscapeMode");
      refreshDimensions();
      ViewGroup.LayoutParams params = rootView.getLayoutParams();
      params.width = landscapeWidth;
      params.height = landscapeHeight;
      rootView.setLayoutParams(params);
    }
    else {
      activity.getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      Logger.log("c.a.a.a.h.b", "changeRenderer360ToPortraitMode");
      ViewGroup.LayoutParams params = rootView.getLayoutParams();
      refreshDimensions();
      params.width = portraitWidth;
      params.height = portraitHeight;
      rootView.setLayoutParams(params);
    }

  }

  public final void refreshDimensions() {
    Pair<Integer, Integer> size = getScreenSize();
    storeDimensions(size.first, size.second);
  }

  public final void storeDimensions(int width, int height) {
    portraitWidth = Math.min(width, height);

    // Sizes are sorted, so 1080x2340 and 2340x1080 both give portraitWidth and landscapeHeight
    // 1080 and landscapeWidth 2340; landscapeWidth also never shrinks below its largest earlier
    // value.
    landscapeWidth = Math.max(landscapeWidth, Math.max(width, height));
    landscapeHeight = Math.min(width, height);
  }

  /**
   * Runnable wrapper so updateLayout can be posted to the root view.
   */
  public static class UpdateTask implements Runnable {

    public final OrientationHelper orientationHelper;

    public UpdateTask(OrientationHelper orientationHelper) {
      this.orientationHelper = orientationHelper;
    }

    @Override
    public void run() {
      orientationHelper.updateLayout();
    }
  }

}
