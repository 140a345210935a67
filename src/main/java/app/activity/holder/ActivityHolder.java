/*
 * Holds one PlatypusBaseAppCompatActivity in a public, mutable field that is set at construction.
 */
package app.activity.holder;

import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;

public class ActivityHolder {

    public PlatypusBaseAppCompatActivity activity;

    public ActivityHolder(PlatypusBaseAppCompatActivity activity) {
        this.activity = activity;
    }

}
