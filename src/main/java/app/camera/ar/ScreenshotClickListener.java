/*
 * Click handler for the screenshot button. It logs the press and raises the screenshotRequested
 * flag on the fragment's AR UI state instead of capturing anything itself.
 */
package app.camera.ar;

import android.view.View;

import ads.bridge.Logger;

import com.draratro.mobiletour.feature.camera.ar.ARCameraFragment;

public class ScreenshotClickListener implements View.OnClickListener {

    public final ARCameraFragment fragment;

    public ScreenshotClickListener(ARCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(ARCameraFragment.TAG, "Take Screenshot Button Pressed", new Object[0]);
        fragment.arControlHandler.uiState.screenshotRequested = true;
    }
}
