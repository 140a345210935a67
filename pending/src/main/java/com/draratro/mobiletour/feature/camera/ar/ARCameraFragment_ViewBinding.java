package com.draratro.mobiletour.feature.camera.ar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draratro.psatour.R;

import f.b.c_2;

/**
 * Binds the fragment's views by id. Each lookup fails if the id is missing or has a different view
 * type.
 */
public class ARCameraFragment_ViewBinding implements Unbinder
{
    public ARCameraFragment_ViewBinding(ARCameraFragment target, View source)
    {
        target.captureScreenButton = c_2.b(source, R.id.capture_screen_button, "field 'captureScreenButton'", FloatingActionButton.class);
        target.openGLContainer = c_2.b(source, R.id.open_gl_container, "field 'openGLContainer'", FrameLayout.class);
        target.loadingView = c_2.b(source, R.id.loading_indicator, "field 'loadingView'", ProgressBar.class);
        target.recentPictureImageView = c_2.b(source, R.id.recent_picture, "field 'recentPictureImageView'", AppCompatImageView.class);
    }

    @Override
    public void unbind()
    {

    }
}
