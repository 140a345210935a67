/*
 * Orders Integer values largest first by returning the second minus the first.
 */
package app.tour.list;

import java.util.Comparator;

public class DescendingIntComparator implements Comparator {

    public DescendingIntComparator(BelnoRiaListUpdater belnoRiaListUpdater) {

    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((Integer)o2) - ((Integer)o1);
    }
}
