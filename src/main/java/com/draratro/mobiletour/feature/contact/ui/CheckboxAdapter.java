/*
 * Shows a list of OptionInfo entries as a RecyclerView of checkboxes. onCreateViewHolder inflates
 * the checkbox_item layout with the stored context, and ButterKnife binds the holder's checkBox.
 * onBindViewHolder then copies each option's text and selection onto that box and attaches a
 * CheckboxCheckedListener built from this adapter and the holder. The adapter keeps the list it
 * was given rather than a copy, so changes made to it elsewhere show on the next bind.
 */
package com.draratro.mobiletour.feature.contact.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.contact.ui.form.CheckboxCheckedListener;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.OptionInfo;
import com.draratro.psatour.R;

import java.util.List;

/**
 * This view holds the options for the checkbox question types on the forms. This also contains the binding logic
 */
public class CheckboxAdapter extends RecyclerView.Adapter {

    public List<OptionInfo> options;
    public Context context;

    public CheckboxAdapter(Context context, List<OptionInfo> info) {
        options = info;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    //Binds the data to the view
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckboxAdapter.ViewHolder h = (CheckboxAdapter.ViewHolder) holder;
        OptionInfo option = options.get(position);
        h.checkBox.setText(option.getOption());
        h.checkBox.setChecked(option.isSelected());
        // A new listener is attached on every bind because recycled holders move between
        // positions. The listener gets the holder rather than a fixed position.
        h.checkBox.setOnCheckedChangeListener(new CheckboxCheckedListener(this, h));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.checkbox_item, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
