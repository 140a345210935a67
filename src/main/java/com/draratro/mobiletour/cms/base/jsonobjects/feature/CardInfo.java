package com.draratro.mobiletour.cms.base.jsonobjects.feature;

import android.text.TextUtils;

import app.remoteconfig.listener.Validatable;
import card.factory.CardType;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductDetailsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ItemsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Card data, built from JSON or from the helper constructors below.
 */
public class CardInfo implements Serializable, Validatable
{
    // region public fields

    public ArrayList<ClickActionInfo> clickActions;
    public CardConfigInfo config;
    public MediaInfo media;
    public CardMetaInfo meta;
    public String mediaAccessibilityText;
    public String title;
    public String titleAccessibilityText;
    public String type;
    public ArrayList<String> tags;
    public String id;

    // endregion

    public CardInfo() {}

    /**
     * Gets the click actions to call when the card is clicked.
     *
     * @return List of click actions for this view
     */
    public ArrayList<ClickActionInfo> getClickActions()
    {
        // May return null; this is not converted to an empty list, unlike getTags.
        return clickActions;
    }

    /**
     * Gets config information.
     *
     * @see CardConfigInfo for more information on information this data object can hold.
     *
     * @return Config information
     */
    public CardConfigInfo getConfigInfo()
    {
        return config;
    }

    /**
     * Gets ID of this card.
     *
     * @return ID of this card
     */
    public String getId()
    {
        return Preconditions.emptyIfNull(id);
    }

    /**
     * Gets media information.
     *
     * @see MediaInfo for more information on information this data object can hold.
     *
     * @return media information for card data
     */
    public MediaInfo getMedia()
    {
        return media;
    }

    /**
     * Gets accessibility text, falling back to the title's accessibility text.
     *
     * @return set accessibility text
     */
    public String getMediaAccessibilityText()
    {
        // Falls back to the title text, which may itself be null when both are empty.
        return !TextUtils.isEmpty(mediaAccessibilityText) ? mediaAccessibilityText : titleAccessibilityText;
    }

    /**
     * Gets meta information.
     *
     * @see CardMetaInfo for more information on information this data object can hold.
     *
     * @return Meta information
     */
    public CardMetaInfo getMetaInfo()
    {
        return meta;
    }

    /**
     * Gets tags set for this card.
     *
     * @return Current tags, or an empty list if not set
     */
    public ArrayList<String> getTags()
    {
        return tags == null ? new ArrayList<>() : tags;
    }

    /**
     * Gets value set for title.
     *
     * @return Title set for this view
     */
    public String getTitle()
    {
        // Returned raw, so it may be null.
        return title;
    }

    /**
     * Gets accessibility text for title, falling back to the media's accessibility text.
     *
     * @return Accessibility text set for title
     */
    public String getTitleAccessibilityText()
    {
        // Mirror of getMediaAccessibilityText; when only one text is set, both getters return it.
        return !TextUtils.isEmpty(titleAccessibilityText) ? titleAccessibilityText : mediaAccessibilityText;
    }

    /**
     * Gets the card view type set.
     *
     * @return Card view type, or {@code CardType.STANDARD} if no type matches
     * @see CardType to determine possible values for this method.
     */
    public CardType getType()
    {
        // A null or unmatched type falls back to STANDARD; the match is case-sensitive.
        CardType result = CardType.STANDARD;
        String type = this.type;

        for(CardType viewType: CardType.values())
        {
            if(viewType.type.equals(type))
            {
                result = viewType;
                break;
            }
        }

        return result;
    }

    /**
     * Checks whether the current values set for this data is valid.
     *
     * For the view model to be valid, either media or at least one click action needs to be set.
     *
     * @return {@code true} if the data set is valid, {@code false} otherwise
     */
    @Override
    public boolean isValid()
    {
        // A card needs media or at least one click action; title and type are optional.
        if(media == null && (clickActions == null || clickActions.isEmpty()))
            return false;

        return true;
    }

    /**
     * Sets value for title.
     *
     * @param title value to set for title
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Sets accessibility text set for the current title.
     *
     * @param titleAccessibilityText value to set for title accessibility text
     */
    public void setTitleAccessibilityText(String titleAccessibilityText)
    {
        this.titleAccessibilityText = titleAccessibilityText;
    }

    // region Object Overrides

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        CardInfo cardInfo = (CardInfo) obj;
        // Every field is compared, including lists, so the two sides must hold equal elements in
        // the same order.
        return Objects.equals(id, cardInfo.id) &&
                Objects.equals(media, cardInfo.media) &&
                Objects.equals(type, cardInfo.type) &&
                Objects.equals(meta, cardInfo.meta) &&
                Objects.equals(config, cardInfo.config) &&
                Objects.equals(mediaAccessibilityText, cardInfo.mediaAccessibilityText) &&
                Objects.equals(title, cardInfo.title) &&
                Objects.equals(titleAccessibilityText, cardInfo.titleAccessibilityText) &&
                Objects.equals(clickActions, cardInfo.clickActions) &&
                Objects.equals(tags, cardInfo.tags);
    }

    @Override
    public int hashCode()
    {
        // Must list the same fields as equals.
        return Objects.hash(id, media, type, meta, config, mediaAccessibilityText, title, titleAccessibilityText, clickActions, tags);
    }

    // endregion

    // region helper methods


    /**
     * Initializes card using ItemsInfo.
     *
     * All other values are uninitialized.
     *
     * @param itemsInfo item to add to view
     */
    public CardInfo(ItemsInfo itemsInfo)
    {
        // Only the fields copied below are set; id, type, meta, config and tags stay null.
        media = itemsInfo.getMedia();
        mediaAccessibilityText = itemsInfo.getMediaAccessibilityText();
        title = itemsInfo.getTitle();
        titleAccessibilityText = itemsInfo.getTitleAccessibilityText();
        clickActions = itemsInfo.getClickActions();
    }

    /**
     * Initializes card using ProductDetailsInfo passed.
     *
     * @param productDetailsInfo item with detailed information to add
     * @param clickActions click actions to perform
     */
    public CardInfo(ProductDetailsInfo productDetailsInfo, ArrayList<ClickActionInfo> clickActions)
    {
        // As above, the other fields stay null; the click actions list is stored as passed, not
        // copied.
        title = productDetailsInfo.getTitle();
        titleAccessibilityText = productDetailsInfo.getTitleAccessibilityText();
        media = productDetailsInfo.getMedia();
        mediaAccessibilityText = productDetailsInfo.getMediaAccessibilityText();
        this.clickActions = clickActions;
    }

    // endregion
}
