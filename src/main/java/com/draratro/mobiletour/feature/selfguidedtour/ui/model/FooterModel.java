/*
 * List item for the footer of the self-guided tour list. The whole footer view and its customize
 * button share one listener, which posts a ResumeEvent on the RxBus passed to the constructor.
 */
package com.draratro.mobiletour.feature.selfguidedtour.ui.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.RxBus;
import app.analytics.event2.ResumeEvent;
import app.list.adapter.ListItem;

import butterknife.ButterKnife;

import com.draratro.psatour.R;

/**
 * 自由行程頁面的結尾列
 */

public class FooterModel implements ListItem {

    /**
     * The listener field is read when a click happens, not here, so this initializer may run
     * before the constructor assigns that field.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.post(new ResumeEvent());
        }
    };
    public RxBus listener;

    public FooterModel(RxBus listener) {
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        // The same listener serves both views, so a tap anywhere on the footer has the same effect
        // as a tap on the button.
        footerViewHolder.customizeTourButton.setOnClickListener(clickListener);
        footerViewHolder.footerView.setOnClickListener(clickListener);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new FooterViewHolder(inflater.inflate(R.layout.self_guided_tour_stop_footer_view, parent, false));
    }

    @Override
    public int getViewType() {
        // 5 keeps the footer apart from the header (4) and editable cards (2).
        return 5;
    }

    @Override
    public void setEditMode(boolean editable) {

    }


    /**
     * FooterView 的 ViewHolder
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public View customizeTourButton;
        public View footerView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
