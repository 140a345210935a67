/*
 * A spinner that forwards a repeated pick of the selected position to its listener. Both
 * setSelection overloads note whether the position matches the current one before calling super.
 * They then call the listener themselves only in that case.
 */
package com.draratro.mobiletour.feature.pricebook;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that also reports a pick of the item that is already selected, so choosing the
 * current account again still reaches the OnItemSelectedListener.
 */
public class RepeatPressSpinner extends AppCompatSpinner {

    public RepeatPressSpinner(Context context) {
        super(context);
    }

    public RepeatPressSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RepeatPressSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position) {
        // Must be read before super.setSelection. With position 2 selected, setSelection(2) gives
        // same true, and the listener is called below because the platform fires nothing for an
        // unchanged selection.
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position);
        if (same && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean same = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (same && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
