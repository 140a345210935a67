package c.i.b.d.a.l.overlay;

import android.view.View;
import java.lang.ref.WeakReference;
import java.util.Map;
import org.json.JSONObject;

/** Stand-in for the native ad delegate type of the Google Mobile Ads SDK (the carried code names it Preconditions). */
public interface Preconditions {
    void onDetach(View host, Map<String, WeakReference<View>> views);

    void onViewClick(View view, Map<String, WeakReference<View>> views, JSONObject viewRects, JSONObject click, JSONObject overlay);
}
