/*
 * Fills the check box of an EditableCardViewHolder after the card binding has filled the five
 * shared card views.
 */
package com.draratro.mobiletour.feature.selfguidedtour.ui.model;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class EditableCardModel$EditableCardViewHolder_ViewBinding extends CardModel$CardViewHolder_ViewBinding {
    public EditableCardModel$EditableCardViewHolder_ViewBinding(EditableCardModel.EditableCardViewHolder target, View source) {
        super(target, source);
        // The card layout must contain card_tour_stop_enabled as a CheckBox, or this lookup
        // throws.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.card_tour_stop_enabled, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
    }
}
