/*
 * Binds the four layout views of ARCameraFragment by id into its public fields. Each lookup fails
 * with the field name in its message if the view is missing or has the wrong type.
 */
package com.draratro.mobiletour.feature.camera.ar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draratro.psatour.R;
import butterknife.internal.Utils;


public class ARCameraFragment_ViewBinding implements Unbinder
{
    public ARCameraFragment_ViewBinding(ARCameraFragment target, View source)
    {
        target.captureScreenButton = Utils.findRequiredViewAsType(source, R.id.capture_screen_button, "field 'captureScreenButton'", FloatingActionButton.class);
        target.openGLContainer = Utils.findRequiredViewAsType(source, R.id.open_gl_container, "field 'openGLContainer'", FrameLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingView'", ProgressBar.class);
        target.recentPictureImageView = Utils.findRequiredViewAsType(source, R.id.recent_picture, "field 'recentPictureImageView'", AppCompatImageView.class);
    }

    /**
     * Releases nothing; the fragment's fields keep their views.
     */
    @Override
    public void unbind()
    {

    }
}
