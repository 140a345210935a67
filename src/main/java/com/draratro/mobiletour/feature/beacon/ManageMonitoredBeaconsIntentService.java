/*
 * Background job that turns beacon scanning on or off. enqueueMonitoring queues an intent with a
 * monitor_on flag under job id 8000. onHandleWork then calls startScanning or stopScanning on the
 * BeaconScanner injected in onCreate.
 */
package com.draratro.mobiletour.feature.beacon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.beacon.BeaconScanner;
import app.camera.state.VideoState;
import app.camera.state.VideoStateHolder;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.dagger.base.CustomDaggerJobIntentService;

public class ManageMonitoredBeaconsIntentService
        extends CustomDaggerJobIntentService<VideoState> {

    public BeaconScanner beaconMonitor;

    @Override
    public void onHandleWork(Intent intent) {
        // isStopped is true once the system has stopped the current job, so no scan change is made
        // after that.
        if (isStopped()) {
            return;
        }

        Bundle extras = intent.getExtras();

        // Without extras nothing happens, even though monitor_on would otherwise default to on.
        if (extras == null) {
            return;
        }

        // Defaults to true when extras exist but lack the key; intents from enqueueMonitoring
        // always carry it.
        boolean isRegionOn = extras.getBoolean("monitor_on", true);

        if (isRegionOn) {
            beaconMonitor.startScanning();
        } else {
            beaconMonitor.stopScanning();
        }
    }

    public static void enqueueMonitoring(Context context, boolean on) {
        final Intent intent = new Intent();

        intent.putExtra("monitor_on", on);

        // JobIntentService expects a distinct job id per service class.
        JobIntentService.enqueueWork(context, ManageMonitoredBeaconsIntentService.class, 8000,
                intent);
    }

    @Override
    public VideoState useComponent() {
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // Wraps the app component in a VideoStateHolder, with null as the second argument.
        return new VideoStateHolder(appComponent, null);
    }

    @Override
    public void injectComponent(VideoState videoState) {
        // The scanner comes from the same getEntryStore getter the detection service uses. A null
        // result throws.
        BeaconScanner scanner = ((AppComponentImpl) ((VideoStateHolder) videoState).engine).getEntryStore();
        Preconditions.checkNotNull(scanner, "Cannot return null from a non-@Nullable component method");
        beaconMonitor = scanner;
    }
}
