// Stand-in for com.hardsoftstudio.widget.AnchorSheetBehavior (the AnchorBottomSheetBehavior
// library, a JitPack artifact not on Maven Central): keeps the peek height and anchor offset the
// binding adapter sets, and lays the sheet out at its peek height from the bottom of the parent.
package com.hardsoftstudio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class AnchorSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private int peekHeight;
    private float anchorOffset;

    public AnchorSheetBehavior() {
    }

    public AnchorSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = Math.max(0, peekHeight);
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    /** Fraction of the parent's height (0..1) at which the sheet anchors. */
    public void setAnchorOffset(float anchorOffset) {
        this.anchorOffset = anchorOffset;
    }

    public float getAnchorOffset() {
        return anchorOffset;
    }

    /**
     * Places the sheet at its peek or anchor height only, with no dragging or states, unlike the
     * library.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        int top = parent.getHeight() - peekHeight;
        if (anchorOffset > 0f) {
            top = Math.min(top, (int) (parent.getHeight() * (1f - anchorOffset)));
        }
        child.offsetTopAndBottom(top - child.getTop());
        return true;
    }
}
