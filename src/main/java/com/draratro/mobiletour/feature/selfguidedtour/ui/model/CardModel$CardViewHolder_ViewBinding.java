/*
 * Fills the five view fields of a CardModel.CardViewHolder from the card layout; the binding for
 * EditableCardModel's holder extends this one and adds the check box.
 */
package com.draratro.mobiletour.feature.selfguidedtour.ui.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.psatour.R;

public class CardModel$CardViewHolder_ViewBinding implements Unbinder {
    public CardModel$CardViewHolder_ViewBinding(CardModel.CardViewHolder target, View source) {
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.card_tour_stop_title, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.card_description, "field 'descriptionTextView'", TextView.class);
        target.circularIconView = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'circularIconView'", ImageView.class);
        // Each required lookup throws, with the quoted field name in its message, when the id is
        // absent or the view is not of the given class. cardIconView is taken as a plain View, so
        // any view type passes.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.tour_stop_card_view, "field 'cardView'", CardView.class);
        target.cardIconView = Utils.findRequiredView(source, R.id.card_icon_view, "field 'cardIconView'");
    }

    @Override
    public void unbind() {
    }
}
