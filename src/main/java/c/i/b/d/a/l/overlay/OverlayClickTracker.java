/*
 * Watches a host FrameLayout and its child container for touches, clicks, layout and scroll, and
 * forwards them to an OverlayDelegate installed through setOverlay. The constructor registers this
 * object as all four listeners on the host, setView registers extra views under string ids, and
 * setOverlay builds the delegate's view into the container and attaches the delegate. Touches are
 * stored relative to the host so that a later click can report the touch point along with scaled
 * rectangles of the tracked views. The listener callbacks and bridge methods hold lock, and
 * destroy drops the container, views, ad view and delegate.
 */
package c.i.b.d.a.l.overlay;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.AdsServices;
import app.mobile.platform.services.ads.internal.client.DensityHelper;
import app.mobile.platform.services.common.AdBridge;
import app.mobile.platform.services.common.AdConfig;
import app.mobile.platform.services.common.AdContent;
import app.mobile.platform.services.common.AdUtils;
import androidx.annotation.Keep;

import com.google.android.gms.dynamic.zzd;
import com.google.android.gms.dynamic.zze;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class OverlayClickTracker extends AdBridge.Stub implements View.OnClickListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    public final FrameLayout overlayLayout;
    public FrameLayout overlayContainer;
    /**
     * Views are held weakly, so a tracked view can be collected while still listed; readers must
     * treat a cleared reference as absent. destroy sets the map to null.
     */
    public Map<String, WeakReference<View>> trackedViews;
    public Preconditions delegate;
    /**
     * Set by setOverlay after shrinking the container to 0x0; onGlobalLayout clears it only once
     * it has resized the container to the host's measured size.
     */
    public boolean layoutPending;
    /**
     * Last touch position relative to the host, written by onTouch and read by onClick, so a click
     * reports the touch that preceded it.
     */
    public int lastTouchX;
    public int lastTouchY;
    public final Object lock;
    public OverlayView adView;

    public OverlayClickTracker(FrameLayout overlayLayout, FrameLayout overlayContainer) {
        this.lock = new Object();
        this.trackedViews = new HashMap<String, WeakReference<View>>();
        this.layoutPending = false;
        this.overlayLayout = overlayLayout;
        this.overlayContainer = overlayContainer;
        AdsServices.getInstance().addOnGlobalLayoutListener((View) this.overlayLayout, this);
        AdsServices.getInstance().addOnScrollChangedListener((View) this.overlayLayout, this);
        this.overlayLayout.setOnTouchListener(this);
        this.overlayLayout.setOnClickListener(this);
    }

    /**
     * Converts a pixel value through DensityHelper using the delegate's adContext; delegate must
     * be a non-null OverlayDelegate when this runs, which onClick checks before calling it.
     */
    public int scaleDimension(int value) {
        return DensityHelper.getInstance().scale(((OverlayDelegate) this.delegate).adContext, value);
    }

    @Override
    public void setView(String id, zzd view) {
        View view1 = (View) zze.zzad(view);
        Object object = this.lock;
        synchronized (object) {
            // A null view unregisters the id; otherwise the view gets this object as touch and
            // click listener and is made clickable so its clicks reach onClick.
            if (view1 == null) {
                this.trackedViews.remove(id);
            } else {
                this.trackedViews.put(id, new WeakReference<View>(view1));
                view1.setOnTouchListener(this);
                view1.setClickable(true);
                view1.setOnClickListener(this);
            }
        }
    }

    public Point getRelativeOffset(View view) {
        if (this.adView != null) {
            // For the ad view, the offset is from the host's visible top-left: host at (100, 200)
            // and view at (130, 260) give (30, 60). Any other view reports its own global visible
            // top-left unchanged.
            if (this.adView.view.equals(view)) {
                Point overlayTopLeft = new Point();
                this.overlayLayout.getGlobalVisibleRect(new Rect(), overlayTopLeft);
                Point viewTopLeft = new Point();
                view.getGlobalVisibleRect(new Rect(), viewTopLeft);
                return new Point(viewTopLeft.x - overlayTopLeft.x, viewTopLeft.y - overlayTopLeft.y);
            }
        }
        Point viewTopLeft = new Point();
        view.getGlobalVisibleRect(new Rect(), viewTopLeft);
        return viewTopLeft;
    }

    @Override
    public void onScrollChanged() {
        Object object = this.lock;
        synchronized (object) {
            if (this.delegate != null) {
                Preconditions preconditions = this.delegate;
                FrameLayout frameLayout = this.overlayLayout;
                ((OverlayDelegate) preconditions).onLayoutChanged(frameLayout);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Object object = this.lock;
        synchronized (object) {
            if (this.delegate == null) {
                return false;
            }
            int[] location = new int[2];
            this.overlayLayout.getLocationOnScreen(location);
            // Raw coordinates are screen-based, so subtracting the host's screen position makes
            // them host-local: raw (350.7, 420.2) with the host at (100, 300) yields (250, 120)
            // after truncation.
            float x = event.getRawX() - location[0];
            float y = event.getRawY() - location[1];
            Point transformedTouchPoint = new Point((int) x, (int) y);
            this.lastTouchX = transformedTouchPoint.x;
            this.lastTouchY = transformedTouchPoint.y;
            // The delegate receives a copy carrying the host-local position, leaving the original
            // event untouched for the view's own handling; the copy is recycled after dispatch.
            MotionEvent newEvent = MotionEvent.obtain(event);
            newEvent.setLocation(transformedTouchPoint.x, transformedTouchPoint.y);
            ((OverlayDelegate) this.delegate).touchRouter.dispatcher.dispatchTouchEvent(newEvent);
            newEvent.recycle();
            // Returning false leaves the event unconsumed, so normal click handling still runs and
            // onClick can fire.
            return false;
        }
    }

    @Override
    public void destroy() {
        Object object = this.lock;
        synchronized (object) {
            if (this.overlayContainer != null) {
                this.overlayContainer.removeAllViews();
            }
            // With delegate null afterwards, the touch, click, scroll and layout callbacks stop
            // forwarding anything.
            this.overlayContainer = null;
            this.trackedViews = null;
            this.adView = null;
            this.delegate = null;
        }
    }

    @Override
    public zzd getView(String id) {
        Object object = this.lock;
        synchronized (object) {
            WeakReference<View> reference = this.trackedViews.get(id);
            View view = reference == null ? null : reference.get();
            return zze.zzae(view);
        }
    }

    @Override
    public void setOverlay(zzd overlayDelegate) {
        Object object = this.lock;
        synchronized (object) {
            // Clears the host reference on the current delegate before any switch, so the outgoing
            // delegate stops pointing at the host.
            setHostView(null);
            Object delegate = zze.zzad(overlayDelegate);
            // Only an OverlayDelegate is acted on; any other object leaves the tracker as it was,
            // apart from the cleared host reference.
            if (delegate instanceof OverlayDelegate) {
                if (this.overlayContainer != null) {
                    // The container is collapsed to 0x0 and layoutPending set, so a later global
                    // layout pass resizes it to match the host.
                    this.overlayContainer.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
                    this.overlayLayout.requestLayout();
                }
                this.layoutPending = true;
                OverlayDelegate overlay = (OverlayDelegate) delegate;
                if (this.delegate != null) {
                    // The outgoing delegate is detached from the host and tracked views only when
                    // AdConfig.flag is on.
                    if (AdConfig.flag.get().booleanValue()) {
                        this.delegate.onDetach(this.overlayLayout, this.trackedViews);
                    }
                }
                // a ready deferred delegate receives the new overlay instead of being replaced
                if ((this.delegate instanceof DeferredDelegate) && ((DeferredDelegate) this.delegate).isReady()) {
                    ((DeferredDelegate) this.delegate).setDelegate(overlay);
                } else {
                    this.delegate = overlay;
                    if (overlay instanceof DeferredDelegate) {
                        ((DeferredDelegate) overlay).setDelegate((Preconditions) null);
                    }
                }
                if (AdConfig.flag.get().booleanValue()) {
                    this.overlayContainer.setClickable(false);
                }
                this.overlayContainer.removeAllViews();
                // The delegate's view is tracked under id 1007, the same id onClick uses to send
                // clicks on that view to reportClick.
                this.adView = overlay.createView(this);
                if (this.adView != null) {
                    this.trackedViews.put("1007", new WeakReference<View>(this.adView.view));
                    this.overlayContainer.addView(this.adView);
                }
                // Content is added later on the main handler; the container is re-read there
                // because destroy may have set it to null in the meantime.
                AdUtils.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdContent adContent = overlay.getContent();
                        if (adContent != null) {
                            FrameLayout frameLayout = OverlayClickTracker.this.overlayContainer;
                            if (frameLayout != null) {
                                frameLayout.addView(adContent.getView());
                            }
                        }
                    }
                });
                overlay.attach(this.overlayLayout, this.trackedViews, this, this);
                // Handing the host over after attach gives the installed delegate, or the inner
                // delegate of a DeferredDelegate, a weak reference to it.
                setHostView(this.overlayLayout);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        Object object = this.lock;
        synchronized (object) {
            if (this.layoutPending) {
                int overlayWidth = this.overlayLayout.getMeasuredWidth();
                int overlayHeight = this.overlayLayout.getMeasuredHeight();
                // A zero width or height means the host is not measured yet, so the flag stays set
                // and the resize is retried on a later pass; a 720x1280 host makes the container
                // 720x1280.
                if (!(overlayWidth == 0 || overlayHeight == 0)) {
                    if (this.overlayContainer != null) {
                        this.overlayContainer.setLayoutParams(new FrameLayout.LayoutParams(overlayWidth, overlayHeight));
                        this.layoutPending = false;
                    }
                }
            }
            if (this.delegate != null) {
                Preconditions preconditions = this.delegate;
                FrameLayout frameLayout = this.overlayLayout;
                ((OverlayDelegate) preconditions).onLayoutChanged(frameLayout);
            }
        }
    }

    @Override
    public void onClick(View view) {
        Object object = this.lock;
        synchronized (object) {
            if (this.delegate != null) {
                // Builds one entry per live tracked view, keyed by its id, with width, height and
                // offset all scaled; collected views are skipped, and an entry whose JSON write
                // fails is left out.
                JSONObject viewRects = new JSONObject();
                for (Map.Entry<String, WeakReference<View>> e : this.trackedViews.entrySet()) {
                    View trackedView = e.getValue().get();
                    if (trackedView != null) {
                        Point relativePoint = getRelativeOffset(trackedView);
                        JSONObject rect = new JSONObject();
                        try {
                            rect.put("width", scaleDimension(trackedView.getWidth()));
                            rect.put("height", scaleDimension(trackedView.getHeight()));
                            rect.put("x", scaleDimension(relativePoint.x));
                            rect.put("y", scaleDimension(relativePoint.y));
                            viewRects.put(e.getKey(), rect);
                        } catch (JSONException jsonException) {
                            String message = String.valueOf(e.getKey()).length() != 0 ? "Unable to get view rectangle for view ".concat(String.valueOf(e.getKey())) : new String("Unable to get view rectangle for view ");
                        }
                    }
                }
                JSONObject clickPoint = new JSONObject();
                try {
                    clickPoint.put("x", scaleDimension(this.lastTouchX));
                    clickPoint.put("y", scaleDimension(this.lastTouchY));
                } catch (JSONException jsonException) {
                }
                JSONObject overlayRect = new JSONObject();
                try {
                    overlayRect.put("width", scaleDimension(this.overlayLayout.getMeasuredWidth()));
                    overlayRect.put("height", scaleDimension(this.overlayLayout.getMeasuredHeight()));
                } catch (JSONException jsonException) {
                }
                // Clicks on the delegate's own view are reported under id 1007; clicks on any
                // other registered view go to onViewClick with the view and the full map.
                if (this.adView != null && this.adView.view.equals(view)) {
                    Preconditions preconditions = this.delegate;
                    ((OverlayDelegate) preconditions).reportClick("1007", viewRects, clickPoint, overlayRect);
                } else {
                    this.delegate.onViewClick(view, this.trackedViews, viewRects, clickPoint, overlayRect);
                }
            }
        }
    }

    public void setHostView(View hostView) {
        Preconditions delegate;
        WeakReference<View> weakHost;
        if (this.delegate != null) {
            // A DeferredDelegate is unwrapped so the host reference lands on its inner delegate;
            // with no inner delegate nothing is set. A null hostView stores a reference whose
            // get() returns null.
            if (this.delegate instanceof DeferredDelegate) {
                delegate = ((DeferredDelegate) this.delegate).getDelegate();
            } else {
                delegate = this.delegate;
            }
            if (delegate != null) {
                weakHost = new WeakReference<View>(hostView);
                ((OverlayDelegate) delegate).hostView = weakHost;
            }
        }
    }
}
