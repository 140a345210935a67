package app.beacon;

import android.os.AsyncTask;

import ads.bridge.Logger;

import app.remoteconfig.listener.DataCallback;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconListInfo;

/**
 * {@link DataCallback} implementation to receive the beacons loaded by {@link BeaconScanner}.
 */
public class ScanDataCallback implements DataCallback<BeaconListInfo> {

    /** Scanner that receives the loaded {@link BeaconListInfo}. */
    public final BeaconScanner scanner;

    public ScanDataCallback(BeaconScanner scanner) {
        this.scanner = scanner;
    }

    /** Posts an async task to {@link RegionStarter} to start beacon monitoring. */
    @Override
    public void onDataReady(BeaconListInfo data) {
        // Region setup runs off the calling thread on the shared AsyncTask executor.
        AsyncTask.execute(new RegionStarter(this, data));
    }

    /** Logs an error if no data is loaded. */
    @Override
    public void onError() {
        Logger.error(BeaconScanner.tag(), "unable to start beacon scanning: missing data", new Object[0]);
    }
}
