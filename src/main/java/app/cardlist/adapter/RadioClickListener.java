/*
 * Keeps at most one option selected in a single-choice grid. On a click it selects the clicked
 * option, checks its radio button, clears the previous selection, stores the new position and
 * redraws every row so the other buttons update.
 */
package app.cardlist.adapter;

import android.view.View;

import com.draratro.mobiletour.feature.cardlist.ui.adapter.SingleChoiceRadioGridAdapter;

public class RadioClickListener implements View.OnClickListener {
    public final SingleChoiceRadioGridAdapter adapter;
    public final SingleChoiceRadioGridAdapter.RadioButtonViewHolder holder;

    public RadioClickListener(SingleChoiceRadioGridAdapter adapter, SingleChoiceRadioGridAdapter.RadioButtonViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        adapter.options.get(position).setSelected(true);
        holder.radioButton.setChecked(true);
        // -1 means nothing has been selected yet. If the previous position was 2 and the user taps
        // 5, option 2 is cleared and selectedPosition becomes 5. Tapping 5 again leaves it
        // selected.
        if (adapter.selectedPosition != -1 && adapter.selectedPosition != position) {
            adapter.options.get(adapter.selectedPosition).setSelected(false);
        }
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
