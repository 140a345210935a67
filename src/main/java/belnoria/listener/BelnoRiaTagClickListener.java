package belnoria.listener;

import android.view.View;
import android.widget.ImageView;

import app.analytics.event.ButtonClickEvent;

import ads.bridge.Logger;

import com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment.GenericBelnoRiaFragment;
import com.draratro.psatour.R;

/**
 * Toggles the favorite state of a tour stop tag when clicked
 */
public class BelnoRiaTagClickListener implements View.OnClickListener
{
    /**
     * Reads the favorites manager and preference store from the fragment on each click, so they
     * must be set before a click.
     */
    public final GenericBelnoRiaFragment fragment;
    public final String tagName;
    public final ImageView starIcon;

    public BelnoRiaTagClickListener(GenericBelnoRiaFragment fragment, String tagName, ImageView starIcon)
    {
        this.fragment = fragment;
        this.tagName = tagName;
        this.starIcon = starIcon;
    }

    @Override
    public void onClick(View v)
    {
        Logger.debug(GenericBelnoRiaFragment.TAG, "Click data received", new Object[0]);

        ButtonClickEvent evt;

        // The current favorite state decides the direction of the toggle, the star icon and the
        // event name.
        if (!this.fragment.favoritesManager.hasTag(this.tagName))
        {
            //If the tag isn't favorited, favorite it
            this.fragment.favoritesManager.updateTag(this.tagName, true, false);
            this.starIcon.setImageResource(R.drawable.fav_smallstar_on);
            //Prepare an analytic click event
            evt = new ButtonClickEvent("selected_TOUR_STOP_TAG_BUTTON " + this.tagName);
        }
        else
        {
            //If the tag is favorite, set the favorite to false
            this.fragment.favoritesManager.updateTag(this.tagName, false, false);
            this.starIcon.setImageResource(R.drawable.fav_smallstar_off);
            //Prepare an analytic click event
            evt = new ButtonClickEvent("deselected_TOUR_STOP_TAG_BUTTON " + this.tagName);
        }

        // Exactly one event is posted per click, naming the direction and the tag.
        this.fragment.preferenceStore.trackEvent(evt);
    }
}
