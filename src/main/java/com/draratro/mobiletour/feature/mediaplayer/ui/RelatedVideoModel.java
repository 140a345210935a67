/*
 * Builds one card row of view type 3 for a related item. Binding fills the title and optional
 * description, loads a thumbnail from the URI the resolver derives from the item's media, and
 * shows an icon taken from the item's first click action. That same action runs when the card is
 * tapped. The stored item, activity, resolver and factory are read afresh on each bind.
 */
package com.draratro.mobiletour.feature.mediaplayer.ui;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.clickaction.BaseClickAction;
import app.input.MediaType;
import app.list.adapter.ListItem;
import app.screen.ClickActionFactory;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ItemsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.psatour.R;

public class RelatedVideoModel implements ListItem
{
    public RelatedVideoModel(ItemsInfo item, MediaUriResolver resolver, Activity activity, ClickActionFactory actionResolver)
    {
        this.actionResolver = actionResolver;
        this.uriResolver = resolver;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public int getViewType()
    {
        return 3;
    }

    @Override
    public void setEditMode(boolean isEditMode)
    {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater)
    {
        View oneCard = inflater.inflate(R.layout.related_video_row_card, parent, false);
        return new RelatedVideoViewHolder(oneCard);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder)
    {
        final RelatedVideoViewHolder vh = (RelatedVideoViewHolder)holder;
        // getDisplayUri turns the item's media info into the URI that Glide loads below.
        MediaInfo mediaInfo = item.getMedia();
        Uri displayUri = uriResolver.getDisplayUri(mediaInfo);
        vh.title.setText(item.getTitle());
        String description = item.getDescription();
        // Details are hidden when the description is null or empty. They are set VISIBLE
        // otherwise, so a recycled card shows them again.
        if (!TextUtils.isEmpty(description)) {
            vh.details.setText(Preconditions.formatText(description, 0));
            vh.details.setVisibility(View.VISIBLE);
        } else {
            vh.details.setVisibility(View.GONE);
        }
        // thumbnail request: cached result, placeholder while downloading
        BitmapTypeRequest<Uri> request = Glide.with(activity).load(displayUri).asBitmap();
        request.diskCacheStrategy(DiskCacheStrategy.RESULT);
        // dontAnimate drops the fade-in, so the bitmap replaces the placeholder without a
        // transition.
        request.dontAnimate();
        request.placeholder(R.drawable.image_downloading_placeholder);
        request.into(vh.thumbnailImage);

        // Only the first created action is used. An empty action list throws
        // IndexOutOfBoundsException, and an action that is not a BaseClickAction throws
        // ClassCastException.
        BaseClickAction action = (BaseClickAction)actionResolver.createActions(item.getClickActions()).get(0);
        MediaType mediaType = action.getIconType();

        // With no icon type the indicator is hidden; otherwise it is made visible again, so a
        // recycled card that had hidden it shows the new icon.
        if (mediaType != null) {
            vh.mediaImageType.setImageResource(mediaType.getResourceId());
            vh.mediaImageType.setVisibility(View.VISIBLE);
        } else {
            vh.mediaImageType.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on every bind, so a recycled card runs the action of
        // its current item.
        vh.cardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                action.onClick(v);
                // The card is set enabled after every tap, whatever state the action left it in.
                vh.cardView.setEnabled(true);
            }
        });

        vh.cardView.setContentDescription(item.getTitleAccessibilityText());
    }

    public static class RelatedVideoViewHolder extends RecyclerView.ViewHolder
    {
        public RelatedVideoViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public ImageView thumbnailImage;
        public ImageView mediaImageType;
        public TextView title;
        public TextView details;
        public CardView cardView;
    }

    public ItemsInfo item;
    public Activity activity;
    public MediaUriResolver uriResolver;
    public ClickActionFactory actionResolver;
}
