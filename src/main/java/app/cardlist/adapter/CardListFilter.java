/*
 * Decides which cards a list shows and hands them to a list adapter. filterVisible drops targeted
 * cards that are not enabled in the cohort map, and dismissible cards whose id is in the stored
 * dismissed set. filterCards turns the remaining cards into models twice: once for all of them and
 * once for those with a selected tag. The calls must run in order: filterCards before
 * createAdapter or refreshCards, and createAdapter before showCards, which replaces the adapter's
 * items.
 */
package app.cardlist.adapter;

import android.text.TextUtils;

import ads.bridge.Logger;

import app.analytics.AppStateHelper;
import app.list.adapter.ListAdapter;
import app.list.adapter.ListItem;
import app.tour.client.CohortHandler;
import card.factory.CardFactory;

import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardConfigInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class CardListFilter {

    public CohortHandler stateStore;
    /**
     * allCards holds a model for every visible card. filteredCards holds only the tag-matched
     * ones, or the same list object as allCards when tag filtering is off or nothing matches.
     */
    public List<ListItem> allCards, filteredCards;
    public CardFactory cardFactory;
    public ListAdapter adapter;
    /**
     * Visible cards from the last filterCards run, kept so refreshCards can tell whether anything
     * changed.
     */
    public List<CardInfo> sourceCards;
    /**
     * Unfiltered input from the constructor, filtered again on every filterVisible call so changes
     * in cohorts or dismissals are picked up.
     */
    public ArrayList<CardInfo> rawCards;
    public boolean tagFilterEnabled;
    /**
     * Starts true and is set to false by createAdapter when filtering is off.
     */
    public boolean filteringEnabled = true;

    public CardListFilter(boolean tagFilteringEnabled, ArrayList<CardInfo> allCards, CardFactory cardFactory, CohortHandler stateStore) {
        this.stateStore = stateStore;
        this.tagFilterEnabled = tagFilteringEnabled;
        this.rawCards = allCards;
        this.cardFactory = cardFactory;
    }

    /**
     * Returns a new list in input order. A card with no config or an empty id is always kept,
     * because the targeting and dismissal checks need both.
     */
    public final List<CardInfo> filterVisible(ArrayList<CardInfo> cards) {
        ArrayList<CardInfo> visibleCards = new ArrayList<>();
        for (CardInfo c : cards) {
            CardConfigInfo cfg = c.getConfigInfo();
            if (cfg != null) {
                String cardId = c.getId();
                if (!TextUtils.isEmpty(cardId)) {
                    //Targeted cards are only shown when explicitly enabled for this card id
                    if (cfg.isTargeted()) {
                        Boolean targeted = stateStore.cohortMap.get(cardId);
                        // A missing entry counts as not enabled. For example, with cohortMap {"a":
                        // true}, targeted card "b" gets null and is skipped, while "a" is kept.
                        if (targeted != null ? !targeted : true) {
                            continue;
                        }
                    }
                    if (cfg.isDismissible()) {
                        // The dismissed set is read again for each dismissible card. When the key
                        // is absent, the empty default means nothing counts as dismissed.
                        if (AppStateHelper.getStringSet("dismissed_cards_key", new LinkedHashSet<>()).contains(cardId)) {
                            continue;
                        }
                    }
                }
            }
            visibleCards.add(c);
        }
        return visibleCards;
    }

    /**
     * Filters cards using the raw data.
     */
    public void filterCards() {
        sourceCards = filterVisible(rawCards);
        allCards = cardFactory.createCards(sourceCards);

        // Each visible card is kept if any of its tags is selected.
        if (tagFilterEnabled) {
            ArrayList<CardInfo> cards = new ArrayList<>();
            for (CardInfo cardInfo : sourceCards) {
                ArrayList<String> tags = cardInfo.getTags();
                // Used only in log lines, so it stays empty for cards without a first click
                // action.
                String cardName = "";
                ArrayList<ClickActionInfo> clickActionInfos = cardInfo.getClickActions();
                if (clickActionInfos != null && !clickActionInfos.isEmpty()) {
                    ClickActionInfo info = clickActionInfos.get(0);
                    if (info != null) {
                        cardName = info.getButtonText();
                        Logger.debug("c.a.a.l.e.g.b.a", "Card: " + cardName + ", Tags: " + new HashSet<>(tags), new Object[0]);
                    }
                }

                if (!tags.isEmpty()) {
                    // The break adds a card only once, even when several of its tags are selected.
                    // For example, tags ["x","y"] with both selected still add the card once.
                    for (String selectedTag : tags) {
                        if (AppStateHelper.isTagSelected(selectedTag)) {
                            Logger.debug("c.a.a.l.e.g.b.a", "Card: " + cardName + ", Selected Tag: " + selectedTag, new Object[0]);
                            cards.add(cardInfo);
                            break;
                        }
                    }
                }
            }

            filteredCards = cardFactory.createCards(cards);

            // Falling back to all cards means tag selection alone never leaves the list empty; it
            // is empty only when no card is visible at all.
            if (filteredCards.isEmpty()) {
                Logger.debug("c.a.a.l.e.g.b.a", "Filtered Cards were empty, defaulting to showing all cards!", new Object[0]);
                filteredCards = allCards;
            }
        } else {
            filteredCards = allCards;
        }
    }

    /**
     * Needs sourceCards from an earlier filterCards call. It rebuilds models only when the visible
     * set has changed.
     */
    public void refreshCards() {
        List<CardInfo> newSourceCards = filterVisible(rawCards);
        // The lists are compared element by element, in order, using CardInfo.equals, so a reorder
        // also counts as a change.
        if (sourceCards.equals(newSourceCards)) {
            Logger.debug("a", "Cards are the same! Not doing anything", new Object[0]);
            return;
        }
        Logger.debug("a", "New cards are in, refreshing list!", new Object[0]);
        showCards();
    }

    /** Rebuilds the cards and shows the filtered or the whole list, as apply_filtering says. */
    public void showCards() {
        // Also updates sourceCards, so the next refreshCards compares against this result.
        filterCards();

        if (!AppStateHelper.isFilteringEnabled()) {
            adapter.replaceItems(allCards);
        } else {
            adapter.replaceItems(filteredCards);
        }
    }

    /**
     * Reads the lists that filterCards builds; both are null until it has run. When filtering is
     * off, the whole list is shown and the off state is written back to storage.
     */
    public ListAdapter createAdapter() {
        if (!AppStateHelper.isFilteringEnabled()) {
            adapter = new ListAdapter(allCards);
            filteringEnabled = false;
            AppStateHelper.putBoolean("apply_filtering", false);
        } else {
            adapter = new ListAdapter(filteredCards);
        }
        return adapter;
    }
}
