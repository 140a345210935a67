/*
 * Shows the hosting activity's cards in a RecyclerView through a CardListFilter, and reacts to bus
 * events only between onResume and onPause. Dependencies arrive in a fixed order. useComponent
 * wraps the activity's component in a CardListModuleImpl, and injectComponent unwraps it to set
 * presenter, activity, router, eventBus and cardListComponent. onCreateView binds
 * informationCardList. onActivityCreated needs all of these already set, because it builds the
 * adapter from them. Each resume registers handlers for dismissing cards, toggling the filter and
 * refreshing, then marks a range of items as highlighted.
 */
package com.draratro.mobiletour.feature.cardlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import app.analytics2.EventTracker;
import app.analytics.event.CardDismissedEvent;
import app.cache.injection.BaseComponentFragment;
import app.analytics3.RxBus;
import app.analytics.event2.PauseEvent;
import app.analytics.event2.TextEvent;
import app.analytics.event2.VisibilityEvent;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponentImpl;
import app.input.CardListCallback;
import app.input.CardListScrollListener;
import app.input.CardListScrollState;
import app.list.adapter.ListItem;
import app.analytics.AppStateHelper;
import app.cardlist.di.CardListComponent;
import app.cardlist.di.CardListComponentImpl;
import app.cardlist.di.CardListModuleImpl;
import app.cardlist.di.module.CardListPresenterFactory;
import card.factory.CardFactory;
import app.cardlist.media.MediaViewFactory;
import app.cardlist.adapter.CardListFilter;
import app.feature.card.AbstractCard;
import app.remoteconfig.listener.Restartable;
import app.screen.ClickActionFactory;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataSender;
import app.util.Preconditions;

import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A fragment showing the list of information cards.
 */
public class CardListFragment extends BaseComponentFragment {

    /**
     * Argument key that newInstance writes and onActivityCreated reads; it is passed to
     * CardListFilter as its first constructor argument.
     */
    private static final String ALLOW_FILTERING_KEY = "allow_filtering_key";

    public CardFactory presenter;
    public CardListActivity activity;
    public EventTracker router;
    public RxBus eventBus;
    public CohortHandler cardListComponent;

    public RecyclerView informationCardList;

    public CardListFilter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Inclusive index range handed to highlightRange on every resume; a rangeEnd of zero or less
     * is replaced by the last visible position before use.
     */
    public int rangeStart = 0;
    public int rangeEnd = 0;

    /**
     * Keeps the flag in the arguments bundle, which Android restores when it recreates the
     * fragment, so the flag outlives recreation where a field would not.
     */
    public static CardListFragment newInstance(boolean allowFiltering) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ALLOW_FILTERING_KEY, allowFiltering);
        CardListFragment fragment = new CardListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read without a null check, so the fragment is expected to come from newInstance, which
        // always sets arguments.
        Bundle bundle = getArguments();

        ArrayList<CardInfo> cards = activity.getCards();
        boolean allowFiltering = bundle.getBoolean(ALLOW_FILTERING_KEY);
        // The adapter is built from the activity's cards, the injected presenter and the
        // CohortHandler; filterCards runs once here, before the RecyclerView gets its adapter, and
        // later changes go through showCards and refreshCards in the bus handlers.
        adapter = new CardListFilter(allowFiltering, cards, presenter, cardListComponent);
        adapter.filterCards();


        layoutManager = new LinearLayoutManager(getContext());
        // Define how the adapter will populate and layout the items.
        informationCardList.setLayoutManager(layoutManager);
        informationCardList.setAdapter(adapter.createAdapter());

        CardListScrollState scrollState = new CardListScrollState(informationCardList, layoutManager);
        CardListCallback callback = new CardListCallback() {
            @Override
            public void onCardLayoutFullVisible() {
            }

            @Override
            public void onCardLayoutFullHidden() {
            }
        };
        scrollState.recyclerView.addOnScrollListener(new CardListScrollListener(scrollState, callback));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register calls in onResume, so none of the three handlers runs while the
        // fragment is paused.
        eventBus.unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh CompositeSubscription is stored under this fragment as key before the three
        // register calls of this resume.
        eventBus.subscriptions.put(this, new CompositeSubscription());

        eventBus.register(this, TextEvent.class, new Action1<TextEvent>() {
            @Override
            public void call(TextEvent textEvent) {
                // The event's text is taken as the id of the dismissed card.
                final String cardId = textEvent.text;

                // The dismissal is tracked before it is stored and before the card leaves the
                // list; a repeated id only adds nothing to the set, since sets ignore duplicates.
                router.trackEvent(new CardDismissedEvent(cardId));

                // Remember the dismissed card so it is not shown again.
                Set<String> dismissedCards = AppStateHelper.getStringSet("dismissed_cards_key", new LinkedHashSet());
                dismissedCards.add(cardId);
                AppStateHelper.putStringSet("dismissed_cards_key", dismissedCards);

                List<ListItem> items = adapter.adapter.items;
                // Only the first card with a matching id is removed. If no card matches, the list
                // stays as it is. Items that aren't cards (a NoActionCard) are skipped.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) instanceof AbstractCard && cardId.equals(((AbstractCard) items.get(i)).cardInfo.getId())) {
                        adapter.adapter.removeItem(i);
                        break;
                    }
                }

            }
        });
        eventBus.register(this, VisibilityEvent.class, new Action1<VisibilityEvent>() {
            @Override
            public void call(VisibilityEvent visibilityEvent) {
                // The header's filter toggle: the choice is kept for the next start, and the list
                // shows the tag-filtered or the whole cards.
                AppStateHelper.putBoolean("apply_filtering", visibilityEvent.visible);
                // The flag is set before showCards so that call sees the new value; highlightRange
                // also reads filteringEnabled to choose its list.
                adapter.filteringEnabled = visibilityEvent.visible;
                adapter.showCards();
            }
        });
        eventBus.register(this, PauseEvent.class, new Action1<PauseEvent>() {
            @Override
            public void call(PauseEvent pauseEvent) {
                // A PauseEvent only triggers a refresh of the adapter's cards.
                adapter.refreshCards();
            }
        });

        // On the first resume rangeEnd is 0, so it becomes the last visible position; with items 0
        // to 3 on screen it becomes 3, and 0 to 3 are highlighted. When nothing is visible
        // LinearLayoutManager returns -1, so no item is highlighted and the next resume asks
        // again. Once positive, the value is kept across resumes.
        if (rangeEnd <= 0) {
            rangeEnd = layoutManager.findLastVisibleItemPosition();
        }

        // Highlighting runs before refreshCards on each resume.
        highlightRange(rangeStart, rangeEnd);
        adapter.refreshCards();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.information_card_fragment, container, false);
        // Sets informationCardList through CardListFragment_ViewBinding; onActivityCreated relies
        // on this having happened.
        ButterKnife.bind(this, view);
        return view;
    }


    // Resolves the fragment's dependencies from the activity's component.
    @Override
    public void injectComponent(Object component) {
        // The argument must be the CardListModuleImpl returned by useComponent; any other type
        // fails this cast with ClassCastException.
        CardListModuleImpl fragmentComponent = (CardListModuleImpl) component;
        // Each dependency is read from the AppComponentImpl in cardListRepository or from
        // presenterFactory, and Preconditions.checkNotNull stops injection on the first null
        // value.
        CohortHandler cohortHandler = ((AppComponentImpl) ((CardListComponentImpl) fragmentComponent.module).cardListRepository).getSessionStore();
        Preconditions.checkNotNull(cohortHandler, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(cohortHandler, "Cannot return null from a non-@Nullable component method");
        cardListComponent = cohortHandler;
        CardListActivity cardListActivity = ((CardListComponentImpl) fragmentComponent.module).presenterFactory.activity;
        Preconditions.checkNotNull(cardListActivity, "Cannot return null from a non-@Nullable @Provides method");
        Preconditions.checkNotNull(cardListActivity, "Cannot return null from a non-@Nullable component method");
        activity = cardListActivity;
        CardListComponentImpl parentComponent = (CardListComponentImpl) fragmentComponent.module;
        CardListPresenterFactory module = parentComponent.presenterFactory;
        PostDataSender postDataSender = ((AppComponentImpl) parentComponent.cardListRepository).getPostDataSender();
        Preconditions.checkNotNull(postDataSender, "Cannot return null from a non-@Nullable component method");
        MediaViewFactory mediaViewFactory = ((AppComponentImpl) parentComponent.cardListRepository).getRetrofit();
        Preconditions.checkNotNull(mediaViewFactory, "Cannot return null from a non-@Nullable component method");
        ClickActionFactory clickActionFactory = ((AppComponentImpl) parentComponent.cardListRepository).getSettings();
        Preconditions.checkNotNull(clickActionFactory, "Cannot return null from a non-@Nullable component method");
        Gson appStorage = ((AppComponentImpl) parentComponent.cardListRepository).getClock();
        Preconditions.checkNotNull(appStorage, "Cannot return null from a non-@Nullable component method");
        Restartable restartable = ((AppComponentImpl) parentComponent.cardListRepository).getSession();
        Preconditions.checkNotNull(restartable, "Cannot return null from a non-@Nullable component method");
        ActionDispatcher actionDispatcher = ((AppComponentImpl) parentComponent.cardListRepository).getNetworkSource();
        Preconditions.checkNotNull(actionDispatcher, "Cannot return null from a non-@Nullable component method");
        RxBus rxBus = ((AppComponentImpl) parentComponent.cardListRepository).getCache();
        Preconditions.checkNotNull(rxBus, "Cannot return null from a non-@Nullable component method");
        // The presenter is the only value here that is built rather than fetched; it takes the
        // seven values checked above.
        CardFactory cardFactory = module.createPresenter(clickActionFactory, mediaViewFactory, postDataSender, appStorage,
                actionDispatcher, restartable, rxBus);
        Preconditions.checkNotNull(cardFactory, "Cannot return null from a non-@Nullable @Provides method");
        Preconditions.checkNotNull(cardFactory, "Cannot return null from a non-@Nullable component method");
        presenter = cardFactory;
        EventTracker eventTracker = ((AppComponentImpl) ((CardListComponentImpl) fragmentComponent.module).cardListRepository).getDatabase();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        router = eventTracker;
        // getCache is called a second time here; the first call fed the presenter, and this call's
        // result becomes the fragment's own eventBus.
        RxBus bus = ((AppComponentImpl) ((CardListComponentImpl) fragmentComponent.module).cardListRepository).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
    }

    @Override
    public Object useComponent() {
        // Requires the host to be a CardListActivity; a null component throws at once instead of
        // failing later inside injectComponent.
        CardListComponent component = ((CardListActivity) getActivity()).getComponent();
        if (component == null) {
            throw new NullPointerException();
        }
        Preconditions.checkBuilderRequirement(component, CardListComponent.class);
        return new CardListModuleImpl(component);
    }

    /**
     * Uses filteredCards only when both tagFilterEnabled and filteringEnabled are true, and
     * allCards otherwise; start and end are inclusive indexes into that list. With start 2 and end
     * 4 on six items, items 2 to 4 get edit mode on and items 0, 1 and 5 get it off. When start is
     * greater than end, every item gets it off.
     */
    public final void highlightRange(int start, int end) {
        List<ListItem> cards = adapter.allCards;

        if (adapter.tagFilterEnabled && adapter.filteringEnabled) {
            cards = adapter.filteredCards;
        }

        for (int i = 0; i < cards.size(); i++) {
            final ListItem listItem = cards.get(i);
            if (i >= start && i <= end) {
                listItem.setEditMode(true);
            } else if (i < start || i > end) {
                listItem.setEditMode(false);
            }
        }

    }

}
