/*
 * Binds an active-view tracking unit to a JavaScript messenger. The constructor registers three
 * path handlers on the messenger and then starts tracking. unregisterListeners, reached directly
 * or through stop, removes the same three handlers after the superclass cleanup.
 * notifyActiveViewUpdate pushes each update JSON to the page as an AFMA_updateActiveView message.
 */
package ads.bridge;

import android.content.Context;

import com.google.android.gms.ads.internal.client.AdSizeParcel;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import org.json.JSONObject;

@AdsComponent
public class ActiveViewAdManager extends ActiveViewUnit {
    public final JsMessenger messenger;

    public ActiveViewAdManager(Context context, AdSizeParcel adSize,
                               AdResponseState adResponse, VersionInfoParcel versionInfo,
                               ActiveViewHost host, JsMessenger messenger) {
        super(context, adSize, adResponse, versionInfo, host);
        // The messenger must be assigned before the registrations below, because they read it back
        // from this field.
        this.messenger = messenger;
        JsMessenger messengerRef = this.messenger;
        messengerRef.registerHandler("/updateActiveView", updateActiveViewHandler);
        messengerRef.registerHandler("/untrackActiveViewUnit", this.untrackActiveViewUnitHandler);
        messengerRef.registerHandler("/visibilityChanged", visibilityChangedHandler);
        beginTracking();
        setState(3);
        // The message is built but not used.
        String adUnitName = String.valueOf(this.adInfo.adUnitId);
        if (adUnitName.length() != 0) {
            "Tracking ad unit: ".concat(adUnitName);
        } else {
            new String("Tracking ad unit: ");
        }
    }

    @Override
    public void unregisterListeners() {
        // Superclass cleanup and handler removal both run under the inherited lock, so other code
        // synchronized on it never sees one done without the other.
        synchronized (lock) {
            super.unregisterListeners();
            JsMessenger messengerRef = this.messenger;
            messengerRef.unregisterHandler("/visibilityChanged", visibilityChangedHandler);
            messengerRef.unregisterHandler("/untrackActiveViewUnit", this.untrackActiveViewUnitHandler);
            messengerRef.unregisterHandler("/updateActiveView", updateActiveViewHandler);
        }
    }

    @Override
    public void notifyActiveViewUpdate(JSONObject jSONObject) {
        this.messenger.sendMessage("AFMA_updateActiveView", jSONObject);
    }

    @Override
    public boolean shouldTrackActiveView() {
        return true;
    }

    @Override
    public void stop() {
        unregisterListeners();
    }
}
