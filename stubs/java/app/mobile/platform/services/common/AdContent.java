package app.mobile.platform.services.common;

import android.view.View;

/** Stand-in for the native ad content type of the Google Mobile Ads SDK: its view. */
public interface AdContent {
    View getView();
}
