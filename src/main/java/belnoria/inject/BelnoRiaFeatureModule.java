/*
 * Creates the feature's two card factories from the same seven collaborators. Both methods forward
 * their arguments unchanged and in the same order, and each call returns a new instance; the
 * module itself keeps no state.
 */
package belnoria.inject;

import app.analytics3.RxBus;
import app.cardlist.media.MediaViewFactory;
import app.postdata.sync.PostDataSender;
import app.remoteconfig.listener.Restartable;
import app.screen.ClickActionFactory;
import app.sync.ActionDispatcher;
import card.factory.ButtonlessCardFactory;
import card.factory.PositionalCardFactory;

import com.google.gson.Gson;

public class BelnoRiaFeatureModule
{
    public BelnoRiaFeatureModule(){};

    /**
     * Returns a new ButtonlessCardFactory on each call; the Gson instance arrives as the parameter
     * named appStorage and is passed fourth.
     */
    public ButtonlessCardFactory createBelnoRiaSession(
            ClickActionFactory clickActionFactory,
            MediaViewFactory mediaViewFactory,
            PostDataSender postDataSender,
            Gson appStorage,
            ActionDispatcher actionDispatcher,
            Restartable restartable,
            RxBus analyticsBus
    )
    {
        return new ButtonlessCardFactory(clickActionFactory, mediaViewFactory, postDataSender, appStorage, actionDispatcher, restartable, analyticsBus);
    }

    /**
     * Takes exactly the same inputs as createBelnoRiaSession, but builds a PositionalCardFactory
     * instead.
     */
    public PositionalCardFactory createBelnoRiaTracker(
            ClickActionFactory clickActionFactory,
            MediaViewFactory mediaViewFactory,
            PostDataSender postDataSender,
            Gson appStorage,
            ActionDispatcher actionDispatcher,
            Restartable restartable,
            RxBus analyticsBus)
    {
        return new PositionalCardFactory(clickActionFactory, mediaViewFactory, postDataSender, appStorage, actionDispatcher, restartable, analyticsBus);
    }
}
