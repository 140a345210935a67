/*
 * Shows each OptionInfo in options as one checkbox. Each box takes its label and checked state
 * from the option, and a CheckboxClickListener that holds this adapter and the holder handles
 * changes; every box is disabled when selectable is false.
 */
package com.draratro.mobiletour.feature.cardlist.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.cardlist.adapter.CheckboxClickListener;
import app.cardlist.adapter.OptionsAdapter;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.OptionInfo;
import com.draratro.psatour.R;

import java.util.ArrayList;

public class MultiChoiceCheckboxGridAdapter extends OptionsAdapter<MultiChoiceCheckboxGridAdapter.CheckboxViewHolder> {

    public MultiChoiceCheckboxGridAdapter(ArrayList<OptionInfo> options) {
        super(options);
    }

    @Override
    public void onBindViewHolder(CheckboxViewHolder holder, int position) {

        final OptionInfo info = options.get(position);
        holder.checkBox.setText(info.getName());
        holder.checkBox.setChecked(info.isSelected());
        holder.checkBox.setOnCheckedChangeListener(new CheckboxClickListener(this, holder));

        if (!selectable) {
            holder.checkBox.setEnabled(false);
        }

    }

    @Override
    public CheckboxViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.checkbox_item, viewGroup, false);
        return new CheckboxViewHolder(view);
    }

    public class CheckboxViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public CheckboxViewHolder(View v) {
            super(v);
            // Fills checkBox through
            // MultiChoiceCheckboxGridAdapter$CheckboxViewHolder_ViewBinding.
            ButterKnife.bind(this, v);
        }
    }
}
