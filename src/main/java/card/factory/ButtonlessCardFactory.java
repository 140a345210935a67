/*
 * Card factory that builds standard cards with exactly one click action as ButtonlessMediaCard
 * instead of SingleActionMediaCard. Every other card type and action count goes through the
 * inherited createCard unchanged, and the constructor passes every collaborator straight to the
 * base class.
 */
package card.factory;

import app.clickaction.BaseClickAction;
import app.cardlist.media.MediaView;
import app.cardlist.media.MediaViewFactory;
import app.list.adapter.ListItem;
import app.postdata.sync.PostDataSender;
import app.remoteconfig.listener.Restartable;
import app.analytics3.RxBus;
import app.screen.ClickActionFactory;
import app.sync.ActionDispatcher;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.mobiletour.feature.cardlist.ui.card.ButtonlessMediaCard;

import java.util.List;
import com.google.gson.Gson;

public class ButtonlessCardFactory extends CardFactory {
    public ButtonlessCardFactory(ClickActionFactory clickActionMapper, MediaViewFactory mediaViewMapper, PostDataSender resourceLoader, Gson stateStore, ActionDispatcher responseHandler, Restartable configProvider, RxBus eventBus) {
        super(clickActionMapper, mediaViewMapper, resourceLoader, stateStore, responseHandler, configProvider, eventBus);
    }

    /**
     * createCard calls this only when the action list has exactly one entry, so index 0 is always
     * present.
     */
    @Override
    public ListItem createActionCard(CardInfo cardInfo, List<BaseClickAction> actions, MediaView mediaView) {
        return new ButtonlessMediaCard(cardInfo, actions.get(0), mediaView, eventBus);
    }
}
