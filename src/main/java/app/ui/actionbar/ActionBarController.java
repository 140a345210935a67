package app.ui.actionbar;

import com.draratro.mobiletour.actionbar.ActionBarUI;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;

/**
 * Controls the ActionBar of an Activity
 */
public class ActionBarController {

    public ActionBarUI actionBarUI;

    public PlatypusBaseAppCompatActivity activity;

    public ActionBarController(PlatypusBaseAppCompatActivity activity) {
        this.activity = activity;

    }

    /**
     * Does nothing until actionBarUI has been assigned; the constructor sets only the activity.
     */
    public void showBackButton() {
        if(actionBarUI != null) {
            actionBarUI.mediaViewController.setBackButtonVisible(true);
        }
    }

    /**
     * Called when a screen comes back to the front: the header media plays again.
     */
    public void refresh() {
        if (actionBarUI != null) {
            actionBarUI.mediaViewController.setPlaying(true);
        }
    }
}
