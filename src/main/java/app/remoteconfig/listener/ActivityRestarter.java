package app.remoteconfig.listener;

import android.app.Activity;
import android.widget.Toast;

import app.analytics2.EventTracker;
import app.analytics.event.CmsChangeEvent;
import app.config.ConfigRepository;
import ads.bridge.Logger;

import com.draratro.psatour.R;

import java.lang.ref.WeakReference;

/**
 * Restarts the application when a screen fails a second time.
 */
public class ActivityRestarter {

  /**
   * Set by the screen that relaunched itself after a first failure (PlatypusBaseAppCompatActivity
   * onResume); cleared here after a restart or by clearFailure.
   */
  public boolean failed;
  public boolean returning;

  public Restartable restartable;
  public WeakReference<Activity> activityRef;
  public EventTracker analytics;

  public ActivityRestarter(Restartable restartable, EventTracker analytics){
    this.restartable = restartable;
    this.analytics = analytics;
  }

  /**
   * Keeps a weak reference to the current screen, so it is used for a restart without leaking it
   * @param activity the current screen
   */
  public void setActivity(Activity activity){
    activityRef = new WeakReference<>( activity );
  }

  /**
   * restarts the application if the screen already failed, otherwise marks that we return to the
   * previous screen.
   */
  public void handleFailure(){
    // The first failure only marks a return to the previous screen; a second one, with failed
    // already set, restarts the app.
    if(failed){
      Logger.debug("b", "Current screen also failed, restarting application", new Object[0]);
      // When the screen has been collected the restart is skipped and the failure state stays, so
      // a later call can try again. A call before setActivity throws here because activityRef is
      // still null.
      if(activityRef.get() != null){

        // show restart message it's definitely about to take place
        Toast.makeText(activityRef.get(), R.string.restart_application_string, Toast.LENGTH_SHORT).show();
        analytics.trackEvent(new CmsChangeEvent("cms_restarted_application"));

        // call function to restart the database and go back to the home screen
        ((ConfigRepository) restartable).openHomeScreen(activityRef.get());
        failed = false;
        returning = false;
        // The reference is dropped so the restarted screen is not kept; setActivity must be called
        // again before the next restart.
        activityRef = null;
      }

    } else {
      Logger.debug("b", "Current screen failed, returning to previous screen", new Object[0]);
      returning = true;
    }
  }

  /**
   * if we've had a failure but do something else successfully we'll clear the Failure state
   */
  public void clearFailure(){
    // Without a recorded failure nothing changes, so a pending return to the previous screen is
    // kept.
    if(failed) {
      failed = false;
      returning = false;
    }
  }
}
