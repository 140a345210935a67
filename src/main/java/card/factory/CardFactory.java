/*
 * Turns CardInfo data into list item models for a RecyclerView. createCards walks the input and
 * skips null entries as well as any card for which createCard returns null. createCard branches on
 * the card type. Standard cards pick a model by how many click actions they have. Survey cards
 * pick one by matching the meta type string against SurveyType. createActionCard is the one-action
 * hook that subclasses override, and the constructor's collaborators are passed on to the models
 * built here.
 */
package card.factory;

import app.clickaction.BaseClickAction;
import app.cardlist.media.MediaView;
import app.cardlist.media.MediaViewFactory;
import app.feature.card.MultiChoiceCard;
import app.feature.card.SingleChoiceCard;
import app.list.adapter.ListItem;
import app.postdata.sync.PostDataSender;
import app.remoteconfig.listener.Restartable;
import app.analytics3.RxBus;
import app.screen.ClickActionFactory;
import app.sync.ActionDispatcher;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.mobiletour.feature.cardlist.ui.card.ButtonlessMediaCard;
import com.draratro.mobiletour.feature.cardlist.ui.card.DualActionMediaCard;
import com.draratro.mobiletour.feature.cardlist.ui.card.NoActionCard;
import com.draratro.mobiletour.feature.cardlist.ui.card.SingleActionMediaCard;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;

public class CardFactory {

    public RxBus eventBus;
    public ActionDispatcher responseHandler;
    public Restartable configProvider;
    public ClickActionFactory clickActionMapper;
    public MediaViewFactory mediaViewMapper;
    public PostDataSender resourceLoader;
    /**
     * Passed only to the survey card models.
     */
    public Gson stateStore;

    public CardFactory(ClickActionFactory clickActionMapper, MediaViewFactory mediaViewMapper, PostDataSender resourceLoader, Gson stateStore, ActionDispatcher responseHandler, Restartable configProvider, RxBus eventBus) {
        this.clickActionMapper = clickActionMapper;
        this.resourceLoader = resourceLoader;
        this.configProvider = configProvider;
        this.mediaViewMapper = mediaViewMapper;
        this.responseHandler = responseHandler;
        this.eventBus = eventBus;
        this.stateStore = stateStore;
    }

    /**
     * Creates a list of card models which can then be fed in as data to a RecyclerView.
     * @param cardInfos Data classes that contain all the relevant information needed to create a good card
     * @return List of models that can be fed into a RecyclerView to display cards
     */
    public List<ListItem> createCards(List<CardInfo> cardInfos) {
        // The output can be shorter than the input but keeps its order. For example, [standard
        // card, null, unknown type] gives one model.
        List<ListItem> models = new ArrayList<>();
        for (CardInfo cardInfo : cardInfos) {
            if (cardInfo != null) {
                ListItem model = createCard(cardInfo);
                if (model != null) {
                    models.add(model);
                }
            }
        }
        Logger.debug("c.a.a.l.e.f.b", "Number of Models: " + models.size(), new Object[0]);
        return models;
    }

    /**
     * Creates a ListItem model from given CardInfo data instance.
     * @param currentCard Given information for a card
     * @return Model that can be directly added to a RecyclerView to display in the feed.
     */
    public ListItem createCard(CardInfo currentCard) {
        ListItem model;

        // Switching on a null type throws NullPointerException.
        final CardType cardType = currentCard.getType();
        switch (cardType) {
            case STANDARD:
                final MediaInfo mediaInfo = currentCard.getMedia();
                // The number of actions built from the card's click action infos decides which
                // standard model is used.
                List<BaseClickAction> actions = clickActionMapper.createActions(currentCard.getClickActions());
                // Built before the branch so that every standard model can share it.
                MediaView mediaView = mediaViewMapper.createMediaView(mediaInfo, true);

                switch (actions.size()) {
                    // With no button actions, a click action on the media still yields a
                    // ButtonlessMediaCard. With neither, the card gets NoActionCard.
                    case 0:
                        MediaInfo m = currentCard.getMedia();
                        if (m != null && m.getClickActionInfo() != null) {
                            BaseClickAction action = clickActionMapper.createAction(m.getClickActionInfo());
                            model = new ButtonlessMediaCard(currentCard, action, mediaView, eventBus);
                        } else {
                            model = new NoActionCard(currentCard);
                        }
                        break;
                    case 1:
                        // Goes through the overridable hook so that subclasses can replace only
                        // the one-action model.
                        model = createActionCard(currentCard, actions, mediaView);
                        break;
                    case 2: //fall through
                    default:
                        //can have at most 2 actions.
                        if (actions.size() > 2) Logger.debug("c.a.a.l.e.f.b", "Invalid clickActions.size() = " + String.valueOf(actions.size()), new Object[0]);
                        // Two or more actions give a dual-action card. For example, three actions
                        // log a message and still build a DualActionMediaCard.
                        model = new DualActionMediaCard(currentCard, actions, mediaView, eventBus);
                        break;
                }
                break;
            case SURVEY:
                // The meta type string decides the survey kind. For example,
                // "multiChoiceSingleAnswer" matches SINGLE_CHOICE.
                String surveyTypeStr = currentCard.getMetaInfo().getType();
                MediaInfo surveyMediaInfo = currentCard.getMedia();
                MediaView surveyMediaView = mediaViewMapper.createMediaView(surveyMediaInfo, true);

                SurveyType surveyType = SurveyType.UNKNOWN;
                // When no constant matches, including when the string is null (equals returns
                // false), the type stays UNKNOWN, the model is null and createCards drops the
                // card.
                for (SurveyType type : SurveyType.values()) {
                    if (type.type.equals(surveyTypeStr)) {
                        surveyType = type;
                        break;
                    }
                }

                switch (surveyType) {
                    case MULTI_CHOICE:
                        model = new MultiChoiceCard(configProvider, currentCard, surveyMediaView, resourceLoader, stateStore, responseHandler, eventBus);
                        break;
                    case SINGLE_CHOICE:
                        model = new SingleChoiceCard(configProvider, currentCard, surveyMediaView, resourceLoader, stateStore, responseHandler, eventBus);
                        break;
                    default:
                        model = null;
                        Logger.debug("c.a.a.l.e.f.b", "Unknown survey type detected: " + surveyTypeStr, new Object[0]);
                }
                break;
            default:
                model = null;
                Logger.debug("c.a.a.l.e.f.b", "Unknown Card found: Type - " + cardType, new Object[0]);
                break;
        }
        return model;
    }

    /**
     * Default for exactly one action: a card whose single action is taken from index 0.
     */
    public ListItem createActionCard(CardInfo cardInfo, List<BaseClickAction> actions, MediaView mediaView) {
        return new SingleActionMediaCard(cardInfo, actions.get(0), mediaView, eventBus);
    }

}
