/*
 * Backs a RecyclerView with a flat list of ListItem rows, each of which supplies its own view
 * type, holder and binding. Alongside the list, itemsByType groups the rows by view type, so
 * onCreateViewHolder can find a row able to build the holder for a requested type. The constructor
 * and replaceItems copy the given list and rebuild the grouping. insertItem updates both
 * structures and notifies the exact position, while replaceItems notifies a full data change.
 */
package app.list.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ListItem> items;
    /**
     * Rows keyed by view type, each group in the order its rows were added; onCreateViewHolder
     * uses only the first member of a group, as a holder factory.
     */
    public Map<Integer, List<ListItem>> itemsByType;

    public ListAdapter(List<? extends ListItem> items) {
        this.items = new ArrayList<>(items);
        itemsByType = groupByType(this.items);
    }

    /**
     * The old lists are cleared before being replaced, so any caller still holding the previous
     * references sees them emptied; the list is then told that its whole data changed.
     */
    public void replaceItems(List<? extends ListItem> newItems) {
        items.clear();
        itemsByType.clear();
        items = new ArrayList<ListItem>(newItems);
        itemsByType = groupByType(items);
        notifyDataSetChanged();
    }

    /**
     * The row joins the end of its type group whatever its list position, since the group only
     * supplies holder factories.
     */
    public void insertItem(int position, ListItem item) {
        items.add(position, item);
        notifyItemInserted(position);
        addToGroup(itemsByType, item);
    }

    public void removeItem(int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListItem item = items.get(position);
        item.bindViewHolder(viewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The first item registered for a view type creates its holder
        for (Integer key : itemsByType.keySet()) {
            if (viewType == key) {
                return itemsByType.get(key).get(0).createViewHolder(parent, inflater);
            }
        }
        // Reached when no group holds the requested type.
        return null;
    }

    /**
     * Example: rows a (type 1), b (type 2) and c (type 1) give {1: [a, c], 2: [b]}.
     */
    public final Map<Integer, List<ListItem>> groupByType(List<ListItem> items) {
        HashMap<Integer, List<ListItem>> map = new HashMap<Integer, List<ListItem>>();
        for (ListItem item : items) {
            addToGroup(map, item);
        }
        return map;
    }

    public final void addToGroup(Map<Integer, List<ListItem>> map, ListItem item) {
        int key = item.getViewType();
        if (!map.containsKey(key)) {
            map.put(key, new ArrayList<ListItem>());
        }

        List<ListItem> group = map.get(key);
        group.add(item);
    }
}
