/*
 * Defines one abstract hook that receives a context, request info and version data.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

@AdsInternal
public abstract class AdsInitializer {
    public abstract void initialize(Context context, AdRequestInfo requestInfo, VersionInfoParcel versionInfoParcel);
}
