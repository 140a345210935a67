/*
 * Represents a list survey card whose options go into a SingleChoiceRadioGridAdapter. The
 * constructor only reorders its arguments to fit the ListSurveyCard constructor. The two overrides
 * supply the options adapter and this card's view type.
 */
package app.feature.card;

import com.google.gson.Gson;
import app.analytics3.RxBus;
import app.remoteconfig.listener.Restartable;
import app.cardlist.media.MediaView;
import app.cardlist.adapter.OptionsAdapter;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataSender;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.OptionInfo;
import com.draratro.mobiletour.feature.cardlist.ui.adapter.SingleChoiceRadioGridAdapter;
import com.draratro.mobiletour.feature.cardlist.ui.card.ListSurveyCard;

import java.util.ArrayList;

public class SingleChoiceCard extends ListSurveyCard {

    public SingleChoiceCard(final Restartable configProvider, final CardInfo cardInfo,
            final MediaView mediaView, final PostDataSender postDataSender,
            final Gson appStorage,
            final ActionDispatcher actionDispatcher, final RxBus eventBus) {

        super(cardInfo, mediaView, actionDispatcher, postDataSender, appStorage, configProvider,
                eventBus);
    }

    /**
     * The given options are handed straight to a new adapter, with no copying or filtering here.
     */
    @Override
    public OptionsAdapter createAdapter(ArrayList<OptionInfo> options) {
        return new SingleChoiceRadioGridAdapter(options);
    }

    /**
     * The value is 4 here and 5 in MultiChoiceCard, which keeps the two survey card classes' view
     * types apart.
     */
    @Override
    public int getViewType() {
        return 4;
    }
}
