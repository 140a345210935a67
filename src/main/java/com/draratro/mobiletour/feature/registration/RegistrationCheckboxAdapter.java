/*
 * Shows one check box per registration option and writes each check straight into the option's
 * selected flag. The caller keeps the same list and reads the choices back from it.
 */
package com.draratro.mobiletour.feature.registration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.RegistrationCheckboxInfo;
import com.draratro.psatour.R;

import java.util.List;

/**
 * The registration's areas of interest: one check box per option, which keeps its checked state
 * on the option itself.
 */
public class RegistrationCheckboxAdapter extends RecyclerView.Adapter<RegistrationCheckboxAdapter.ViewHolder> {
    /**
     * This is the caller's list, not a copy. Checking a box changes its option in place.
     */
    public final List<RegistrationCheckboxInfo> options;

    public RegistrationCheckboxAdapter(List<RegistrationCheckboxInfo> options) {
        this.options = options;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checkbox_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RegistrationCheckboxInfo option = options.get(position);
        // A recycled holder still carries the listener of the option it showed before. Without
        // clearing it, setChecked below would write this option's state into that earlier option.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setText(option.getOption());
        holder.checkBox.setChecked(option.isSelected());
        // Added only after the state is set, so binding itself never changes an option.
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> option.setSelected(checked));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
