/*
 * Builds card factories from one set of dependencies. Each method returns a new instance on every
 * call and passes its seven arguments to the constructor in the order received, so callers must
 * supply them in that same order.
 */
package app.network.issues.map;

import app.analytics3.RxBus;
import card.factory.ButtonlessCardFactory;
import card.factory.PositionalCardFactory;
import app.cardlist.media.MediaViewFactory;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataSender;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.Restartable;
import com.google.gson.Gson;


public class MapRendererFactory {
    /**
     * The Gson argument is named SharedPreferencesHelper but is passed as the factory's fourth
     * constructor argument.
     */
    public ButtonlessCardFactory createButtonlessCardFactory(ClickActionFactory clickActionFactory, MediaViewFactory mediaViewFactory, PostDataSender postDataAction, Gson SharedPreferencesHelper, ActionDispatcher actionRunner, Restartable restarter, RxBus rxBus) {
        return new ButtonlessCardFactory(clickActionFactory, mediaViewFactory, postDataAction, SharedPreferencesHelper, actionRunner, restarter, rxBus);
    }
    /**
     * Takes the same parameter list as the buttonless variant, so one set of dependencies can
     * serve both factories.
     */
    public PositionalCardFactory createPositionalCardFactory(ClickActionFactory clickActionFactory, MediaViewFactory mediaViewFactory, PostDataSender postDataAction, Gson SharedPreferencesHelper, ActionDispatcher actionRunner, Restartable restarter, RxBus rxBus) {
        return new PositionalCardFactory(clickActionFactory, mediaViewFactory, postDataAction, SharedPreferencesHelper, actionRunner, restarter, rxBus);
    }
}
