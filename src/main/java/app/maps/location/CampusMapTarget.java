/*
 * Glide target that runs once the campus icon bitmap has loaded. It fills the activity's location
 * overlay view with that icon and the marker title, turns the overlay into a marker icon through
 * the activity's overlay helper, and places that marker at the building position. It then
 * registers a MapReadyCallback so the activity hears when the map finishes loading. All map and
 * view state is read from, and written back to, the MapActivity passed in.
 */
package app.maps.location;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CampusMapInfo;
import com.draratro.mobiletour.feature.maps.MapActivity;

public class CampusMapTarget extends SimpleTarget {

    public final MapActivity activity;
    public final CampusMapInfo mapInfo;

    public CampusMapTarget(MapActivity activity,
                           int width,
                           int height,
                           CampusMapInfo mapInfo) {
        super(width, height);
        this.activity = activity;
        this.mapInfo = mapInfo;
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        // Glide hands over an untyped resource; anything other than a Bitmap throws
        // ClassCastException here.
        final Bitmap bitmap = (Bitmap) resource;
        final MapActivity mapActivity = activity;
        final GoogleMap map = mapActivity.googleMap;
        final LatLng buildingLatLng = activity.buildingEntry;
        final CampusMapInfo campusMapInfo = mapInfo;
        // set the icon and title
        ((ImageView)mapActivity.locationOverlay.findViewById(com.draratro.psatour.R.id.map_window_icon)).setImageBitmap(bitmap);
        ((TextView)mapActivity.locationOverlay.findViewById(butterknife.R.id.title)).setText(mapActivity.markerTitle);
        // The overlay view is filled and set as content first, so that makeIcon, called for the
        // marker, sees the new image and title.
        mapActivity.overlayHelper.setContentView(mapActivity.locationOverlay);
        final float density = mapActivity.getResources().getDisplayMetrics().density;
        // Compares screen density with the placement's media density string. For example, density
        // 2.0 against "3" picks 0.42, while 3.0 against "3" picks 0.5. A null or non-numeric
        // string throws from Float.parseFloat.
        final boolean useHighRes = density < Float.parseFloat(campusMapInfo.getMapPlacement().getMediaDensity());
        final float anchor = useHighRes ? 0.42f : 0.5f;

        // A vertical anchor of 1.3 lies below the icon's bottom edge, so the icon is drawn above
        // the building position. The new marker is stored in markerSet.
        mapActivity.markerSet = map.addMarker(new MarkerOptions()
                .position(buildingLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(mapActivity.overlayHelper.makeIcon()))
                .anchor(anchor, 1.3f));

        // Registered only after the marker is added; the callback forwards the load event to
        // activity.onMapLoaded.
        final MapReadyCallback mapCallback = new MapReadyCallback(mapActivity);
        // register the callback with the map
        map.setOnMapLoadedCallback(mapCallback);
    }
}
