package c.i.b.d.a.l.overlay;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the native ad overlay view of the Google Mobile Ads SDK: a frame holding one view. */
public class OverlayView extends FrameLayout {
    public final View view;

    public OverlayView(Context context, View view) {
        super(context);
        this.view = view;
        addView(view);
    }
}
