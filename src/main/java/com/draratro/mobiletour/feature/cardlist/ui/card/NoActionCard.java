/*
 * Shows a card with only a title, no media and no actions. The title and its accessibility text
 * are copied from the CardInfo once in the constructor, and each bind shows or hides the label
 * from those stored values.
 */
package com.draratro.mobiletour.feature.cardlist.ui.card;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.list.adapter.ListItem;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.psatour.R;

public class NoActionCard implements ListItem {
    public String title;
    public String titleAccessibilityText;

    public NoActionCard(CardInfo _item) {
        title = _item.getTitle();
        titleAccessibilityText = _item.getTitleAccessibilityText();
    }

    public class NoActionCardViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewLabel;

        public NoActionCardViewHolder(View mainView) {
            super(mainView);
            ButterKnife.bind(this,mainView);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder _holder) {
        NoActionCardViewHolder holder = (NoActionCardViewHolder) _holder;
        // An empty title hides the label and removes its background; a non-empty one sets text, a
        // black background, description and visibility, so a recycled holder never keeps the other
        // state.
        if(TextUtils.isEmpty(title)){
            holder.textViewLabel.setVisibility(View.GONE);
            holder.textViewLabel.setBackground(null);
        }else{
            holder.textViewLabel.setText(title);
            holder.textViewLabel.setBackgroundColor(Color.BLACK);
            holder.textViewLabel.setContentDescription(titleAccessibilityText);
            holder.textViewLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflated without attaching to the parent; RecyclerView attaches the holder view itself.
     */
    public RecyclerView.ViewHolder createViewHolder(ViewGroup _parent, LayoutInflater _inflater) {
        return new NoActionCardViewHolder(_inflater.inflate(R.layout.no_action_card, _parent, false));
    }

    @Override
    public int getViewType() {
        // Its own view type, apart from the media cards' holders.
        return 6;
    }

    /**
     * The card has no edit state, so edit mode changes nothing.
     */
    @Override
    public void setEditMode(boolean _edit) {

    }
}
