/*
 * Reports Bluetooth as granted only when the device has an adapter and it is enabled, and turns it
 * on by starting the system's enable-Bluetooth request.
 */
package app.permission.dialog.feature;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.draratro.psatour.R;

/** Bluetooth switched on, for beacon detection. */
public class BluetoothFeature extends FeatureConfiguration {

    public BluetoothFeature(Context context, String category) {
        super(context, category);
    }

    @Override
    public String getKey() {
        return "bluetooth";
    }

    @Override
    public boolean isGranted() {
        // A missing BluetoothManager, or a null adapter on a device without Bluetooth, counts as
        // not granted instead of failing.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public String getName() {
        return context.getString(R.string.feature_bluetooth_name);
    }

    @Override
    public String getRationale() {
        return context.getString(R.string.feature_bluetooth_rationale);
    }

    @Override
    public String getButtonText() {
        return context.getString(R.string.feature_turn_on);
    }

    @Override
    public void enable() {
        // Started as a plain activity through startSettings, so no result comes back here; the
        // state must be read again with isGranted.
        startSettings(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    }
}
