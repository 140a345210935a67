/*
 * Keeps a checkbox grid option's selected flag in step with its checkbox. When the checked state
 * changes, the listener mirrors it onto the holder's checkbox and onto the option at the holder's
 * current adapter position.
 */
package app.cardlist.adapter;

import android.widget.CompoundButton;

import com.draratro.mobiletour.feature.cardlist.ui.adapter.MultiChoiceCheckboxGridAdapter;

public class CheckboxClickListener implements CompoundButton.OnCheckedChangeListener {
    public final MultiChoiceCheckboxGridAdapter adapter;
    public final MultiChoiceCheckboxGridAdapter.CheckboxViewHolder holder;

    public CheckboxClickListener(MultiChoiceCheckboxGridAdapter adapter, MultiChoiceCheckboxGridAdapter.CheckboxViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.checkBox.setChecked(isChecked);
        // Only this row's option changes, so any number of options can be selected at once.
        adapter.options.get(holder.getAdapterPosition()).setSelected(isChecked);
    }
}
