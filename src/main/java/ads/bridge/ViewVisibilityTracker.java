/*
 * Manages global layout and scroll listeners for one view, registering them on the view and, when
 * an activity is present, through the activity helper as well. attach and detach check the
 * attached flag, so repeated calls add or remove each listener only once. pause clears enabled and
 * then detaches.
 */
package ads.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.internal.AdsServices;

@AdsComponent
public final class ViewVisibilityTracker {
    public Activity activity;
    public boolean attached;

    public boolean enabled;
    public final View view;

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public boolean visible;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;

    /**
     * Either listener or the activity may be null. The constructor does not attach, so attach must
     * be called before any callbacks arrive.
     */
    public ViewVisibilityTracker(Activity activity, View view,
                                 ViewTreeObserver.OnGlobalLayoutListener globalListener,
                                 ViewTreeObserver.OnScrollChangedListener scrollListener) {
        this.activity = activity;
        this.view = view;
        this.globalLayoutListener = globalListener;
        this.scrollListener = scrollListener;
    }

    public void pause() {
        // enabled is only cleared here, and attach does not check it, so a paused tracker can
        // still be reattached.
        enabled = false;
        detach();
    }

    public final void attach() {
        if (attached) {
            return;
        }
        // A null listener is skipped in both registration paths, so either listener may be
        // omitted.
        if (globalLayoutListener != null) {
            if (activity != null) {
                AdsServices.activityHelper().addGlobalLayoutListener(activity, globalLayoutListener);
            }
            AdsServices.viewHelper().addGlobalLayoutListener(view, globalLayoutListener);
        }
        if (scrollListener != null) {
            if (activity != null) {
                AdsServices.activityHelper().addScrollChangedListener(activity, scrollListener);
            }
            AdsServices.viewHelper().addScrollChangedListener(view, scrollListener);
        }
        attached = true;
    }

    public final void detach() {
        if (!attached) {
            return;
        }
        if (globalLayoutListener != null && activity != null) {
            // Removal here goes through the activity helpers; the listeners added directly on the
            // view are removed below.
            AdsServices.layoutHelper().removeGlobalLayoutListener(activity, globalLayoutListener);
        }
        if (globalLayoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        if (scrollListener != null && activity != null) {
            AdsServices.activityHelper().removeScrollChangedListener(activity, scrollListener);
        }
        if (scrollListener != null) {
            view.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        // Clearing the flag lets a later attach register the listeners again.
        attached = false;
    }
}
