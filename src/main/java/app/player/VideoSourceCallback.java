/*
 * Receives the first-frame image loaded for a video URI and shows it as the outer player's
 * VideoView background. It then hands the same drawable to a PreparedListener, which gets it when
 * the player is prepared.
 */
package app.player;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import app.util.VideoSourceLoader;

public class VideoSourceCallback implements VideoSourceLoader.VideoSourceLoaderCallback {
    public final View anchorView;
    public final Uri uri;
    public final VideoViewPlayer outer;

    public VideoSourceCallback(VideoViewPlayer videoViewPlayer, View view, Uri uri) {
        this.outer = videoViewPlayer;
        this.anchorView = view;
        this.uri = uri;
    }

    /** The first frame covers the view until the player is prepared. */
    @Override
    public void onLoaded(BitmapDrawable drawable) {
        // If the outer player has no videoView when the image arrives, the image is ignored.
        if (outer.videoView != null) {
            outer.videoView.setBackground(drawable);
            outer.videoView.setOnPreparedListener(new PreparedListener(this, drawable));
        }
    }

}
