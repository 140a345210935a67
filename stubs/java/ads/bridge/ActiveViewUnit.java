package ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import org.json.JSONObject;

/**
 * Stand-in for the Active View unit base of the Google Mobile Ads SDK: the shared lock, the ad info,
 * the three message handlers (untracking stops the unit) and a tracking state. No visibility is
 * measured.
 */
public abstract class ActiveViewUnit {
    public final Object lock = new Object();
    public final AdResponseState adInfo;
    public int state;
    public final JsMessenger.Handler updateActiveViewHandler = params -> { };
    public final JsMessenger.Handler untrackActiveViewUnitHandler = params -> stop();
    public final JsMessenger.Handler visibilityChangedHandler = params -> { };

    public ActiveViewUnit(Context context, AdSizeParcel adSize, AdResponseState adResponse,
                          VersionInfoParcel versionInfo, ActiveViewHost host) {
        adInfo = adResponse;
    }

    public void beginTracking() {
    }

    public void setState(int state) {
        this.state = state;
    }

    public void unregisterListeners() {
    }

    public abstract void notifyActiveViewUpdate(JSONObject update);

    public abstract boolean shouldTrackActiveView();

    public abstract void stop();
}
