/*
 * Holds one geofence definition as strings (latitude, longitude, radius, expiration duration and
 * an optional start and end date) and parses them on every getter call. Numeric getters return a
 * default for missing values, 0 for coordinates and radius and -1 for expiration, but throw
 * NumberFormatException on malformed text. Date getters log and report parse failures and return
 * null. isValid looks only at radius and expiration.
 */
package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import ads.bridge.Logger;
import app.crash.CrashReporter;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GeofenceInfo implements Validatable, Serializable {
    public static final String TAG = GeofenceInfo.class.getSimpleName();
    /**
     * The pattern expects month/day/year, 24-hour time and an RFC 822 zone offset such as -0500
     * directly after the seconds; Locale.US fixes how digits and symbols are handled.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy HH:mm:ssZ", Locale.US);
    public String endDate;
    public String startDate;
    public String expirationDuration;
    public String latitude;
    public String longitude;
    public String radiusMeters;


    /**
     * Parses the end date using {@link #DATE_FORMAT}.
     *
     * @return the parsed {@link Date}, or null if it is missing or malformed.
     */
    public Date getEndDate() {
        try {
            // A null or empty string skips parsing and falls through to null, the same result as a
            // parse failure.
            if (!TextUtils.isEmpty(endDate)) {
                return DATE_FORMAT.parse(endDate);
            }
        } catch (ParseException e) {
            Logger.warn(TAG, "Invalid Date Format: " + e.getMessage());
            CrashReporter.logException(e);
        }
        return null;
    }

    public long getExpirationDuration() {
        // A missing duration yields the -1 sentinel, while "3600" yields 3600; a negative string
        // other than "-1" parses but fails isValid.
        return TextUtils.isEmpty(expirationDuration) ? -1 : Long.parseLong(expirationDuration);
    }

    public double getLatitude() {
        return TextUtils.isEmpty(latitude) ? 0 : Double.parseDouble(latitude);
    }

    public double getLongitude() {
        return TextUtils.isEmpty(longitude) ? 0 : Double.parseDouble(longitude);
    }

    public float getRadiusMeters() {
        return TextUtils.isEmpty(radiusMeters) ? 0f : Float.parseFloat(radiusMeters);
    }

    /**
     * Parses the start date using {@link #DATE_FORMAT}.
     *
     * @return the parsed {@link Date}, or null if it is missing or malformed.
     */
    public Date getStartDate() {
        try {
            if (!TextUtils.isEmpty(startDate)) {
                return DATE_FORMAT.parse(startDate);
            }
        } catch (ParseException e) {
            Logger.warn(TAG, "Invalid Date Format: " + e.getMessage());
            CrashReporter.logException(e);
        }
        return null;
    }

    /**
     * Example: radius "50" with no duration passes (50 > 0, and -1 is the sentinel), but radius
     * "50" with duration "0" fails, as does a radius that is 0 or missing; coordinates and dates
     * are never checked.
     */
    @Override
    public boolean isValid() {
        // -1 means the geofence never expires
        return getRadiusMeters() > 0 && (getExpirationDuration() > 0 || getExpirationDuration() == -1);
    }

    @Override
    public String toString() {
        return "GeofenceInfo{" +
                "endDate='" + endDate + '\'' +
                ", startDate='" + startDate + '\'' +
                ", expirationDuration='" + expirationDuration + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", radiusMeters='" + radiusMeters + '\'' +
                '}';
    }
}
