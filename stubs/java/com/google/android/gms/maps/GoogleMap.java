package com.google.android.gms.maps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play services' GoogleMap (Play services is not on this host): draws no tiles, but
 * keeps what it is given (camera, markers, ground overlays, style, settings) so a run can read
 * it back; camera moves obey the zoom preferences and the target bounds as the real map does.
 * The map counts as loaded at once when a network is up (the tiles would come): an
 * OnMapLoadedCallback is called on the next main-loop turn; offline it is never called.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;
    private static final int DEFAULT_WIDTH = 1080;
    private static final int DEFAULT_HEIGHT = 1920;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private MapStyleOptions mapStyle;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled = true;
    private float minZoomPreference = MIN_ZOOM;
    private float maxZoomPreference = MAX_ZOOM;
    private LatLngBounds cameraTargetBounds;
    private int nextId;

    /** @param view the map's view; its laid-out size is the size camera moves fit bounds into */
    public GoogleMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No location permission is needed here; Play services' map throws a SecurityException
        // when it is missing.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public void setMinZoomPreference(float zoom) {
        minZoomPreference = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        if (maxZoomPreference < minZoomPreference) {
            maxZoomPreference = minZoomPreference;
        }
        cameraPosition = constrain(cameraPosition);
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoomPreference = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        if (minZoomPreference > maxZoomPreference) {
            minZoomPreference = maxZoomPreference;
        }
        cameraPosition = constrain(cameraPosition);
    }

    public void resetMinMaxZoomPreference() {
        minZoomPreference = MIN_ZOOM;
        maxZoomPreference = MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return minZoomPreference;
    }

    public float getMaxZoomLevel() {
        return maxZoomPreference;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        cameraTargetBounds = bounds;
        cameraPosition = constrain(cameraPosition);
    }

    /** The bounds the camera target is kept inside (null when unconstrained). */
    public LatLngBounds getLatLngBoundsForCameraTarget() {
        return cameraTargetBounds;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        // Always true; Play services returns false when the style cannot be parsed.
        return true;
    }

    /** The style last set (null for the default style). */
    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        // A view not yet laid out falls back to 1080 by 1920 pixels, where Play services throws
        // IllegalStateException for newLatLngBounds with padding before layout.
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
        cameraPosition = constrain(update.move.apply(cameraPosition, width, height));
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once, with none of the animation over time that Play services gives.
        moveCamera(update);
    }

    private CameraPosition constrain(CameraPosition position) {
        float zoom = Math.max(minZoomPreference, Math.min(maxZoomPreference, position.zoom));
        LatLng target = position.target;
        if (cameraTargetBounds != null && !cameraTargetBounds.contains(target)) {
            double lat = Math.max(cameraTargetBounds.southwest.latitude, Math.min(cameraTargetBounds.northeast.latitude, target.latitude));
            double lng = Math.max(cameraTargetBounds.southwest.longitude, Math.min(cameraTargetBounds.northeast.longitude, target.longitude));
            target = new LatLng(lat, lng);
        }
        return new CameraPosition(target, zoom, position.tilt, position.bearing);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + (nextId++), options);
        markers.add(marker);
        return marker;
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(this, "go" + (nextId++), options);
        groundOverlays.add(overlay);
        return overlay;
    }

    /** The markers on the map now. */
    public List<Marker> getMarkers() {
        // Not in Play services' GoogleMap, which offers no list of its markers.
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The ground overlays on the map now. */
    public List<GroundOverlay> getGroundOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(groundOverlays));
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public void removeGroundOverlay(GroundOverlay overlay) {
        groundOverlays.remove(overlay);
    }

    public void clear() {
        markers.clear();
        groundOverlays.clear();
    }

    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        // offline no tiles come, so the map never reports itself loaded
        if (callback != null && isOnline()) {
            new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
        }
    }

    private boolean isOnline() {
        if (view == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm != null ? cm.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }
}
