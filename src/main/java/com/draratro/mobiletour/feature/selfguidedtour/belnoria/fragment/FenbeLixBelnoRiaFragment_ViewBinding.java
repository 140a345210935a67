/*
 * Fills the three view fields of FenbeLixBelnoRiaFragment from an inflated layout, after the base
 * binding has filled the fields of GenericBelnoRiaFragment.
 */
package com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draratro.psatour.R;

/**
 * 自由行程拜訪導覽點的 ViewBinding
 */
public class FenbeLixBelnoRiaFragment_ViewBinding extends GenericBelnoRiaFragment_ViewBinding {

    public FenbeLixBelnoRiaFragment_ViewBinding(FenbeLixBelnoRiaFragment target, View source) {
        super(target, source);
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // hold tour_next_spot, tour_go_button and back_to_home.
        target.nextTourSpot = Utils.findRequiredViewAsType(source, R.id.tour_next_spot, "field 'nextTourSpot'", TextView.class);
        target.tourGoButton = Utils.findRequiredViewAsType(source, R.id.tour_go_button, "field 'tourGoButton'", Button.class);
        target.backToHomeButton = Utils.findRequiredViewAsType(source, R.id.back_to_home, "field 'backToHomeButton'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
