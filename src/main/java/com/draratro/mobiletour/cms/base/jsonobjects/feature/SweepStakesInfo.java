/*
 * Holds a sweepstakes' rules link and its start and end times as strings, and parses the times
 * into Date values on each getter call. A missing time quietly gives null, while a malformed one
 * is logged, sent to CrashReporter and also gives null, so isValid fails in both cases.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import app.util.Preconditions;
import app.text.MessageBuilder;
import ads.bridge.Logger;
import app.crash.CrashReporter;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SweepStakesInfo implements Serializable, Validatable {
    public static final String TAG = SweepStakesInfo.class.getSimpleName();

    /**
     * Month/day/four-digit year, 24-hour time, then a numeric zone offset such as -0500 written
     * directly after the seconds; Locale.US keeps parsing independent of the device language.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ssZ", Locale.US);

    public String endDateTime;

    public String rulesUrl;

    public String startDateTime;

    public Date getEndDateTime() {
        try {
            return !TextUtils.isEmpty(endDateTime) ? DATE_FORMAT.parse(endDateTime) : null;
        } catch (ParseException e) {
            Logger.log(TAG, MessageBuilder.create("Invalid Date Format: ").append(e.getMessage()).toString(), new Object[0]);
            CrashReporter.report(e);
        }
        return null;
    }

    public String getRulesUrl() {
        // Never returns null; an empty string is returned when Preconditions rejects the stored
        // link.
        return Preconditions.isNotEmpty(rulesUrl) ? rulesUrl : "";
    }

    public Date getStartDateTime() {
        try {
            return !TextUtils.isEmpty(startDateTime) ? DATE_FORMAT.parse(startDateTime) : null;
        } catch (ParseException e) {
            Logger.log(TAG, MessageBuilder.create("Invalid Date Format: ").append(e.getMessage()).toString(), new Object[0]);
            CrashReporter.report(e);
        }
        return null;
    }

    @Override
    public boolean isValid() {
        // Each call parses both dates again, so a bad format is logged and reported every time
        // validity is checked.
        return !TextUtils.isEmpty(getRulesUrl()) && getStartDateTime() != null && getEndDateTime() != null;
    }
}
