/*
 * Shows an image from a URI in a card, loading it asynchronously with Glide into an ImageView.
 * createView builds the ImageView only once and reuses it later, clearing the old drawable and
 * starting a new load on each call. While the image loads, the view keeps a minimum height, which
 * starts as the value Preconditions.toPixels returns for 131. When the image is ready, the nested
 * listener removes that minimum, sets the drawable and posts a MeasureHeightRunnable, which stores
 * the measured height into minHeight. Load failures are only logged.
 */
package app.cardlist.media;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.Preconditions;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import ads.bridge.Logger;

public class ImageMediaView implements MediaView {

    public Uri uri;
    public ImageView imageView;
    /**
     * Static, so it is worked out once when the class loads, and MeasureHeightRunnable compares
     * against it to tell whether a real height has been stored yet.
     */
    public static final int DEFAULT_MIN_HEIGHT = Preconditions.toPixels(131);
    public int minHeight = DEFAULT_MIN_HEIGHT;
    /**
     * Stays 0 until the first createView call, so getViewId returns 0 before then.
     */
    public int viewId = 0;

    public ImageMediaView(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View createView(Context context, String contentDescription, float mutedVolume) {
        if(imageView == null) {
            imageView = new ImageView(context);
            viewId = View.generateViewId();
            imageView.setId(viewId);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setMinimumHeight(minHeight);
            imageView.setContentDescription(contentDescription);
        }
        // Clears the previous image, so a reused view does not show old content while the new load
        // runs.
        imageView.setImageDrawable(null);
        DrawableTypeRequest<Uri> imageTypeRequest = Glide.with(imageView.getContext()).load(uri);
        // RESULT keeps the decoded and transformed image on disk rather than the source data.
        imageTypeRequest.diskCacheStrategy(DiskCacheStrategy.RESULT);
        imageTypeRequest.listener(new ImageMediaView.ImageRequestListener(this));
        imageTypeRequest.into(imageView);
        return imageView;
    }

    @Override
    public void release() {

    }

    @Override
    public int getViewId() {
        return viewId;
    }

    public static String getLogTag() {
        return "c";
    }

    @Override
    public void setPlaying(boolean shouldPlay) {

    }

    static final class ImageRequestListener implements RequestListener<Uri, GlideDrawable> {

        final ImageMediaView imageMediaView;

        public ImageRequestListener(ImageMediaView imageMediaView) {
            this.imageMediaView = imageMediaView;
        }

        @Override
        public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
            Logger.error(getLogTag(), "Glide error: " + e + "\nURI = " + imageMediaView.uri.toString(), new Object[0]);
            // Returning false lets Glide go on with its normal failure handling for the target.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Removes the placeholder minimum so the view can take the image's own height. The
            // height is read in a posted runnable because measuring happens on a later layout
            // pass.
            imageMediaView.imageView.setMinimumHeight(0);
            imageMediaView.imageView.setImageDrawable(resource);
            imageMediaView.imageView.post(new MeasureHeightRunnable(this));
            // Returning true tells Glide the drawable has already been set here, so Glide does not
            // set it on the target again.
            return true;
        }
    }

}
