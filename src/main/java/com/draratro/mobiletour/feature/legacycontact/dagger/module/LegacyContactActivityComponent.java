/*
 * Declares what the contact form component offers: injecting LegacyContactUsActivity and handing
 * out the event tracker and JSON parser.
 */
package com.draratro.mobiletour.feature.legacycontact.dagger.module;

import app.analytics2.EventTracker;
import app.util.JsonParser;

import com.draratro.mobiletour.feature.legacycontact.LegacyContactUsActivity;

public interface LegacyContactActivityComponent {
    void inject(LegacyContactUsActivity legacyContactUsActivity);

    EventTracker exposeAnalytics();

    JsonParser exposeJSONResourceReader();
}
