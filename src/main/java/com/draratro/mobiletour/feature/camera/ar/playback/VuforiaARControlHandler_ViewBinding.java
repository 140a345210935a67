/*
 * Copies the tap-to-resume and tap-to-replay strings from the source view's resources into the
 * handler's message fields at construction; no views are bound, so unbind has nothing to release.
 */
package com.draratro.mobiletour.feature.camera.ar.playback;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.draratro.psatour.R;

public class VuforiaARControlHandler_ViewBinding implements Unbinder {

    @Deprecated
    public VuforiaARControlHandler_ViewBinding(VuforiaARControlHandler target, View source) {
        Context context = source.getContext();
        Resources res = context.getResources();
        target.resumeMessage = res.getString(R.string.tap_to_resume);
        target.replayMessage = res.getString(R.string.tap_to_replay);
    }

    @Override
    public void unbind() {
    }

}
