/*
 * Queued background work that reports a beacon region entry or exit. enqueueDetection packs a UUID
 * and an ENTER flag into an intent under job id 8001. onHandleWork unpacks them and calls the
 * injected BeaconScanner's onRegionEntered or onRegionExited. The scanner is injected in onCreate,
 * before any work is handled.
 */
package com.draratro.mobiletour.feature.beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.beacon.BeaconScanner;
import app.camera.state.CameraState;
import app.camera.state.CameraStateHolder;
import app.util.Preconditions;

import com.draratro.mobiletour.dagger.base.CustomDaggerJobIntentService;

public class BeaconDetectionIntentService extends CustomDaggerJobIntentService<CameraState> {

    public BeaconScanner beaconDetector;

    @Override
    public void onHandleWork(Intent intent) {
        // Work without extras or without a UUID is dropped silently.
        Bundle extras = intent.getExtras();

        if (extras == null) {
            return;
        }

        String uuid = extras.getString("UUID");

        if (uuid == null) {
            return;
        }

        // A missing ENTER flag defaults to false, so the event is handled as an exit.
        boolean entering = extras.getBoolean("ENTER", false);

        if (entering) {
            beaconDetector.onRegionEntered(uuid);
        } else {
            beaconDetector.onRegionExited(uuid);
        }
    }


    public static void enqueueDetection(Context context, String uuid, boolean enter) {
        // The action string is not checked by onHandleWork, which reads only the extras.
        Intent intent = new Intent("beacon_detected");

        intent.putExtra("ENTER", enter);
        intent.putExtra("UUID", uuid);

        // JobIntentService requires one job id per service class; 8001 is used by no other.
        JobIntentService.enqueueWork(context, BeaconDetectionIntentService.class, 8001, intent);
    }

    @Override
    public CameraState useComponent() {
        AppComponent appComponent = getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // Wraps the app component in a CameraStateHolder, with null as the second argument.
        return new CameraStateHolder(appComponent, null);
    }

    @Override
    public void injectComponent(CameraState state) {
        // Reaches through the holder's engine to its scanner. checkNotNull throws if the scanner
        // is null.
        BeaconScanner scanner = ((AppComponentImpl) ((CameraStateHolder) state).engine).getEntryStore();
        Preconditions.checkNotNull(scanner, "Cannot return null from a non-@Nullable component method");
        beaconDetector = scanner;
    }
}
