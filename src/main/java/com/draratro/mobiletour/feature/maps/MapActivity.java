/*
 * Shows a campus map screen centred on one marker chosen by intent extras. A pinch-and-drag image
 * is shown until the Google map finishes loading. onCreate reads the feature and marker keys and
 * requests the map asynchronously. onMapReady then loads the CampusMapInfo through
 * cmsCommunicator, and its callback fills the zoom, padding, bounds and entry fields before
 * configuring the map, adding the marker and starting image loads. A LocationUpdater is recreated
 * in each onStart and registered with the application when it is a GeofenceHost; it delivers fixes
 * to locationCallback, which moves the camera using those fields and then stops updates. onTouch
 * keeps its own matrix state for panning and scaling mapImage.
 */
package com.draratro.mobiletour.feature.maps;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.tour.main.client.hosts.GeofenceHost;
import app.cardlist.media.MediaViewFactory;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.maps.location.CampusMapTarget;
import app.maps.location.LocationListener;
import app.maps.location.LocationUpdater;
import app.maps.location.MapImageTarget;
import app.maps.location.OverlayTarget;
import app.maps.location.settings.LocationSettingsModule;
import app.maps.location.settings.LocationSettingsProvider;
import app.permission.dialog.PermissionDialogFactory;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;
import app.remoteconfig.listener.Restartable;
import app.remoteconfig.listener.ActivityRestarter;
import app.config.ConfigRepository;
import app.remoteconfig.listener.DataCallback;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.util.Preconditions;
import app.util.MediaUriResolver;

import com.bumptech.glide.Glide;
import com.google.maps.android.ui.IconGenerator;
import consent.util.NetworkUtils;
import app.ui.actionbar.ActionBarController;
import ads.bridge.Logger;


import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CampusMapInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.MapBoundingBoxInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.MapMarkerInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.MapPlacementInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.MapZoomInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.psatour.R;


import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;

/**
 * Acts as its own map-ready, map-loaded and touch callback. The dependency fields assigned in
 * injectComponent (cmsCommunicator, mainApplication, resourceRetriever and the rest) are not
 * declared here, so they come from the base class.
 */
public class MapActivity extends PlatypusBaseAppCompatActivity<LocationSettingsModule> implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, View.OnTouchListener {

    public static final String TAG = MapActivity.class.getSimpleName();

    @BindView(R.id.map_image)
    public ImageView mapImage;

    @BindView(R.id.map)
    public View mapView;

    public final List<BitmapDescriptor> markers = new ArrayList<>();

    public IconGenerator overlayHelper;
    public View locationOverlay;
    public GoogleMap googleMap;
    public LocationUpdater locationUpdater;
    /**
     * Read from the marker_key extra; selects the entry in info.getMarkers() whose media, title
     * and GPS position drive the screen.
     */
    public String markerKey;
    /**
     * Removed from the map in onDestroy when non-null.
     */
    public GroundOverlay pendingTask;
    /**
     * Null until the campus feature loads; locationCallback skips camera moves while it is null,
     * and configureMap passes it as the camera-target limit.
     */
    public LatLngBounds mapBounds;
    /**
     * Set from the selected marker's GPS coordinates; the point that centerOn and moveCamera aim
     * at.
     */
    public LatLng buildingEntry;
    /**
     * Replaced on every fix in locationCallback; moveCamera reads it only on its fitting branch.
     */
    public LatLng userLocation;

    /**
     * Pixel padding passed to newLatLngBounds when fitting the user and the entry into one view.
     */
    public int mapPadding;
    /**
     * Zoom ceiling from the CMS; moveCamera compares the fitted zoom against it.
     */
    public float maxZoom;
    /**
     * Zoom used whenever the camera centres on a single point.
     */
    public float defaultZoom;

    public MediaInfo markerMedia;
    public String markerTitle;

    /**
     * Modes for onTouch: NONE between gestures, DRAG after the first finger goes down, ZOOM after
     * a second finger lands more than 5 pixels from the first.
     */
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    public int touchMode = NONE;
    /**
     * imageMatrix is the live transform on mapImage and persists between gestures; startMatrix
     * snapshots it at the start of each drag or pinch, so moves apply the total offset instead of
     * stacking.
     */
    public Matrix imageMatrix = new Matrix();
    public Matrix startMatrix = new Matrix();
    /**
     * startPoint is the first finger's down position; midPoint is the pinch centre, fixed when the
     * second finger lands.
     */
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    /**
     * Finger distance at pinch start, used as the divisor for the scale factor; ZOOM is entered
     * only when it exceeds 5.
     */
    public float startSpacing = 0f;
    public Marker markerSet;

    /**
     * Each fix replaces userLocation. Once the feature has loaded, a fix inside mapBounds fits
     * both user and entry in view, and a fix outside centres on the entry at defaultZoom. Updates
     * stop after the first fix either way, so a fix that arrives before mapBounds is set moves
     * nothing.
     */
    public LocationListener locationCallback = new LocationListener() {

        @Override
        public void onLocationChanged(final Location location) {

            Logger.debug(TAG, " OnLocationChanged called accuracy is" + location.getAccuracy());
            MapActivity.this.userLocation = new LatLng(location.getLatitude(),
                    location.getLongitude());

            if (MapActivity.this.mapBounds != null) {
                if (MapActivity.this.mapBounds.contains(userLocation)) {
                    moveCamera(googleMap, MapActivity.this.buildingEntry, false);
                } else {
                    moveCamera(googleMap, MapActivity.this.buildingEntry, true);
                }
            }

            locationUpdater.stopLocationUpdates();
        }

        @Override
        public void onError() {
            // Errors are only logged; the camera is left where it was.
            Logger.debug(TAG, "onError");
        }
    };


    /**
     * Bound to the close view by MapActivity_ViewBinding.
     */
    @OnClick(R.id.close)
    public void closeMapActivity() {
        finish();
    }

    /**
     * This screen has no navigation drawer, so the drawer, nav container and nav list getters all
     * return null.
     */
    @Override
    public DrawerLayout getDrawerLayout() {
        return null;
    }

    @Override
    public ViewGroup getNavContainer() {
        return null;
    }

    @Override
    public RecyclerView getNavListView() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 17 came back cancelled: stop feeding the location updater.
        if (requestCode == 17 && resultCode == 0) {
            // Unregistering happens only when the application implements GeofenceHost, matching
            // the registration in onStart and onMapReady.
            if (mainApplication instanceof GeofenceHost) {
                ((GeofenceHost) mainApplication).removeConnectionCallback(locationUpdater);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);
        ButterKnife.bind(this);

        // ref_feature names the CMS feature that onMapReady loads; marker_key picks the marker
        // within it.
        Intent intent = getIntent();
        refFeatureName = intent.getStringExtra("ref_feature");
        markerKey = intent.getStringExtra("marker_key");

        // The inflated overlay layout becomes the content view of an IconGenerator.
        locationOverlay = View.inflate(this, R.layout.map_location_overlay, null);
        overlayHelper = new IconGenerator(this);
        overlayHelper.setContentView(locationOverlay);
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later, once the map is available; everything that needs googleMap waits
        // for it.
        mapFragment.getMapAsync(this);

        // Touches on the placeholder image drive the pan and pinch handling in onTouch.
        mapImage.setOnTouchListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the descriptors and removes the ground overlay if one was stored.
        markers.clear();
        if (pendingTask != null) {
            pendingTask.remove();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // App is attempting to start - allocate resources required by this screen.

        locationUpdater = new LocationUpdater(this, locationCallback);

        // On the first start googleMap is still null, so registration is left to onMapReady; on
        // later starts the map exists and the updater registers here.
        if(googleMap != null && mainApplication instanceof GeofenceHost) {
            ((GeofenceHost) mainApplication).addConnectionCallback(locationUpdater);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops updates and detaches the updater from the application, undoing the registration
        // from onStart or onMapReady.
        locationUpdater.stopLocationUpdates();

        if(mainApplication instanceof GeofenceHost) {
            ((GeofenceHost) mainApplication).removeConnectionCallback(locationUpdater);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The MATRIX scale type must be set for the setImageMatrix call at the end to take effect.
        mapImage.setScaleType(ImageView.ScaleType.MATRIX);

        // Masking drops the pointer-index bits, so a second or later finger matches POINTER_DOWN
        // and POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot the current transform and the touch origin; the MOVE case works from
                // these.
                startMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = DRAG;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when the two fingers are more than 5 apart, which keeps the
                // divisor in the scale step away from zero.
                startSpacing = spacing(event);
                if (startSpacing > 5f) {
                    startMatrix.set(imageMatrix);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    touchMode = ZOOM;
                }

                break;

            // Lifting either finger ends the gesture; this case falls through to ACTION_UP, which
            // sets the same mode.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = NONE;
            case MotionEvent.ACTION_UP:
                touchMode = NONE;
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    // Reset to the snapshot, then translate by the total offset since ACTION_DOWN.
                    // For example, a finger moving from (100,200) to (130,180) shifts the image by
                    // (30,-20).
                    imageMatrix.set(startMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (touchMode == ZOOM) {
                    float newDist = spacing(event);

                    if (newDist > 5f) {
                        imageMatrix.set(startMatrix);

                        // Ratio of the current spacing to the starting spacing: fingers 100 apart
                        // moving to 150 apart scale the snapshot by 1.5 around midPoint.
                        float scale = (newDist / startSpacing);
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }

                break;
        }

        // Applied on every event, including DOWN and UP, where the matrix is unchanged.
        mapImage.setImageMatrix(imageMatrix);

        // Returning true consumes the gesture, so the view keeps receiving the MOVE and UP events
        // that follow.
        return true;
    }

    /**
     * Distance between the first two pointers, so the event must carry at least two. Pointers at
     * (0,0) and (3,4) give 5.
     */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public void injectComponent(LocationSettingsModule component) {
        // The cast expects the LocationSettingsProvider that useComponent builds. Each dependency
        // is fetched from the AppComponentImpl and checked for null before being stored in an
        // inherited field. The action bar controller is the only one constructed here, from the
        // provider's activity.
        LocationSettingsProvider provider = (LocationSettingsProvider) component;
        ActiveFeatureMatcher featureTracker = ((AppComponentImpl) provider.appComponent).getMediaState();
        Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureTracker;
        networkIssuesHandler = provider.networkIssuesHandlerProvider.get();
        ClickActionFactory clickFactory = ((AppComponentImpl) provider.appComponent).getSettings();
        Preconditions.checkNotNull(clickFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = clickFactory;
        actionBarUIManager = new ActionBarController(provider.actionBarModule.activity);
        DrawerItemsBuilder drawerFactory = ((AppComponentImpl) provider.appComponent).getEventBus();
        Preconditions.checkNotNull(drawerFactory, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = drawerFactory;
        MediaUriResolver retriever = ((AppComponentImpl) provider.appComponent).getStorage();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = retriever;
        ActivityRestarter changesHandler = ((AppComponentImpl) provider.appComponent).getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory permissions = ((AppComponentImpl) provider.appComponent).getLogger();
        Preconditions.checkNotNull(permissions, "Cannot return null from a non-@Nullable component method");
        permissionFactory = permissions;
        ActionBinding barFactory = ((AppComponentImpl) provider.appComponent).getActionBinding();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = barFactory;
        MainApplication application = ((AppComponentImpl) provider.appComponent).getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        ConfigRepository communicator = (ConfigRepository) ((AppComponentImpl) provider.appComponent).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        CohortHandler cohorts = ((AppComponentImpl) provider.appComponent).getSessionStore();
        Preconditions.checkNotNull(cohorts, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohorts;
        MediaViewFactory detector = ((AppComponentImpl) provider.appComponent).getRetrofit();
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable component method");
        mediaDetector = detector;
        EventTracker tracker = ((AppComponentImpl) provider.appComponent).getDatabase();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        analytics = tracker;
        RxBus bus = ((AppComponentImpl) provider.appComponent).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson gsonInstance = ((AppComponentImpl) provider.appComponent).getClock();
        Preconditions.checkNotNull(gsonInstance, "Cannot return null from a non-@Nullable component method");
        gson = gsonInstance;
    }

    @Override
    public LocationSettingsModule useComponent() {
        // Throws NullPointerException straight away when the application has no AppComponent.
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        // Builds the provider from modules tied to this activity plus the application component;
        // the builder checks throw if any of the three is null.
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(MapActivity.this);
        ActivityHolder activityHolder = new ActivityHolder(this);
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new LocationSettingsProvider(networkIssuesModule, activityHolder, appComponent, null);
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        Logger.debug(TAG, "onmapready");
        // Stored first, so later camera moves and the registration in onStart can use it.
        googleMap = map;

        ((ConfigRepository) cmsCommunicator).loadFeature(refFeatureName, CampusMapInfo.class, new DataCallback() {

            @Override
            public void onDataReady(Object data) {
                // Invalid info closes the screen; valid info fills every field before configureMap
                // and centerOn read them.
                CampusMapInfo info = (CampusMapInfo) data;
                if (info.isValid()) {
                    // When offline, shows a warning and loads the map's own media into a
                    // MapImageTarget; the steps below still run afterwards.
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        Toast.makeText(getApplicationContext(), R.string.network_error, Toast.LENGTH_LONG).show();

                        Glide.with(MapActivity.this)
                                .load(resourceRetrieverOf(MapActivity.this).getDisplayUri(info.getMedia()))
                                .asBitmap()
                                .into(new MapImageTarget(MapActivity.this, Integer.MIN_VALUE, Integer.MIN_VALUE));
                    }

                    // The marker chosen by marker_key supplies the entry position, media and
                    // title.
                    MapMarkerInfo markerInfo = (MapMarkerInfo) info.getMarkers().get(markerKey);
                    markerMedia = markerInfo.getMedia();
                    markerTitle = markerInfo.getTitle();

                    MapPlacementInfo placement = info.getMapPlacement();
                    mapPadding = placement.getPadding();
                    Double buildingEntryLat = markerInfo.getGpsLatitude();
                    Double buildingEntryLng = markerInfo.getGpsLongitude();
                    buildingEntry = new LatLng(buildingEntryLat, buildingEntryLng);
                    MapZoomInfo zoomInfo = info.getMapZoomInfo();
                    defaultZoom = (float) zoomInfo.getDefaultZoom();
                    maxZoom = (float) zoomInfo.getMaxZoom();

                    MapBoundingBoxInfo mapBoundingBoxInfo = info.getBoundingBox();
                    // Built before configureMap, which passes mapBounds as the camera-target
                    // limit, so this order matters.
                    mapBounds = new LatLngBounds(
                            mapBoundingBoxInfo.getSouthWestLatLng(),
                            mapBoundingBoxInfo.getNorthEastLatLng());

                    configureMap(map, info);

                    // The map media goes to an OverlayTarget and the marker media to a
                    // CampusMapTarget, each given this activity and info.
                    Uri resource = resourceRetrieverOf(MapActivity.this).getDisplayUri(info.getMedia());
                    Glide.with(MapActivity.this)
                            .load(resource)
                            .asBitmap()
                            .into(new OverlayTarget(MapActivity.this, Integer.MIN_VALUE, Integer.MIN_VALUE, info));

                    Uri resourceUrl = resourceRetrieverOf(MapActivity.this).getDisplayUri(markerMedia);
                    Glide.with(MapActivity.this)
                            .load(resourceUrl)
                            .asBitmap()
                            .into(new CampusMapTarget(MapActivity.this, 150, 90, info));

                    // A plain marker at the entry; centerOn then shows it at defaultZoom.
                    googleMap.addMarker(new MarkerOptions().position(buildingEntry));

                    Logger.debug(TAG, "buildingEntryLat: " + buildingEntry.latitude
                            + ", buildingEntryLong: " + buildingEntry.longitude);

                    centerOn(buildingEntry);
                } else {
                    Logger.debug(TAG, "Invalid Campus Map Info!");
                    finish();
                }
            }

            @Override
            public void onError() {
                // A load failure closes the screen, just as invalid info does.
                Logger.error(TAG, "CampusMapInfo was empty! Could not find: %s", refFeatureName);
                finish();
            }
        });

        // Covers the first start, when onStart ran before googleMap existed and skipped
        // registration.
        if (mainApplication instanceof GeofenceHost) {
            ((GeofenceHost) mainApplication).addConnectionCallback(locationUpdater);
        }

        // Registers this activity so that onMapLoaded() runs once the map has loaded.
        map.setOnMapLoadedCallback(this);
    }

    @Override
    public void onMapLoaded() {
        // Once the map has loaded, the live map replaces the placeholder image and its touch
        // handling.
        mapView.setVisibility(View.VISIBLE);
        mapImage.setVisibility(View.GONE);
    }

    /**
     * Applies UI toggles, and then the further map settings. Zoom limits are read from info rather
     * than the fields.
     */
    public final void configureMap(GoogleMap map, CampusMapInfo info) {
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setIndoorLevelPickerEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);

        map.setBuildingsEnabled(true);
        map.setIndoorEnabled(true);

        float maxZoom = (float) info.getMapZoomInfo().getMaxZoom();
        map.setMaxZoomPreference(maxZoom);

        float minZoom = (float) info.getMapZoomInfo().getMinZoom();
        map.setMinZoomPreference(minZoom);

        // Below Android M, location permission is granted at install, so the location layer is
        // enabled directly. From M on it is enabled only when fine location has been granted at
        // runtime; otherwise it stays off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            map.setMyLocationEnabled(true);
        } else if (getApplicationContext().
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        map.setMapType(1);

        // mapBounds must already be set here, which onMapReady ensures by building it before this
        // call.
        LatLngBounds bounds = mapBounds;
        map.setLatLngBoundsForCameraTarget(bounds);

        // Map styling comes from the raw map_hide_labels resource.
        MapStyleOptions styleOptions = MapStyleOptions.loadRawResourceStyle(this, R.raw.map_hide_labels);
        map.setMapStyle(styleOptions);
    }


    /**
     * locationCallback passes true when the user is outside mapBounds, and the camera then centres
     * on entry at defaultZoom. With false, it fits the user and the entry together using
     * mapPadding. If that fit reaches maxZoom, it recentres on their midpoint at defaultZoom.
     */
    public final void moveCamera(GoogleMap map, LatLng entry, boolean isInsideBounds) {
        if (isInsideBounds) {
            CameraPosition buildingEntryPosition = new CameraPosition(entry, defaultZoom, 0, 0);
            map.moveCamera(CameraUpdateFactory.newCameraPosition(buildingEntryPosition));
        } else {

            // Halfway between the user and the entry: entry (10,20) and user (8,16) give (9,18).
            double midpointLat = (entry.latitude - MapActivity.this.userLocation.latitude) / 2 + MapActivity.this.userLocation.latitude;
            double midpointLng = (entry.longitude - MapActivity.this.userLocation.longitude) / 2 + MapActivity.this.userLocation.longitude;
            LatLng midpoint = new LatLng(midpointLat, midpointLng);

            // The smallest bounds that hold both points.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(MapActivity.this.userLocation);
            builder.include(entry);
            LatLngBounds latLngBounds = builder.build();

            int padding = mapPadding;
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, padding);

            map.moveCamera(cameraUpdate);

            // Read back after the move to get the zoom the fit produced.
            CameraPosition currentPosition = map.getCameraPosition();

            // If fitting both points zoomed in to the maximum, fall back to the default zoom on the midpoint.
            if (currentPosition.zoom >= maxZoom) {
                CameraPosition buildingEntryPosition = new CameraPosition(midpoint, defaultZoom, 0, 0);
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(buildingEntryPosition));
            }

        }
    }


    /**
     * Static accessor used by the onMapReady callback to reach the inherited resourceRetriever.
     */
    public static MediaUriResolver resourceRetrieverOf(MapActivity mapActivity) {
        return mapActivity.resourceRetriever;
    }

    /**
     * Moves instantly, without animation, to the position at defaultZoom with zero tilt and
     * bearing.
     */
    public final void centerOn(LatLng position) {
        CameraPosition mePosition = new CameraPosition(position, defaultZoom, 0, 0);
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(mePosition));
    }

}
