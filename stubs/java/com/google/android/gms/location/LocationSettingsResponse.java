package com.google.android.gms.location;

/** Stand-in for Play services' LocationSettingsResponse (Play services is not on this host). */
public class LocationSettingsResponse {

    private final LocationSettingsResult result;

    public LocationSettingsResponse(LocationSettingsResult result) {
        this.result = result;
    }

    public LocationSettingsResult getResult() {
        return result;
    }
}
