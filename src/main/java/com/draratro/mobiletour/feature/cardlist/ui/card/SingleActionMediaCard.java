/*
 * Shows a media card with one action button and an options button. The same click action answers
 * taps on the media and on the button, and the title shows only when present. createViewHolder
 * goes through createSingleActionViewHolder, the hook DualActionMediaCard overrides to supply its
 * own holder and layout, and bindViewHolder only needs a SingleActionCardViewHolder, so subclasses
 * can reuse it.
 */
package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics3.RxBus;
import app.clickaction.BaseClickAction;
import app.cardlist.media.MediaView;
import app.feature.card.AbstractCard;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.psatour.R;

public class SingleActionMediaCard extends AbstractCard {

    public BaseClickAction clickAction;

    public SingleActionMediaCard(CardInfo item, BaseClickAction action, MediaView _actionListener, RxBus analytics) {
        super(item, _actionListener, analytics);
        clickAction = action;
    }

    public class SingleActionCardViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewLabel;
        public FrameLayout mediaContainer;
        public TextView actionButton;
        public AppCompatImageButton optionsButton;

        public SingleActionCardViewHolder(View mainView) {
            super(mainView);
            ButterKnife.bind(this,mainView);
        }
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Routing through this method lets a subclass change the holder by overriding only
        // createSingleActionViewHolder.
        return createSingleActionViewHolder(parent, inflater);
    }

    public SingleActionCardViewHolder createSingleActionViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new SingleActionCardViewHolder(inflater.inflate(R.layout.single_action_image_card, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        final SingleActionCardViewHolder singleActionHolder = (SingleActionCardViewHolder) holder;

        attachView(singleActionHolder.mediaContainer, cardInfo.getMediaAccessibilityText());
        setupDismissButton(singleActionHolder.optionsButton);

        // Taps on the media run the same action as the button below.
        singleActionHolder.mediaContainer.setOnClickListener(clickAction);

        String titleText = cardInfo.getTitle();
        // A null or empty title hides the label and removes its scrim; the else branch restores
        // both for a recycled holder.
        if(TextUtils.isEmpty(titleText)){
            singleActionHolder.textViewLabel.setVisibility(View.GONE);
            singleActionHolder.textViewLabel.setBackground(null);
        }else{
            singleActionHolder.textViewLabel.setText(titleText);
            singleActionHolder.textViewLabel.setBackgroundResource(R.drawable.background_scrim);
            singleActionHolder.textViewLabel.setContentDescription(cardInfo.getTitleAccessibilityText());

            singleActionHolder.textViewLabel.setVisibility(View.VISIBLE);
        }

        // With a null clickAction the button gets empty text and description, and the null
        // listener set below clears any earlier one.
        singleActionHolder.actionButton.setText(clickAction != null ? clickAction.getButtonText() : "");
        singleActionHolder.actionButton.setContentDescription(clickAction != null ? clickAction.getAccessibilityText() : "");
        singleActionHolder.actionButton.setOnClickListener(clickAction);
    }

    @Override
    public void setEditMode(boolean _edit) {
        viewFactory.setEditMode(_edit);
    }

    @Override
    public int getViewType() {
        // Each card class returns its own view type: 1 here, 2 for DualActionMediaCard, 3 and 6
        // for the buttonless and no-action cards.
        return 1;
    }
}
