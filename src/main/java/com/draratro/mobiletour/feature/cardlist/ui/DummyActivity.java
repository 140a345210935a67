package com.draratro.mobiletour.feature.cardlist.ui;

import android.app.Activity;
import android.os.Bundle;

/**
 * An empty screen that closes itself at once. MainApplication leaves it out of its screen reports.
 */
public class DummyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It finishes in onCreate, so the screen never stays visible.
        finish();
    }
}
