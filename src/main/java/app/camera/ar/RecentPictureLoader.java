/*
 * Runnable that reveals the camera fragment's recent-picture view and loads an image URI into it
 * through Glide at a fixed 50 dp square. Because it touches views, it must run on the UI thread.
 */
package app.camera.ar;

import android.net.Uri;
import android.view.View;

import app.util.Preconditions;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import com.draratro.mobiletour.feature.camera.ar.ARCameraFragment;

public class RecentPictureLoader implements Runnable {
    public final ARCameraFragment fragment;
    public final Uri uri;

    public RecentPictureLoader(ARCameraFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void run() {
        this.fragment.recentPictureImageView.setVisibility(View.VISIBLE);
        int size = Preconditions.dpToPx(50);
        DrawableRequestBuilder<Uri> request = Glide.with(fragment.getContext()).load(this.uri);
        // override makes Glide decode at size by size pixels instead of the image's full size,
        // which keeps the thumbnail small.
        request.override(size, size);
        request.into(fragment.recentPictureImageView);
    }
}
