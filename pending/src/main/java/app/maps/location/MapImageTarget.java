package app.maps.location;

import android.graphics.Bitmap;
import android.view.View;

import c.e.a.v.h.c_2;
import c.e.a.v.i.g_2;

import com.draratro.mobiletour.feature.maps.MapActivity;

/**
 * Image target that shows the loaded bitmap in place of the live map.
 */
public class MapImageTarget extends g_2 {

    public final MapActivity.MapImageCallback host;

    public MapImageTarget(MapActivity.MapImageCallback host, int width, int height) {
        super(width, height);
        this.host = host;
    }

    @Override
    public void a(final Object resource, final c_2 glideAnimation) {
        final Bitmap bitmap = (Bitmap) resource;
        host.this$0.mapImage.setImageBitmap(bitmap);
        // The map view is hidden so only the static image remains visible.
        host.this$0.mapView.setVisibility(View.GONE);
    }

}
