/*
 * Base for the app's dialog fragments: caches the resources when created and holds an analytics
 * tracker field that subclasses may set during component injection.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import app.analytics2.EventTracker;
import app.cache.injection.BaseComponentActivity;

public abstract class BaseDialogFragment<K> extends BaseComponentActivity<K> {

    public boolean finishOnDismiss = false;

    public Resources resources;
    public EventTracker analyticsTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Finishes the host only when finishOnDismiss is set and the host exists and is not
        // already finishing.
        if (finishOnDismiss && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }


}
