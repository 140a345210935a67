/*
 * Shows each OptionInfo in options as one radio button. Each button takes its label and checked
 * state from the option, and a RadioClickListener that holds this adapter and the holder handles
 * clicks; every button is disabled when selectable is false.
 */
package com.draratro.mobiletour.feature.cardlist.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.cardlist.adapter.RadioClickListener;
import app.cardlist.adapter.OptionsAdapter;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.OptionInfo;
import com.draratro.psatour.R;

import java.util.ArrayList;

public class SingleChoiceRadioGridAdapter extends OptionsAdapter<SingleChoiceRadioGridAdapter.RadioButtonViewHolder> {

    /**
     * Starts at -1, a value outside every valid index of options.
     */
    public int selectedPosition = -1;

    public SingleChoiceRadioGridAdapter(ArrayList<OptionInfo> options) {
        super(options);
    }

    @Override
    public void onBindViewHolder(RadioButtonViewHolder holder, int position) {


        final OptionInfo info = options.get(position);
        holder.radioButton.setText(info.getName());
        holder.radioButton.setChecked(info.isSelected());
        // A click listener reacts to user clicks only, so the setChecked call above does not reach
        // it.
        holder.radioButton.setOnClickListener(new RadioClickListener(this, holder));

        if (!selectable) {
            holder.radioButton.setEnabled(false);
        }
    }

    @Override
    public RadioButtonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.radio_button_item, viewGroup, false);
        return new RadioButtonViewHolder(view);
    }

    public class RadioButtonViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;

        public RadioButtonViewHolder(View v) {
            super(v);
            // Fills radioButton through
            // SingleChoiceRadioGridAdapter$RadioButtonViewHolder_ViewBinding.
            ButterKnife.bind(this, v);
        }
    }


}
