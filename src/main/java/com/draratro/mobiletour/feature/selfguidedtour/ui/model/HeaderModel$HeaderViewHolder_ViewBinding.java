/*
 * Fills the header holder's customize button, as an ImageView, and its title TextView from the
 * header layout; a missing or mistyped view throws, and the message names the field.
 */
package com.draratro.mobiletour.feature.selfguidedtour.ui.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class HeaderModel$HeaderViewHolder_ViewBinding implements Unbinder {
    public HeaderModel$HeaderViewHolder_ViewBinding(HeaderModel.HeaderViewHolder target, View source) {
        target.customizeTourButton = Utils.findRequiredViewAsType(source, R.id.customize_tour_button, "field 'customizeTourButton'", ImageView.class);
        target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text_view, "field 'headerTextView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
