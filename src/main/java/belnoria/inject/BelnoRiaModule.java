/*
 * Supplies the screen's objects as a chain: a new BelnoRiaState, then a BelnoRiaPresenter that
 * pairs a given state with the activity captured by the constructor, then a BelnoRiaIntentHandler
 * that wraps a given presenter.
 */
package belnoria.inject;

import com.draratro.mobiletour.feature.selfguidedtour.belnoria.BelnoRiaActivity;

import belnoria.presenter.BelnoRiaIntentHandler;
import belnoria.presenter.BelnoRiaPresenter;
import belnoria.presenter.BelnoRiaState;

public class BelnoRiaModule
{
    public BelnoRiaActivity activity;

    public BelnoRiaModule(BelnoRiaActivity activity)
    {
        this.activity = activity;
    }

    public BelnoRiaIntentHandler provideIntentHandler(BelnoRiaPresenter presenter)
    {
        return new BelnoRiaIntentHandler(presenter);
    }

    public BelnoRiaPresenter provideBelnoRiaPresenter(BelnoRiaState state)
    {
        // The activity must be set before this runs, because the presenter's constructor reads the
        // activity's support fragment manager.
        return new BelnoRiaPresenter(this.activity, state);
    }

    public BelnoRiaState provideBelnoRiaState()
    {
        return new BelnoRiaState();
    }
}
