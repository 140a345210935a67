package c.i.b.d.a.l.overlay;

import android.content.Context;

/** Stand-in for the deferred native ad delegate of the Google Mobile Ads SDK: it takes the delegate that arrives later. */
public class DeferredDelegate extends OverlayDelegate {
    private Preconditions delegate;

    public DeferredDelegate(Context context) {
        super(context);
    }

    public boolean isReady() {
        return true;
    }

    public void setDelegate(Preconditions delegate) {
        this.delegate = delegate;
    }

    public Preconditions getDelegate() {
        return delegate;
    }
}
