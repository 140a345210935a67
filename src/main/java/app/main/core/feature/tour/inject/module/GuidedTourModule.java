/*
 * Supplies the guided tour screen's two card factories, both built from the same seven
 * dependencies.
 */
package app.main.core.feature.tour.inject.module;

import app.analytics3.RxBus;
import app.cardlist.media.MediaViewFactory;
import app.postdata.sync.PostDataSender;
import app.remoteconfig.listener.Restartable;
import app.screen.ClickActionFactory;
import app.sync.ActionDispatcher;
import card.factory.ButtonlessCardFactory;
import card.factory.PositionalCardFactory;

import com.google.gson.Gson;

/**
 * Card factories of the guided tour: buttonless cards for single-card sections, positional cards
 * for the carousels. Each call makes a new factory.
 */
public class GuidedTourModule {

    /**
     * Builds a new ButtonlessCardFactory on every call, forwarding the arguments in the order
     * received; a caller that needs a shared instance must keep one itself.
     */
    public ButtonlessCardFactory provideButtonlessCardFactory(ClickActionFactory clickActionFactory,
            MediaViewFactory mediaViewFactory, PostDataSender postDataSender, Gson gson,
            ActionDispatcher actionDispatcher, Restartable restartable, RxBus rxBus) {
        return new ButtonlessCardFactory(clickActionFactory, mediaViewFactory, postDataSender, gson,
                actionDispatcher, restartable, rxBus);
    }

    /**
     * Takes the same dependencies in the same order for a PositionalCardFactory, which is also a
     * new instance on every call.
     */
    public PositionalCardFactory providePositionalCardFactory(ClickActionFactory clickActionFactory,
            MediaViewFactory mediaViewFactory, PostDataSender postDataSender, Gson gson,
            ActionDispatcher actionDispatcher, Restartable restartable, RxBus rxBus) {
        return new PositionalCardFactory(clickActionFactory, mediaViewFactory, postDataSender, gson,
                actionDispatcher, restartable, rxBus);
    }
}
