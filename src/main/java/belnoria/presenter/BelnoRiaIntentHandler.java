/*
 * Decides how to show a tour stop from an intent's extras. With no stop reference it advances the
 * tour. For a notification it compares the stop with the tour's current and next stops. Otherwise
 * it opens a preview. Every branch except the preview uses the presenter's BelnoRiaState, whose
 * stops must be set first, because every state method except setStops throws while stops is null.
 */
package belnoria.presenter;

import android.content.Intent;
import android.text.TextUtils;

import ads.bridge.Logger;

/**
 * Routes an incoming tour stop intent to the {@link BelnoRiaPresenter}
 */
public class BelnoRiaIntentHandler
{
    public BelnoRiaPresenter presenter;

    public BelnoRiaIntentHandler(BelnoRiaPresenter presenter)
    {
        this.presenter = presenter;
    }

    public final void handleIntent(Intent intent, boolean justShowData)
    {
        // A missing extra reads as null, and TextUtils.isEmpty treats null and empty alike, so
        // both take the showNext path.
        String refData = intent.getStringExtra("tour_stop_ref_data_key");
        String refFeatureName = intent.getStringExtra("tour_feature_key");
        // Defaults to false, so an intent without this extra that carries a stop goes to the
        // preview branch.
        boolean fromNotification = intent.getBooleanExtra("from_notification_key", false);

        if (TextUtils.isEmpty(refData))
        {
            // If there is no refdata, just go to the next stop in the tour
            this.presenter.showNext();
        }
        // else if the intent came from notification
        else if (fromNotification && !justShowData) {
            // Empty when the position is -1 or past the end of the stops, which means no tour stop
            // is current.
            String currentRefName = this.presenter.state.getCurrentRefName();
            if (currentRefName.isEmpty())
            {
                Logger.debug("c.a.a.l.x.f.d", "no longer in a tour...just going to display the stop", new Object[0]);
                this.presenter.showPreview(refData, "", false, true);
            }
            else if (currentRefName.equals(refData))
            {
                Logger.debug("c.a.a.l.x.f.d", "The Stop: " + currentRefName + " is Already Showing", new Object[0]);
            }
            else if (this.presenter.state.isLast())
            {
                // On the last stop there is no next entry to compare, so the stop is inserted
                // after the current one; reading position + 1 here would be out of range.
                this.presenter.insertStop(refData);
            }
            else
            {
                BelnoRiaState state = this.presenter.state;
                // Guards the direct read of stops on the next line.
                state.ensureInitialized();
                // The notified stop is the next one on the tour path
                if (state.stops.get(state.position + 1).getRefFeatureName().equals(refData))
                {
                    // Example: at position 2 of five stops, if stops[3] has this reference the
                    // tour simply advances to index 3; otherwise insertStop places the stop at
                    // index 3 and shifts the rest back.
                    Logger.debug("c.a.a.l.x.f.d", "Adding Stop that was next on the tour (refData=" + refData + ")", new Object[0]);
                    this.presenter.showNext();
                }
                else
                {
                    Logger.debug("c.a.a.l.x.f.d", "Adding the Stop: " + refData + ", it differs From Self Guided Tour Path", new Object[0]);
                    this.presenter.insertStop(refData);
                }
            }
        }
        else
            this.presenter.showPreview(refData, refFeatureName, false, justShowData);
    }
}
