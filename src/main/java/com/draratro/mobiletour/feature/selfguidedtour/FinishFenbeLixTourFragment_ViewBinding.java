/*
 * Binds the finish fragment's header image and three buttons; each button's click goes through a
 * debouncing listener to the matching fragment method.
 */
package com.draratro.mobiletour.feature.selfguidedtour;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class FinishFenbeLixTourFragment_ViewBinding implements Unbinder {
    /**
     * Each findRequired call throws when its id is missing from the layout, and the string names
     * the field or method for that error.
     */
    public FinishFenbeLixTourFragment_ViewBinding(final FinishFenbeLixTourFragment target, View source) {
        target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.schedule_visit_button, "method 'scheduleVisit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scheduleVisit();
            }
        });
        view = Utils.findRequiredView(source, R.id.request_info_button, "method 'requestInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.requestInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_home_button, "method 'goHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goHome();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
