/*
 * Base RecyclerView adapter over a list of options, each carrying its own selected flag.
 * Subclasses bind the rows, and the item count is the option list size.
 */
package app.cardlist.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.OptionInfo;

import java.util.ArrayList;

public abstract class OptionsAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public ArrayList<OptionInfo> options;

    public boolean selectable = true;

    public OptionsAdapter(ArrayList<OptionInfo> options) {
        this.options = options;
    }

    /**
     * Collects the ids of selected options in list order. For example, a(selected), b, c(selected)
     * gives ["a","c"].
     */
    public ArrayList<String> getSelectedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (OptionInfo option : options) {
            if (option.isSelected()) {
                ids.add(option.getId());
            }
        }
        return ids;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
