/*
 * Fills the three view fields of FenbeLixLastBelnoRiaFragment from its layout after the base
 * binding runs. The ids match those of the non-final stop fragment, so both layouts need
 * tour_next_spot, tour_go_button and back_to_home.
 */
package com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draratro.psatour.R;

/**
 * FenbeLixLastBelnoRiaFragment 的 ViewBinding
 */
public class FenbeLixLastBelnoRiaFragment_ViewBinding extends GenericBelnoRiaFragment_ViewBinding {

    public FenbeLixLastBelnoRiaFragment_ViewBinding(FenbeLixLastBelnoRiaFragment target, View source) {
        super(target, source);
        // A missing or mistyped view throws here, and the message names the field.
        target.nextTourSpot = Utils.findRequiredViewAsType(source, R.id.tour_next_spot, "field 'nextTourSpot'", TextView.class);
        target.tourGoButton = Utils.findRequiredViewAsType(source, R.id.tour_go_button, "field 'tourGoButton'", Button.class);
        target.backToHomeButton = Utils.findRequiredViewAsType(source, R.id.back_to_home, "field 'backToHomeButton'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
