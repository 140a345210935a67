/*
 * Adds a second action button to the single-action media card. The constructor splits a list of
 * actions: the first goes to SingleActionMediaCard as the media and first-button action, and the
 * second supplies text, accessibility text and listener for actionButton2. Both holder factories
 * inflate the dual layout, so the superclass bind and the cast in bindViewHolder receive a
 * DualActionCardViewHolder.
 */
package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics3.RxBus;
import app.clickaction.BaseClickAction;
import app.cardlist.media.MediaView;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.psatour.R;

import java.util.List;

public class DualActionMediaCard extends SingleActionMediaCard {

    public String actionText;
    public String actionDescription;
    public View.OnClickListener actionListener;

    public DualActionMediaCard(CardInfo item, List<BaseClickAction> action, MediaView _actionListener, RxBus analytics) {
        // The list needs at least two entries, or get(1) throws; entries after the second are
        // ignored.
        super(item, action.get(0), _actionListener, analytics);
        actionText = action.get(1).getButtonText();
        actionDescription = action.get(1).getAccessibilityText();
        actionListener = action.get(1);
        Logger.error("com.draratro.mobiletour.feature.cardlist.ui.card.DualActionMediaCard", "DualActionMediaCard..." + actionText, new Object[0]);
    }

    public class DualActionCardViewHolder extends SingleActionCardViewHolder {
        public TextView actionButton2;

        public DualActionCardViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder _holder) {
        // The superclass fills title, media and the first button before the second button is set.
        super.bindViewHolder(_holder);
        DualActionCardViewHolder holder = (DualActionCardViewHolder) _holder;
        holder.actionButton2.setText(actionText);
        holder.actionButton2.setContentDescription(actionDescription);
        holder.actionButton2.setOnClickListener(actionListener);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup _parent, LayoutInflater _inflater) {
        return new DualActionCardViewHolder(_inflater.inflate(R.layout.dual_action_image_card, _parent, false));
    }

    @Override
    public SingleActionMediaCard.SingleActionCardViewHolder createSingleActionViewHolder(ViewGroup _parent, LayoutInflater _inflater) {
        // Overrides the factory that SingleActionMediaCard.createViewHolder calls, so that path
        // also yields the dual holder.
        return new DualActionCardViewHolder(_inflater.inflate(R.layout.dual_action_image_card, _parent, false));
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
