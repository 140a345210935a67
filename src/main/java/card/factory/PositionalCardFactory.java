/*
 * Card factory that lets the caller choose the layout of single-action standard cards, one card at
 * a time. createCardWithLayout stores the layout id in a field and then builds the card through
 * the inherited createCard. The anonymous ButtonlessMediaCard reads that field whenever its layout
 * is requested, not when the card is created.
 */
package card.factory;

import app.clickaction.BaseClickAction;
import app.cardlist.media.MediaView;
import app.cardlist.media.MediaViewFactory;
import app.analytics3.RxBus;
import app.list.adapter.ListItem;
import app.postdata.sync.PostDataSender;
import app.remoteconfig.listener.Restartable;
import app.screen.ClickActionFactory;
import app.sync.ActionDispatcher;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.mobiletour.feature.cardlist.ui.card.ButtonlessMediaCard;
import com.draratro.psatour.R;

import java.util.List;
import com.google.gson.Gson;

public class PositionalCardFactory extends CardFactory {
    /**
     * Shared by every card this factory builds and read lazily, so every card sees the id set most
     * recently. It is 0 until set, so plain createCard calls get the small buttonless layout.
     */
    public int layoutResId;

    public PositionalCardFactory(ClickActionFactory clickActionMapper, MediaViewFactory mediaViewMapper, PostDataSender resourceLoader, Gson stateStore, ActionDispatcher responseHandler, Restartable configProvider, RxBus eventBus) {
        super(clickActionMapper, mediaViewMapper, resourceLoader, stateStore, responseHandler, configProvider, eventBus);
    }

    /**
     * Only single-action standard cards use the id; other card types ignore it, although the field
     * is still overwritten.
     */
    public ListItem createCardWithLayout(CardInfo cardInfo, int layoutResId) {
        this.layoutResId = layoutResId;
        return createCard(cardInfo);
    }

    @Override
    public ListItem createActionCard(CardInfo cardInfo, List<BaseClickAction> actions, MediaView mediaView) {
        return new ButtonlessMediaCard(cardInfo, actions.get(0), mediaView, eventBus) {
            @Override
            public int getLayoutResId() {
                //A layout id of 0 falls back to the small buttonless card layout.
                int layoutResId = PositionalCardFactory.this.layoutResId;
                return (layoutResId == 0) ? R.layout.small_buttonless_card : layoutResId;
            }
        };
    }
}
