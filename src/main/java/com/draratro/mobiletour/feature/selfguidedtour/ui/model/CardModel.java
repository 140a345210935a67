/*
 * Base list item for a tour-stop card with a round icon, a title and a description. Subclasses
 * supply the view holder and the view type. bindViewHolder copies the text into the holder's views
 * and has Glide load the icon cropped to a circle.
 */
package com.draratro.mobiletour.feature.selfguidedtour.ui.model;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.list.adapter.ListItem;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 卡片視圖的 Model
 * <pre>
 * |----------------------------|
 * |          Card              |
 * | |-------|                  |
 * | | Icon  | 景點標題          |
 * | |-------| 景點敘述          |
 * |----------------------------|
 * </pre>
 */

public abstract class CardModel implements ListItem {
    public Uri iconUri;
    public String title;
    public String description;

    public CardModel(String title, String description, Uri iconUri) {
        this.title = title;
        this.description = description;
        this.iconUri = iconUri;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // The holder must be a CardViewHolder or a subclass, otherwise this cast throws
        // ClassCastException.
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        cardViewHolder.titleTextView.setText(title);
        cardViewHolder.descriptionTextView.setText(description);
        // The Glide context comes from the icon view itself. The circle crop reuses bitmaps from
        // Glide's shared pool, and DiskCacheStrategy.SOURCE caches the original image rather than
        // the cropped result.
        Glide.with(cardViewHolder.circularIconView.getContext())
                .load(iconUri)
                .bitmapTransform(new CropCircleTransformation(Glide.get(cardViewHolder.circularIconView.getContext()).getBitmapPool()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(cardViewHolder.circularIconView);
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public TextView descriptionTextView;
        public ImageView circularIconView;
        public CardView cardView;
        public View cardIconView;

        public CardViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the _ViewBinding class for this object's runtime class, and
            // that class fills the public fields above from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
