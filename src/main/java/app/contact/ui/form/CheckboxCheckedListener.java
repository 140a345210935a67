/*
 * Keeps a checkbox row and its backing option in step: each check change is written both to the
 * row's checkbox and to the option at the holder's current position in the adapter's list.
 */
package app.contact.ui.form;

import android.widget.CompoundButton;

import com.draratro.mobiletour.feature.contact.ui.CheckboxAdapter;

public class CheckboxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckboxAdapter adapter;
    public final CheckboxAdapter.ViewHolder holder;

    public CheckboxCheckedListener(CheckboxAdapter adapter, CheckboxAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.checkBox.setChecked(isChecked);
        adapter.options.get(holder.getAdapterPosition()).setSelected(isChecked);
    }
}
