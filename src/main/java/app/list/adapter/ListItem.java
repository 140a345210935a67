/*
 * A row the adapter can show: it reports a view type, builds and binds a holder, and toggles edit
 * mode.
 */
package app.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ListItem {
    int getViewType();
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater);
    void bindViewHolder(RecyclerView.ViewHolder holder);
    void setEditMode(boolean on);
}
