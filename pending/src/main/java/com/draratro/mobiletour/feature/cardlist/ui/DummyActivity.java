package com.draratro.mobiletour.feature.cardlist.ui;

import android.app.Activity;

/** A placeholder screen that the application leaves out of screen tracking; nothing starts it. */
public class DummyActivity extends Activity {
}
