/*
 * Supplies the bottom pager's pages, one fragment per interest point in list order. Each fragment
 * gets that point's preview media, click actions, title, accessibility text and position.
 * FragmentStatePagerAdapter creates fragments on demand and saves and drops those for pages that
 * scroll away.
 */
package app.tour.core.feature.dorsavia.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.InterestPointInfo;
import com.draratro.mobiletour.feature.dorsavia.DorsaViaInterestPointItemFragment;

import java.util.ArrayList;

/**
 * Pages of the remote tour's bottom pager: one DorsaViaInterestPointItemFragment per interest
 * point, in the content's order (the index the gaze and the radar use too).
 */
public class InterestPointPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<InterestPointInfo> interestPoints;

    public InterestPointPagerAdapter(FragmentManager fragmentManager, ArrayList<InterestPointInfo> interestPoints) {
        // With this behaviour only the current page's fragment is resumed; the others go no
        // further than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // A null list becomes empty, so getCount is 0 and getItem is never asked for a page. The
        // given list is held, not copied.
        this.interestPoints = interestPoints != null ? interestPoints : new ArrayList<InterestPointInfo>();
    }

    @Override
    public Fragment getItem(int position) {
        // position is also passed to the fragment, so a page's index stays equal to its index in
        // interestPoints.
        InterestPointInfo point = interestPoints.get(position);
        return DorsaViaInterestPointItemFragment.newInstance(point.getInterestPointPreviewMedia(),
                point.getClickActions(), point.getTitle(), position, point.getInterestPointAccessibilityText());
    }

    @Override
    public int getCount() {
        return interestPoints.size();
    }
}
