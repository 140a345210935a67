package com.draratro.mobiletour.feature.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.LocationStandIn;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Campus map on the sample content: the click action's extras open the screen, the map
 * stand-in gets the campus overlay and the entry marker at the content's coordinates, one location
 * fix fits the camera to the user and the entry, offline the static image stays, and the
 * location-settings dialog is asked once.
 */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * The entry marker's position in the sample content, chosen by marker key "lobby".
     */
    private static final LatLng ENTRY = new LatLng(52.5199, 13.4081);

    private MapActivity open() {
        // Granted before every open, so location updates can start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("ref_feature", "campusMap")
                .putExtra("marker_key", "lobby");
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void entryMarkerAndOneFixFitTheCamera() throws Exception {
        // the campus image as the content's media download left it in app storage
        Bitmap campus = Bitmap.createBitmap(20, 18, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), "campus.png"))) {
            campus.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MapActivity activity = open();
        // Waits at most 100 × 50 ms = 5 s and stops as soon as an overlay appears.
        for (int i = 0; i < 100 && activity.googleMap.getGroundOverlays().isEmpty(); i++) {
            Thread.sleep(50); // Glide decodes on its own threads
            shadowOf(Looper.getMainLooper()).idle();
        }
        boolean entryMarker = false;
        for (Marker marker : activity.googleMap.getMarkers()) {
            // Other markers may be on the map, so the loop only asks whether any marker sits at
            // the entry.
            entryMarker |= ENTRY.equals(marker.getPosition());
        }
        assertTrue(entryMarker);
        // the campus image lies on the map at the content's anchor
        assertEquals(1, activity.googleMap.getGroundOverlays().size());
        // The overlay's anchor differs from the entry marker, so the two checks do not overlap.
        assertEquals(new LatLng(52.5198, 13.4085), activity.googleMap.getGroundOverlays().get(0).getPosition());

        Location fix = new Location("fused");
        fix.setLatitude(52.5195);
        fix.setLongitude(13.4090);
        // A single fix south-east of the entry.
        LocationStandIn.reportLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        LatLng target = activity.googleMap.getCameraPosition().target;
        LatLngBounds both = new LatLngBounds.Builder().include(ENTRY).include(new LatLng(52.5195, 13.4090)).build();
        // The camera must take in both points, not stay centred on the entry.
        assertTrue(both.contains(target));
        assertFalse(ENTRY.equals(target));
    }

    @Test
    public void offlineKeepsTheStaticImage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MapActivity activity = open();
        assertEquals(View.VISIBLE, activity.mapImage.getVisibility());
    }

    @Test
    public void withLocationOffTheSettingsDialogIsAskedOnlyOnce() {
        LocationStandIn.setLocationSettingsSatisfied(false);
        try {
            // The first open asks for the location settings. A second open in the same process
            // asks nothing, so the asked-once state outlives the activity.
            assertEquals(17, shadowOf(open()).getLastIntentSenderRequest().requestCode);
            assertNull(shadowOf(open()).getLastIntentSenderRequest());
        } finally {
            // Reset in finally so later tests find location settings satisfied.
            LocationStandIn.reset();
        }
    }
}
