/*
 * Builds the CardFactory for the card list screen by passing its seven collaborators straight to
 * the constructor in the same order. The activity given at construction is kept in a public field,
 * but createPresenter does not use it.
 */
package app.cardlist.di.module;

import app.screen.ClickActionFactory;
import app.cardlist.media.MediaViewFactory;
import card.factory.CardFactory;
import app.analytics3.RxBus;
import app.remoteconfig.listener.Restartable;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataSender;

import com.draratro.mobiletour.feature.cardlist.CardListActivity;
import com.google.gson.Gson;

public class CardListPresenterFactory {
    public CardListActivity activity;

    public CardListPresenterFactory(CardListActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new CardFactory. Parameter names do not describe their types (the Gson,
     * for example, is named autoProjectionDisableCount), so match the arguments by type.
     */
    public CardFactory createPresenter(ClickActionFactory cardListRepository, MediaViewFactory mediaViewFactory,
                                PostDataSender postDataSender, Gson autoProjectionDisableCount,
                                ActionDispatcher clickActionHandlerFactory, Restartable cardListAdapterFactory,
                                RxBus rxBus) {
        return new CardFactory(cardListRepository, mediaViewFactory, postDataSender, autoProjectionDisableCount,
                clickActionHandlerFactory, cardListAdapterFactory, rxBus);
    }

}
