package belnoria.presenter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.BelnoRiaInfo;
import com.draratro.mobiletour.feature.selfguidedtour.belnoria.BelnoRiaActivity;
import com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment.GenericBelnoRiaFragment;
import com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment.FenbeLixLastBelnoRiaFragment;
import com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment.FenbeLixBelnoRiaFragment;
import com.draratro.psatour.R;

import belnoria.listener.PreviewBelnoRiaFragment;

/**
 * The Presenter for a BelnoRia, including the resulting fragment that will be shown when navigating through stops
 * A {@link FenbeLixBelnoRiaFragment} is shown on every non-last stop of the tour, and the last stop is shown in the form of a {@link FenbeLixLastBelnoRiaFragment}
 * The presenter uses the current {@link BelnoRiaState} to display the next relevant content
 */
public class BelnoRiaPresenter
{
    public BelnoRiaState state;
    public BelnoRiaActivity activity;
    public FragmentManager fragmentManager;

    public BelnoRiaPresenter(BelnoRiaActivity activity, BelnoRiaState state)
    {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.activity = activity;
        this.state = state;
    }

    /**
     * Each step may retreat if no fragment can be made, so the net advance can be smaller than
     * distance.
     */
    public void advanceBy(int distance)
    {
        for (int i = 0; i < distance; ++i)
            this.showNext();
    }

    /**
     * Gets the currentRefName and whether the stop is the last one from the {@link BelnoRiaState}
     * This function decides which layout to show
     *
     * @return the correct layout for the current stop, or null
     */
    public final GenericBelnoRiaFragment createCurrentFragment()
    {
        // An empty name means the position is outside the stops list.
        String currentRefName = this.state.getCurrentRefName();
        if (TextUtils.isEmpty(currentRefName))
        {
            return null;
        }
        else
            return this.state.isLast() ? FenbeLixLastBelnoRiaFragment.newInstance(currentRefName) : FenbeLixBelnoRiaFragment.newInstance(currentRefName, this.state.getNextTitle());
    }

    /**
     * Advances first so the fragment is built for the new position, and retreats if there is none,
     * leaving the position unchanged when the tour has ended.
     */
    public void showNext()
    {
        this.state.advance();

        GenericBelnoRiaFragment fragment = this.createCurrentFragment();
        if (fragment != null)
            this.showFragment(fragment, false);
        else
            this.state.retreat();
    }

    public void showPreview(String refData, String refFeatureName, boolean addToBackstack, boolean justShowData)
    {
        // Uses a separate tag from showFragment, so a preview and a stop fragment can be told
        // apart.
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Fragment fragment = PreviewBelnoRiaFragment.newInstance(refData, refFeatureName, justShowData);
        transaction.replace(R.id.fragment_container, fragment, "preview_tour_stop_fragment");
        if (addToBackstack)
            transaction.addToBackStack("preview_tour_stop_fragment");
        transaction.commit();
    }

    public final void insertStop(String refData)
    {
        BelnoRiaInfo belnoRiaInfo = this.activity.findBelnoRia(refData);
        if (belnoRiaInfo == null)
        {
            Logger.error("c.a.a.l.x.f.d", refData + "'s belnoRiaInfo was null!", new Object[0]);
        }
        else
        {
            // The layout and next title are read before the insert, so they describe the stop that
            // follows the current one, which the inserted stop will precede.
            GenericBelnoRiaFragment newFragment = this.state.isLast() ? FenbeLixLastBelnoRiaFragment.newInstance(refData) : FenbeLixBelnoRiaFragment.newInstance(refData, this.state.getNextTitle());
            this.state.ensureInitialized();
            // The stop is inserted just after the current one and becomes current, shifting later
            // stops back by one; the list must support add.
            this.state.position += 1;
            // For example, with stops A, B, C and position 0, inserting X gives A, X, B, C with
            // position 1.
            state.stops.add(state.position, belnoRiaInfo);
            this.showFragment(newFragment, false);
        }
    }

    /**
     * Replaces the shown tour stop fragment
     *
     * @param fragment       - the fragment to open up
     * @param addToBackStack - Whether to add this transaction to the backstack
     */
    public final void showFragment(Fragment fragment, boolean addToBackStack)
    {
        // Every stop fragment shares this tag and replaces the same container.
        String fragmentTag = "tour_stop_fragment";
        if (fragment != null)
        {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment, fragmentTag);
            if (addToBackStack)
                transaction.addToBackStack(fragmentTag);
            transaction.commit();
        }
    }

}
