/*
 * Turns one InboxItem into a RecyclerView row for the shared ListAdapter. createViewHolder
 * inflates the row and records its original icon tint; bindViewHolder then fills the icon, texts
 * and formatted time, attaches the click listener and colours the row by read state. Read rows get
 * grey text and a grey tint. Unread rows get black text and the recorded tint back, because a
 * recycled holder may still carry grey from an earlier bind.
 */
package com.draratro.mobiletour.feature.notificationinbox;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.list.adapter.ListItem;
import app.notification.inbox.InboxItemClickListener;

import com.draratro.psatour.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InboxItemRecyclableModel implements ListItem {

    public EventTracker analytics;
    public InboxItem item;

    public InboxItemRecyclableModel(InboxItem item, EventTracker analytics)
    {
        this.item = item;
        this.analytics = analytics;
    }
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder1) {
        InboxItemViewHolder holder = (InboxItemViewHolder) holder1;
        // smallIconId must be a drawable resource id; the inbox screen gives PUSH entries a fixed
        // one before they reach here.
        Drawable icon = ContextCompat.getDrawable(holder.itemView.getContext(), item.getSmallIconId());
        holder.typeIcon.setBackground(icon);
        holder.title.setText(item.getContentTitle());
        holder.description.setText(item.getContentText());
        Date date = new Date(item.getTimeStamp());
        // The pattern gives hour, minutes, AM/PM marker, short month and day, with no year, and US
        // locale keeps English names whatever the device language is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mm a MMM d", Locale.US);
        String dateTime = dateFormat.format(date);
        holder.dateTimeLabel.setText(dateTime);
        // A new listener is set on every bind, so a recycled row never keeps the listener of the
        // item it showed before.
        holder.itemView.setOnClickListener(new InboxItemClickListener(this));
        if(item.isRead()) {
            int grey = ContextCompat.getColor(holder.itemView.getContext(), R.color.gray);
            applyColors(holder, grey, ColorStateList.valueOf(grey));
        }
        else
        {
            int black = ContextCompat.getColor(holder.itemView.getContext(), R.color.black);
            // The holder keeps its layout's original tint, so it is available whichever model
            // created the holder.
            applyColors(holder,black, holder.iconTint);
        }
    }
    /**
     * Sets one text colour on all three labels and one tint list on the backgrounds of both the
     * icon and the arrow.
     */
    public final void applyColors(InboxItemViewHolder holder, int color, ColorStateList iconTint)
    {

        ViewCompat.setBackgroundTintList(holder.typeIcon, iconTint);
        ViewCompat.setBackgroundTintList(holder.arrow, iconTint);
        holder.title.setTextColor(color);
        holder.description.setTextColor(color);
        holder.dateTimeLabel.setTextColor(color);
    }
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.inbox_item,
                parent, false);

        InboxItemViewHolder holder = new InboxItemViewHolder(view);
        // Keeps the layout's original tint before any bind turns it grey, so unread rows can
        // restore it, whichever model binds the holder later.
        holder.iconTint = ViewCompat.getBackgroundTintList(holder.typeIcon);
        return holder;
    }


    /**
     * RecyclerView reuses holders only between rows that report the same type, which is why bind
     * must reset every colour instead of relying on the fresh layout.
     */
    @Override
    public int getViewType() {
        return 6;
    }
    @Override
    public void setEditMode(boolean editMode) {
        // Nothing to do in edit mode.
    }

    public static class InboxItemViewHolder extends RecyclerView.ViewHolder {
        public View typeIcon;
        public View arrow;
        public TextView title;
        public TextView description;
        public TextView dateTimeLabel;
        public ColorStateList iconTint;
        public InboxItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
