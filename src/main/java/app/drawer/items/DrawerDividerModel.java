/*
 * List item that draws the drawer's section divider from the drawer_divider layout. It reports
 * view type 2 so the adapter can keep its holders apart from other kinds of item.
 */
package app.drawer.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.list.adapter.ListItem;

import com.draratro.psatour.R;

public class DrawerDividerModel implements ListItem {

    public boolean visible;

    public DrawerDividerModel(boolean visibility) {
        this.visible = visibility;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    /**
     * A divider looks the same in and out of edit mode, so this does nothing.
     */
    @Override
    public void setEditMode(boolean editMode) {}

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.drawer_divider, parent, false);
        return new DrawerDividerViewHolder(view);
    }

    /**
     * A hidden divider uses INVISIBLE rather than GONE, so it still takes up its height in the
     * list.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        ((DrawerDividerViewHolder)holder).itemView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static class DrawerDividerViewHolder extends RecyclerView.ViewHolder {

        public DrawerDividerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
