/*
 * List item for the stop list's separators, inflated from self_guided_tour_stop_separator with
 * view type 3. StopListBuilder makes visible ones between cards and invisible ones as spacing;
 * INVISIBLE keeps the row's space instead of removing it.
 */
package app.fenbelix.stops.separator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.adapter.ListItem;

import com.draratro.psatour.R;

public class SeparatorModel implements ListItem {

    public boolean visible;

    public SeparatorModel(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int getViewType() {
        return 3;
    }

    /**
     * A separator does not change in edit mode, so this does nothing.
     */
    @Override
    public void setEditMode(boolean editMode) {}

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.self_guided_tour_stop_separator, parent, false);
        return new SeparatorViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        ((SeparatorViewHolder) holder).itemView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static class SeparatorViewHolder extends RecyclerView.ViewHolder {

        public SeparatorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
