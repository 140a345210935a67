/*
 * Fills the footer holder's two views, the whole footer and its customize button, from the footer
 * layout.
 */
package com.draratro.mobiletour.feature.selfguidedtour.ui.model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class FooterModel$FooterViewHolder_ViewBinding implements Unbinder {
    public FooterModel$FooterViewHolder_ViewBinding(FooterModel.FooterViewHolder target, View source) {
        // Both are plain View lookups that throw if footer_view or customize_tour_button is
        // missing.
        target.footerView = Utils.findRequiredView(source, R.id.footer_view, "field 'footerView'");
        target.customizeTourButton = Utils.findRequiredView(source, R.id.customize_tour_button, "field 'customizeTourButton'");
    }

    @Override
    public void unbind() {
    }
}
