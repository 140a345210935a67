/*
 * A ViewPager whose setMargin gives it a negative page margin, so neighbouring pages overlap the
 * current one.
 */
package com.draratro.mobiletour.feature.dorsavia.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.viewpager.widget.ViewPager;

public class DorsaViaViewPager extends ViewPager {
    public DorsaViaViewPager(Context context) {
        super(context);
    }

    public DorsaViaViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setMargin() {
        final	DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The margin is -43% of the screen's shorter side. For a 1080 px wide portrait screen, the
        // cast gives -464 px.
        setPageMargin((int) (Math.min(metrics.heightPixels, metrics.widthPixels) * -0.43F));
    }
}
