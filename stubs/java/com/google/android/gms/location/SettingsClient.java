package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play services' SettingsClient (Play services is not on this host): settings are
 * satisfied unless a run turned location off (LocationStandIn.setLocationSettingsSatisfied).
 */
public class SettingsClient {

    private final Context context;

    public SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        Status status = LocationStandIn.settingsStatus(context);
        if (status.isSuccess()) {
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(status)));
        }
        // Every failed status throws ResolvableApiException here, unlike Play services.
        return Tasks.forException(new ResolvableApiException(status));
    }
}
