package com.draratro.mobiletour.feature.presentations.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The presentation list: a ListView whose adapter interleaves section header rows with the
 * presentation rows. reset() goes back to the top (after the All / My list filter changes).
 */
public class HeaderListView extends ListView {

    public HeaderListView(Context context) {
        super(context);
    }

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        // Moves the selection to the first row after any ListView headers, then smoothly scrolls
        // row 0 into view.
        setSelectionAfterHeaderView();
        smoothScrollToPosition(0);
    }
}
