/*
 * List item for the header of the self-guided tour list. On bind, the customize button is wired to
 * post a ResumeEvent on the RxBus, and the two flags choose the header text and whether the button
 * shows. In edit mode the edit-mode text appears and the button is hidden. Otherwise the default
 * text appears, and when showEditIcon is set the button shows the edit icon.
 */
package com.draratro.mobiletour.feature.selfguidedtour.ui.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.RxBus;
import app.analytics.event2.ResumeEvent;
import app.list.adapter.ListItem;

import butterknife.ButterKnife;

import com.draratro.psatour.R;

/**
 * 自由行程頁面的標頭列
 */

public class HeaderModel implements ListItem {
    public RxBus listener;
    public boolean editMode;
    public boolean showEditIcon;

    public HeaderModel(RxBus listener, boolean editMode, boolean showEditIcon) {
        this.listener = listener;
        this.editMode = editMode;
        this.showEditIcon = showEditIcon;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        // The listener is attached even when the button ends up hidden; a GONE view receives no
        // taps.
        headerViewHolder.customizeTourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.post(new ResumeEvent());
            }
        });
        if (editMode) {
            headerViewHolder.headerTextView.setText(R.string.customized_tour_header_edit_mode);
            headerViewHolder.customizeTourButton.setVisibility(View.GONE);
        } else {
            headerViewHolder.headerTextView.setText(R.string.customized_tour_header_default);
            if (showEditIcon) {
                // The edit icon is set only here, when showEditIcon is true outside edit mode.
                headerViewHolder.customizeTourButton.setImageResource(R.drawable.icon_edit);
                headerViewHolder.customizeTourButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new HeaderViewHolder(inflater.inflate(R.layout.self_guided_tour_stop_header, parent, false));
    }

    @Override
    public int getViewType() {
        // 4 keeps the header apart from the footer (5) and editable cards (2).
        return 4;
    }

    @Override
    public void setEditMode(boolean editable) {

    }

    /**
     * HeaderView 的 ViewHolder
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView customizeTourButton;
        public TextView headerTextView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
