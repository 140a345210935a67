package com.draratro.mobiletour.feature.dorsavia;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

/**
 * Binds the views that BasePlaybackActivity shows and hides: the progress indicator and the error
 * block (the subclasses bind its retry button to their own handlers).
 */
public class BasePlaybackActivity_ViewBinding implements Unbinder {
    private BasePlaybackActivity target;

    public BasePlaybackActivity_ViewBinding(BasePlaybackActivity target, View source) {
        this.target = target;
        // Both views are required; a layout without progress_bar or error_block fails when bound.
        target.progressView = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressView'");
        target.errorView = Utils.findRequiredView(source, R.id.error_block, "field 'errorView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePlaybackActivity target = this.target;
        if (target == null) {
            // unbind() may run only once; a second call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The fields are cleared so the activity no longer holds the views.
        target.progressView = null;
        target.errorView = null;
    }
}
