/*
 * Glide target that swaps the live map for a static image. It puts the loaded bitmap into the
 * activity's mapImage and hides mapView. GONE also removes the map's layout space.
 */
package app.maps.location;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.draratro.mobiletour.feature.maps.MapActivity;

public class MapImageTarget extends SimpleTarget {

    public final MapActivity host;

    public MapImageTarget(MapActivity host, int width, int height) {
        super(width, height);
        this.host = host;
    }

    @Override
    public void onResourceReady(final Object resource, final GlideAnimation glideAnimation) {
        // The resource is assumed to be a Bitmap; any other type throws ClassCastException.
        final Bitmap bitmap = (Bitmap) resource;
        host.mapImage.setImageBitmap(bitmap);
        host.mapView.setVisibility(View.GONE);
    }

}
