/*
 * Every method in this stub has an empty body or returns null, so attach, click and layout calls
 * do nothing, and createView and getContent give null.
 */
package c.i.b.d.a.l.overlay;

import android.content.Context;
import android.view.View;
import java.lang.ref.WeakReference;
import java.util.Map;
import org.json.JSONObject;
import app.mobile.platform.services.common.AdContent;

/** Stand-in for the native ad delegate of the Google Mobile Ads SDK: its context, touch router and host view; no ad is served, so it shows and reports nothing. */
public class OverlayDelegate implements Preconditions {
    public final Context adContext;
    public final TouchRouter touchRouter;
    public WeakReference<View> hostView;

    public OverlayDelegate(Context context) {
        adContext = context;
        touchRouter = new TouchRouter(new View(context));
    }

    public static final class TouchRouter {
        public final View dispatcher;

        public TouchRouter(View dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    public void onLayoutChanged(View host) {
    }

    public void reportClick(String id, JSONObject viewRects, JSONObject click, JSONObject overlay) {
    }

    public OverlayView createView(View.OnClickListener clickListener) {
        return null;
    }

    public AdContent getContent() {
        return null;
    }

    public void attach(View host, Map<String, WeakReference<View>> views, View.OnTouchListener touchListener,
                       View.OnClickListener clickListener) {
    }

    @Override
    public void onDetach(View host, Map<String, WeakReference<View>> views) {
    }

    @Override
    public void onViewClick(View view, Map<String, WeakReference<View>> views, JSONObject viewRects, JSONObject click,
                            JSONObject overlay) {
    }
}
