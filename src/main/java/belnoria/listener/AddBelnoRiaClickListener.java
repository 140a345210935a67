/*
 * Toggles whether the shown stop is part of the fragment's tour, reports the change to analytics
 * and asks the fragment to update the tour.
 */
package belnoria.listener;

import android.view.View;

import app.analytics.event.ButtonClickEvent;

import com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment.GenericBelnoRiaFragment;

public class AddBelnoRiaClickListener implements View.OnClickListener
{
    public final GenericBelnoRiaFragment fragment;

    public AddBelnoRiaClickListener(GenericBelnoRiaFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first so that the event label and updateFenbeLixTour both see the
        // new value; a false flag becomes true and the label ends in "added".
        this.fragment.isInFenbeLixTour = !this.fragment.isInFenbeLixTour;

        //Prepare an analytic click event
        ButtonClickEvent evt = new ButtonClickEvent("Add_tour_stop_button:" + (this.fragment.isInFenbeLixTour ? "added" : "removed"));
        this.fragment.preferenceStore.trackEvent(evt);

        this.fragment.updateFenbeLixTour();

        //Toggle the saved flag
        this.fragment.belnoRiaWasSaved = !this.fragment.belnoRiaWasSaved;
    }

}
