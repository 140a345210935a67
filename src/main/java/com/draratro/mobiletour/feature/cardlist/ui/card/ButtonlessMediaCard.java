/*
 * Shows a card whose only tap target is its media. The holder made by createViewHolder is filled
 * by bindViewHolder with the media view, an accessibility text, the click action, an optional
 * title and an optional type icon. The constructor reads the icon type from the click action once,
 * and each bind shows or hides the icon from that stored value. Edit mode is passed on to the
 * MediaView given at construction.
 */
package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics3.RxBus;
import app.input.MediaType;
import app.clickaction.BaseClickAction;
import app.cardlist.media.MediaView;
import app.feature.card.AbstractCard;

import com.bumptech.glide.Glide;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.psatour.R;

public class ButtonlessMediaCard extends AbstractCard {
    public MediaType typeInfo;
    public BaseClickAction clickAction;
    public MediaView actionListener;

    public ButtonlessMediaCard(CardInfo _item, BaseClickAction _clickAction, MediaView _actionListener, RxBus _analytics) {
        super(_item, _actionListener, _analytics);
        actionListener = _actionListener;
        clickAction = _clickAction;

        // _clickAction must not be null here; when it reports no icon type, typeInfo stays null
        // and bindViewHolder hides the icon.
        MediaType type = _clickAction.getIconType();
        if(type != null){
            typeInfo = type;
        }
    }

    public class SingleActionCardViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewLabel;
        public FrameLayout mediaContainer;
        public ImageView typeIcon;

        public SingleActionCardViewHolder(View mainView) {
            super(mainView);
            ButterKnife.bind(this,mainView);
        }
    }

    public int getLayoutResId(){
        return R.layout.buttonless_card;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        SingleActionCardViewHolder singleActionHolder = (SingleActionCardViewHolder) holder;

        String contentDescription = cardInfo.getMediaAccessibilityText();
        // Prefers the card's own media accessibility text and falls back to the click action's
        // text when that is null or empty.
        if(TextUtils.isEmpty(contentDescription)){
            contentDescription = clickAction.getAccessibilityText();
        }

        attachView(singleActionHolder.mediaContainer, contentDescription);

        singleActionHolder.mediaContainer.setOnClickListener(clickAction);

        String titleText = cardInfo.getTitle();
        // A null or empty title hides the label and drops its scrim, and the else branch restores
        // both, since a recycled holder may carry the other state.
        if(TextUtils.isEmpty(titleText)){
            singleActionHolder.textViewLabel.setVisibility(View.GONE);
            singleActionHolder.textViewLabel.setBackground(null);
        }else{
            singleActionHolder.textViewLabel.setText(titleText);
            singleActionHolder.textViewLabel.setBackgroundResource(R.drawable.background_scrim);
            singleActionHolder.textViewLabel.setContentDescription(cardInfo.getTitleAccessibilityText());

            singleActionHolder.textViewLabel.setVisibility(View.VISIBLE);
        }

        ImageView iconType = singleActionHolder.typeIcon;
        // The icon view can be absent from the layout, in which case the whole icon step is
        // skipped.
        if(iconType != null) {
            if (typeInfo != null) {
                iconType.setVisibility(View.VISIBLE);
                // The resource id is boxed as an Integer so Glide loads it as a drawable resource.
                Glide.with(singleActionHolder.mediaContainer.getContext())
                        .load(Integer.valueOf(typeInfo.getResourceId()))
                        .into(singleActionHolder.typeIcon);
            } else {
                iconType.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup _parent, LayoutInflater _inflater) {
        return new SingleActionCardViewHolder(_inflater.inflate(getLayoutResId(), _parent, false));
    }

    @Override
    public void setEditMode(boolean _edit) {
        actionListener.setEditMode(_edit);
    }

    @Override
    public int getViewType() {
        // Its own view type, so the adapter never hands it another card's holder.
        return 3;
    }
}
