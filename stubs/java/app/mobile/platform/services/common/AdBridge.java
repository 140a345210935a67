package app.mobile.platform.services.common;

import android.os.Binder;
import com.google.android.gms.dynamic.zzd;

/** Stand-in for the native ad view delegate binder interface of the Google Mobile Ads SDK (carried as app.mobile.platform.services.common). */
public interface AdBridge {
    void setView(String id, zzd view);

    zzd getView(String id);

    void setOverlay(zzd overlay);

    void destroy();

    abstract class Stub extends Binder implements AdBridge {
    }
}
