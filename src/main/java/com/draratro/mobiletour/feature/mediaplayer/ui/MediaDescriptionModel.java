/*
 * Supplies one row of view type 0 to a RecyclerView list: it inflates the description layout,
 * formats the stored description with the video id, and shows the result in an expandable text
 * view whose links respond to taps. The context, text and id are held from construction until
 * binding.
 */
package com.draratro.mobiletour.feature.mediaplayer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.list.adapter.ListItem;
import app.util.TextFormatter;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.draratro.psatour.R;

public class MediaDescriptionModel implements ListItem
{
    public MediaDescriptionModel(Context context, String description, String videoId)
    {
        this.context = context;
        this.description = description;
        this.videoId = videoId;
    }

    @Override
    public int getViewType()
    {
        return 0;
    }

    @Override
    public void setEditMode(boolean isEditMode)
    {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater)
    {
        View view = inflater.inflate(R.layout.interest_point_description, parent, false);
        return new MediaPlayerDescriptionViewHolder(view);
    }

    @Override
    @SuppressLint("InlinedApi")
    public void bindViewHolder(RecyclerView.ViewHolder holder)
    {
        MediaPlayerDescriptionViewHolder vh = (MediaPlayerDescriptionViewHolder)holder;
        // The formatter is given the inner TextView along with the raw text and video id, and
        // returns styled spans rather than a plain string.
        SpannableStringBuilder htmlText = TextFormatter.format(context, description, vh.currentVideoTextView, TextFormatter.FormatOption.OPTIONAL, videoId);
        vh.currentVideoDescription.setText(htmlText);
        // Without a LinkMovementMethod, clickable spans in the text view are drawn but ignore
        // taps.
        vh.currentVideoTextView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        // The params object is changed in place, replacing any fixed height from the layout with
        // wrap-content before the next layout pass.
        vh.currentVideoDescription.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public Context context;
    public String description;
    public String videoId;

    public static class MediaPlayerDescriptionViewHolder extends RecyclerView.ViewHolder
    {
        public MediaPlayerDescriptionViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public ExpandableTextView currentVideoDescription;
        public TextView currentVideoTextView;
    }
}
