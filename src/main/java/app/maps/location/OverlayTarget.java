/*
 * Glide target that lays the loaded campus map bitmap over the Google map as a ground overlay. Its
 * anchor and size come from the map placement strings in the CampusMapInfo given at construction.
 * The overlay it creates is stored in the activity's pendingTask.
 */
package app.maps.location;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CampusMapInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.MapPlacementInfo;
import com.draratro.mobiletour.feature.maps.MapActivity;

public class OverlayTarget extends SimpleTarget {
    public final MapActivity activity;
    public final CampusMapInfo mapInfo;

    public OverlayTarget(MapActivity activity,
                         int width,
                         int height,
                         CampusMapInfo mapInfo) {
        super(width, height);
        this.activity = activity;
        this.mapInfo = mapInfo;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        final Bitmap bitmap = (Bitmap) resource;
        // The list is cleared first, so index 0 always holds this bitmap's descriptor when the
        // overlay reads it.
        activity.markers.clear();
        activity.markers.add(BitmapDescriptorFactory.fromBitmap(bitmap));
        final MapPlacementInfo mapPlacementInfo = mapInfo.getMapPlacement();
        // A bearing of 0 keeps the image aligned north-up. The anchor U/V fractions and the width
        // and height in metres are parsed from strings, so a null or non-numeric value throws from
        // Float.parseFloat before any overlay is added.
        activity.pendingTask = activity.googleMap.addGroundOverlay(new GroundOverlayOptions()
                .image(activity.markers.get(0))
                .bearing(0f)
                .anchor(Float.parseFloat(mapPlacementInfo.getMapAnchorU()), Float.parseFloat(mapPlacementInfo.getMapAnchorV()))
                .position(mapPlacementInfo.getMapAnchorLatLng(),
                        Float.parseFloat(mapPlacementInfo.getWidthInMeters()),
                        Float.parseFloat(mapPlacementInfo.getHeightInMeters()))
        );

    }
}
