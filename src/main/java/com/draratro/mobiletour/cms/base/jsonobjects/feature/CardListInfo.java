package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import app.remoteconfig.listener.ValidationUtils;
import app.remoteconfig.listener.Validatable;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.FabButtonInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * CMS model for a card list screen; it is valid only when at least one valid card remains.
 */
public class CardListInfo implements Serializable, Validatable {
    public ArrayList<CardInfo> cards;
    public FabButtonInfo fabButton;
    public FeatureConfigInfo config;
    public HeaderBarInfo headerBar;

    public void setCards(ArrayList<CardInfo> cardInfo) {
        cards = cardInfo;
    }

    /**
     * Returns a list of {@link CardInfo} objects that have been defined in the CMS, while removing any invalid {@link
     * CardInfo} objects.
     *
     * @return a list of {@link CardInfo} objects.
     */
    public ArrayList<CardInfo> getCards() {
        // Prunes invalid cards from the stored list in place, so every call mutates the field
        // before returning it.
        ValidationUtils.removeInvalid(cards);
        return cards;
    }

    public FabButtonInfo getFabButtonInfo() {
        return fabButton;
    }

    public FeatureConfigInfo getFeatureConfigInfo() {
        return config;
    }

    public HeaderBarInfo getHeaderBarInfo() {
        return headerBar;
    }

    @Override
    public boolean isValid() {
        // Goes through getCards so invalid cards are removed before the emptiness check.
        return cards != null && !getCards().isEmpty();
    }
}
