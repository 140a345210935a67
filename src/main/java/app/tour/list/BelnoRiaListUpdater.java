/*
 * Turns two row lists into RecyclerView updates on a ListAdapter. computeDiffIndices labels each
 * list, naming stop rows by feature name and marking separators and headers. It returns the
 * positions in the updated list that do not match the current list in order. applyUpdate
 * overwrites matching rows in place, then posts the removals and insertions to run afterwards.
 * Names for updated rows come from the stops list; names for current rows come from the
 * StopListBuilder's enabled stops.
 */
package app.tour.list;

import androidx.recyclerview.widget.RecyclerView;

import app.list.adapter.ListAdapter;
import app.list.adapter.ListItem;
import app.fenbelix.stops.StopListBuilder;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.BelnoRiaInfo;

import java.util.ArrayList;
import java.util.List;

public class BelnoRiaListUpdater {
    public ListAdapter adapter;
    public StopListBuilder presenter;
    public List<BelnoRiaInfo> stops;
    public RecyclerView recyclerView;

    public BelnoRiaListUpdater(ListAdapter adapter, StopListBuilder presenter, RecyclerView recyclerView, List<BelnoRiaInfo> stops) {
        this.adapter = adapter;
        this.presenter = presenter;
        this.recyclerView = recyclerView;
        this.stops = stops;
    }


    // Rows that are neither removed nor inserted are replaced in place first;
    // removals and insertions are applied afterwards with the other item animator.
    public final void applyUpdate(List<Integer> removeIndices, List<Integer> insertIndices, List<ListItem> newItems) {
        // Kept for the posted step; a separate fresh DefaultItemAnimator is installed now for the
        // in-place changes.
        RecyclerView.ItemAnimator animator = new androidx.recyclerview.widget.DefaultItemAnimator();
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        // aIndex walks adapter rows and bIndex new items; with adapter [A,B,C], new [A2,C2] and
        // removeIndices [1], A becomes A2, B is skipped and C becomes C2.
        int aIndex = 0, bIndex = 0;
        while (aIndex < adapter.items.size() && bIndex < newItems.size()) {
            if (removeIndices.contains(aIndex)) {
                // this row is removed later
                aIndex++;
                continue;
            }
            if (insertIndices.contains(bIndex)) {
                // this item is inserted later
                bIndex++;
                continue;
            }
            adapter.items.set(aIndex, newItems.get(bIndex));
            adapter.notifyItemChanged(aIndex);
            aIndex++;
            bIndex++;
        }
        // Runs later through the view's message queue, after this method and its change
        // notifications have returned.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setItemAnimator(animator);
                removeItems(removeIndices);
                insertItems(insertIndices, newItems);
            }
        });
    }

    /**
     * Indices are removed in the order given; each removal from a list shifts the rows after it,
     * so pass them highest first if each must refer to an original position.
     */
    public final void removeItems(List<Integer> indices) {
        for (int index : indices) {
            adapter.removeItem(index);
        }
    }

    /**
     * Each index is both a position in allNewItems and the target row, so indices must be
     * ascending: new [X,A,Y,B] with [0,2] turns rows [A,B] into [X,A,B], then [X,A,Y,B].
     */
    public final void insertItems(List<Integer> indices, List<ListItem> allNewItems) {
        for (int index : indices) {
            ListItem newItem = allNewItems.get(index);
            adapter.items.add(index, newItem);
            adapter.notifyItemInserted(index);
            adapter.addToGroup(adapter.itemsByType, newItem);
        }
    }

    /**
     * Scans from the end and returns the position of the last row whose view type is 5, or -1 when
     * none matches or the list is empty.
     */
    public final Integer findLastType5Index(List<ListItem> list) {
        for (int index = list.size() - 1; index >= 0; index--) {
            if (list.get(index).getViewType() == 5) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Only view types 2, 3 and 4 add a label, and type-2 rows consume stopLabels in order: types
     * [4,2,3,2] with [a,b] give [header, stop_a, separator, stop_b].
     */
    public final List<String> buildLabels(List<ListItem> stops, List<String> stopLabels) {
        List<String> labels = new ArrayList<>();
        int stopCount = 0;
        for (ListItem item : stops) {
            if (item.getViewType() == 2) {
                labels.add("stop_" + stopLabels.get(stopCount));
                stopCount++;
            } else if (item.getViewType() == 3) {
                labels.add("separator");
            } else if (item.getViewType() == 4) {
                labels.add("header");
            }
        }
        return labels;
    }

    // Returns the positions in the updated list whose labels do not line up with the current list.
    public final List<Integer> computeDiffIndices(List<ListItem> currentStops, List<ListItem> updatedStops) {
        List<String> nameList = new ArrayList<>();
        for (BelnoRiaInfo stop: this.stops) {
            nameList.add(stop.getRefFeatureName());
        }

        List<String> labels1 = buildLabels(updatedStops, nameList);

        nameList = new ArrayList<>();
        for (BelnoRiaInfo stop: presenter.getEnabledStops()) {
            nameList.add(stop.getRefFeatureName());
        }
        List<String> labels2 = buildLabels(currentStops, nameList);

        // j advances only on a match, so labels1 [header, stop_a, stop_x, stop_b] against labels2
        // [header, stop_a, stop_b] yields [2]; results come out ascending.
        List<Integer> insertions = new ArrayList<>();
        int j = 0;
        for (int i = 0; i < labels1.size(); i++) {
            if (labels1.get(i).equals(j < labels2.size() ? labels2.get(j) : "")) {
                j++;
                continue;
            }
            insertions.add(i);
        }
        return insertions;
    }

}
