/*
 * Builds the screen for one tour stop and keeps the stop's membership in a saved tour up to date.
 * injectComponent fills the dependency fields from the component that useComponent returns, and
 * onCreateView binds the layout's views. onActivityCreated then reads the arguments and asks the
 * data source for the stop's data. When valid data arrives, populateBelnoRia fills the banner
 * media, the expandable description, the tag rows, three card lists and the add/remove button.
 * isInFenbeLixTour holds whether the stop is in the tour, and updateFenbeLixTour writes it to app
 * state. The fragment's lifecycle methods pause, resume and release the media, and onDestroy may
 * save the tour stops.
 */
package com.draratro.mobiletour.feature.selfguidedtour.belnoria.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ads.bridge.Logger;
import app.analytics2.EventTracker;
import app.list.adapter.ListAdapter;
import app.list.adapter.ListItem;
import app.analytics.AppStateHelper;
import app.config.ConfigRepository;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.Restartable;
import app.camera.engine.AppComponentImpl;
import app.analytics3.RxBus;
import card.factory.ButtonlessCardFactory;
import card.factory.PositionalCardFactory;
import app.cardlist.media.MediaView;
import app.cardlist.media.MediaViewFactory;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataSender;
import app.permission.dialog.feature.FeatureConfiguration;
import app.tour.di.PresenterComponent;
import app.tour.di.PresenterComponentImpl;
import app.tour.di.TourComponentImpl;
import belnoria.inject.BelnoRiaFeatureModule;
import belnoria.listener.AddBelnoRiaClickListener;
import belnoria.listener.ShowLessSpan;
import belnoria.listener.ShowMoreSpan;
import belnoria.listener.BelnoRiaTagClickListener;
import app.cache.injection.BaseComponentFragment;
import com.google.gson.Gson;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import app.util.TextFormatter;

import com.google.android.flexbox.FlexboxLayout;
import com.draratro.mobiletour.cms.base.jsonobjects.data.BelnoRiaDataInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.FabButtonInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ItemsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ListItemsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.CardInfo;
import com.draratro.mobiletour.common.ui.FabButton;
import com.draratro.mobiletour.feature.selfguidedtour.belnoria.BelnoRiaActivity;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Fields are public, and the span and click listeners are built with this fragment itself, so they
 * can read and change its state.
 */
public abstract class GenericBelnoRiaFragment extends BaseComponentFragment {
    public static final String TAG = GenericBelnoRiaFragment.class.getSimpleName();
    public String belnoRiaRefFeatureName;
    public String tourRefFeatureName;
    public String nextStopTitle;
    /**
     * Read from the "just_show_data" argument; when true the add button is hidden and onDestroy
     * never saves the tour stops.
     */
    public boolean justShowData = false;
    /**
     * Nothing in this class sets it to true; onDestroy saves the tour stops only when it is true
     * and justShowData is false.
     */
    public boolean belnoRiaWasSaved = false;
    /**
     * Comes from the app component's getTracker(); a load clears it on valid data and reports
     * failure on invalid data or an error.
     */
    public ActivityRestarter loadingIndicator;
    public ActionDispatcher favoritesManager;
    public EventTracker preferenceStore;
    public Restartable dataSource;
    public RxBus eventBus;
    public MediaUriResolver fabButtonHelper;
    public ClickActionFactory belnoRiaRouter;
    public MediaViewFactory mediaViewFactory;
    public ButtonlessCardFactory verticalCardFactory;
    public PositionalCardFactory firstHorizontalCardFactory;
    public BelnoRiaActivity belnoRiaActivity;
    public PositionalCardFactory secondHorizontalCardFactory;
    public RecyclerView secondHorizontalCardsRecyclerView;
    public RecyclerView firstHorizontalCardsRecyclerView;
    public RelativeLayout fenbeLixTourNextLayout;
    public TextView secondHorizontalCardsHeader;
    public TextView addToFenbeLixTourButton;
    public LinearLayout verticalCardContainer;
    public TextView firstHorizontalTextView;
    public TextView verticalCardsTextView;
    public TextView descriptionTextView;
    public FrameLayout bannerFrameLayout;
    public ImageButton cancelTourButton;
    public FlexboxLayout tagsContainer;
    public TextView bannerTitleTextView;
    public FabButton fabButton;
    public MediaView mediaView;
    /**
     * Set from the saved stops at the end of populateBelnoRia, then kept in step with storage and
     * the button label by updateFenbeLixTour.
     */
    public boolean isInFenbeLixTour = false;

    @Override
    public void injectComponent(Object component) {
        // The argument is the object useComponent returned. Dependencies come from three levels:
        // this tour component, its parent presenter component, and the app component behind that.
        TourComponentImpl belnoRiaComponent = (TourComponentImpl) component;
        // Each horizontal list keeps its own factory field; the first builds small_buttonless_card
        // items and the second icon_size_buttonless_card items.
        firstHorizontalCardFactory = belnoRiaComponent.provideTourPresenter();
        secondHorizontalCardFactory = belnoRiaComponent.provideTourPresenter();
        BelnoRiaFeatureModule module = belnoRiaComponent.module;
        PresenterComponentImpl tourComponent = (PresenterComponentImpl) belnoRiaComponent.parent;
        ClickActionFactory cardClickActionFactory = tourComponent.session();
        Preconditions.checkNotNull(cardClickActionFactory, "Cannot return null from a non-@Nullable component method");
        MediaViewFactory cardMediaViewFactory = tourComponent.stopsSource();
        Preconditions.checkNotNull(cardMediaViewFactory, "Cannot return null from a non-@Nullable component method");
        PostDataSender favoritesStore = tourComponent.repository();
        Preconditions.checkNotNull(favoritesStore, "Cannot return null from a non-@Nullable component method");
        Gson jsonParser = tourComponent.serializer();
        Preconditions.checkNotNull(jsonParser, "Cannot return null from a non-@Nullable component method");
        ActionDispatcher cardFavoritesManager = tourComponent.assetCache();
        Preconditions.checkNotNull(cardFavoritesManager, "Cannot return null from a non-@Nullable component method");
        Restartable cardDataSource = tourComponent.settings();
        Preconditions.checkNotNull(cardDataSource, "Cannot return null from a non-@Nullable component method");
        RxBus cardEventBus = tourComponent.dataStore();
        Preconditions.checkNotNull(cardEventBus, "Cannot return null from a non-@Nullable component method");
        // The vertical card factory is assembled by the feature module from the presenter
        // component's session, stops source, repository, serializer, asset cache, settings and
        // data store.
        ButtonlessCardFactory cardFactory = module.createBelnoRiaSession(cardClickActionFactory, cardMediaViewFactory,
                favoritesStore, jsonParser, cardFavoritesManager, cardDataSource, cardEventBus);
        Preconditions.checkNotNull(cardFactory, "Cannot return null from a non-@Nullable @Provides method");
        verticalCardFactory = cardFactory;
        AppComponentImpl appComponent = (AppComponentImpl) tourComponent.component;
        Gson appStorage = appComponent.getClock();
        Preconditions.checkNotNull(appStorage, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(appStorage, "Cannot return null from a non-@Nullable component method");
        // Same session() source as the card click factory above; the fab button uses it.
        ClickActionFactory router = tourComponent.session();
        Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable component method");
        belnoRiaRouter = router;
        MediaUriResolver resolver = appComponent.getStorage();
        Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable component method");
        fabButtonHelper = resolver;
        ActivityRestarter restarter = appComponent.getTracker();
        Preconditions.checkNotNull(restarter, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(restarter, "Cannot return null from a non-@Nullable component method");
        loadingIndicator = restarter;
        // onActivityCreated reads this activity's refFeatureName as the default tour name, so
        // injection must finish before the arguments are read.
        BelnoRiaActivity activity = tourComponent.module.activity;
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        belnoRiaActivity = activity;
        // onActivityCreated casts this to ConfigRepository to load the stop, so the settings
        // object must be one.
        Restartable source = tourComponent.settings();
        Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable component method");
        dataSource = source;
        MediaViewFactory viewFactory = tourComponent.stopsSource();
        Preconditions.checkNotNull(viewFactory, "Cannot return null from a non-@Nullable component method");
        mediaViewFactory = viewFactory;
        ActionDispatcher favorites = tourComponent.assetCache();
        Preconditions.checkNotNull(favorites, "Cannot return null from a non-@Nullable component method");
        favoritesManager = favorites;
        EventTracker tracker = appComponent.getDatabase();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        preferenceStore = tracker;
        Preconditions.checkNotNull(tourComponent.serializer(), "Cannot return null from a non-@Nullable component method");
        RxBus bus = tourComponent.dataStore();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
    }

    @Override
    public Object useComponent() {
        // Only works when the host is a BelnoRiaActivity whose tour component already exists,
        // otherwise this throws.
        PresenterComponent component = ((BelnoRiaActivity) getActivity()).getComponent();
        if (component == null) {
            throw new NullPointerException();
        }
        // A new feature module is made on each call; injectComponent casts the returned
        // TourComponentImpl back.
        BelnoRiaFeatureModule module = new BelnoRiaFeatureModule();
        Preconditions.checkBuilderRequirement(component, PresenterComponent.class);
        return new TourComponentImpl(module, component, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife must bind before the fragment arguments are read, because that code already
        // touches addToFenbeLixTourButton.
        View rootView = inflater.inflate(R.layout.tour_stop_fragment_layout, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with arguments, since b is used without a null check.
        Bundle b = getArguments();
        belnoRiaRefFeatureName = b.getString("tour_stop_ref_feature_name");
        // If the tour name argument is missing, the host activity's refFeatureName is used
        // instead.
        tourRefFeatureName = b.getString("tour_ref_feature_name", belnoRiaActivity.refFeatureName);
        nextStopTitle = b.getString("next_stop_title");
        // A missing flag reads as false, so the add button stays visible.
        justShowData = b.getBoolean("just_show_data");
        if (justShowData) {
            addToFenbeLixTourButton.setVisibility(View.GONE);
        }
        ((ConfigRepository) dataSource).loadFeature(belnoRiaRefFeatureName, BelnoRiaDataInfo.class, new DataCallback() {
            @Override
            public void onDataReady(Object data) {
                BelnoRiaDataInfo data1 = (BelnoRiaDataInfo) data;
                // Invalid data reports a failure but leaves the activity open; only onError also
                // finishes it.
                if (data1.isValid()) {
                    loadingIndicator.clearFailure();
                    // The fragment may have detached before the data arrived, and building the
                    // views needs a context for inflating and loading strings.
                    if (getContext() != null) {
                        // Feature configurations are built before the views are filled, then used
                        // afterwards for the permission dialog with the tour title and rationale
                        // strings.
                        ArrayList<FeatureConfiguration> configurations = belnoRiaActivity.setUpFeatureConfigurations(data1.getFeatureConfigInfo());
                        populateBelnoRia(data1);
                        belnoRiaActivity.showRecommendedPermissionDialog(configurations, getString(R.string.tour_title), getString(R.string.tour_rationale_intro));
                    }
                } else {
                    Logger.error(TAG, "Tour Stop Info Data was not valid! RefData: " + belnoRiaRefFeatureName);
                    loadingIndicator.handleFailure();
                }
            }

            @Override
            public void onError() {
                Logger.error(TAG, "There was an error while attempting to get data: " + belnoRiaRefFeatureName);
                loadingIndicator.handleFailure();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Views are appended to bannerFrameLayout, tagsContainer and verticalCardContainer, so each
     * call adds to what is already there. The title must be set before the description, because
     * formatDescription reads bannerTitleTextView.
     */
    public final void populateBelnoRia(final BelnoRiaDataInfo data) {
        MediaInfo mediaInfo = data.getMedia();
        // mediaView is kept in a field so onPause, onResume and onDestroy can control it.
        mediaView = mediaViewFactory.createMediaView(mediaInfo, false);
        bannerFrameLayout.addView(mediaView.createView(getContext(), data.getMediaAccessibilityText(), 0));
        bannerTitleTextView.setText(data.getTitle());
        ViewCompat.setElevation(bannerTitleTextView, 10);
        final String shortDescription = data.getShortDescription();
        final String fullDescription = data.getDescription();
        // There are three cases. With no short description the view is hidden. With a short
        // description only, just that text is shown. With both, the short text is followed by a
        // show-more link.
        if (!TextUtils.isEmpty(shortDescription)) {
            if (TextUtils.isEmpty(fullDescription)) {
                descriptionTextView.setText(formatDescription(shortDescription));
            } else {
                // The expanded text repeats the short description, then a blank line, then the
                // full text and a trailing space. For example, short "A" and full "B" give "A\n\nB
                // ".
                String fullDescriptionWithShortDescription = shortDescription + "\n\n" + fullDescription + " ";
                SpannableStringBuilder manageSpan1 = formatDescription(shortDescription);
                String showMoreLink = getString(R.string.show_more);
                SpannableString showMoreSpannableString = new SpannableString(showMoreLink);
                SpannableStringBuilder manageSpan2 = formatDescription(fullDescriptionWithShortDescription);
                String showLessLink = getString(R.string.show_less);
                SpannableString showLessSpannableString = new SpannableString(showLessLink);
                // Each span gets the text and link for the opposite state: ShowMoreSpan gets the
                // expanded text and the show-less link, and ShowLessSpan gets the short text and
                // the show-more link.
                ShowMoreSpan clickableMoreSpan = new ShowMoreSpan(this, manageSpan2, showLessSpannableString);
                ShowLessSpan clickableLessSpan = new ShowLessSpan(this, manageSpan1, showMoreSpannableString);
                showMoreSpannableString.setSpan(clickableMoreSpan, 0, showMoreSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                showLessSpannableString.setSpan(clickableLessSpan, 0, showLessSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // One black ForegroundColorSpan instance is set on both link strings.
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
                showMoreSpannableString.setSpan(fcs, 0, showMoreSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                showLessSpannableString.setSpan(fcs, 0, showLessSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                CharSequence descriptionAndShowMore = TextUtils.concat(manageSpan1, showMoreSpannableString);
                descriptionTextView.setText(descriptionAndShowMore);
            }
            // Clickable spans only receive taps when LinkMovementMethod is set; this runs in both
            // the short-only and the expandable case.
            descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        ArrayList<String> tags = data.getTags();
        TextView tagTextView;
        ImageView tagStarImage;
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                // Empty tags get no row, and are skipped even when the list has entries.
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                View tagRowView = getActivity().getLayoutInflater().inflate(R.layout.tag_row_card, tagsContainer, false);
                tagTextView = tagRowView.findViewById(R.id.tag_text);
                tagStarImage = tagRowView.findViewById(R.id.tag_star);
                LinearLayout videoTagLayout = tagRowView.findViewById(R.id.video_tag_layout);
                // Locale.ENGLISH makes the upper-casing independent of the device locale; the
                // listener below still gets the original tag.
                tagTextView.setText(tag.toUpperCase(Locale.ENGLISH));
                tagTextView.setTag(tagTextView);
                // see if the tag is a fav or not and update the image based on that
                if (!favoritesManager.hasTag(tag)) {
                    tagStarImage.setImageResource(R.drawable.fav_smallstar_off);
                } else {
                    tagStarImage.setImageResource(R.drawable.fav_smallstar_on);
                }
                // The listener gets the star image so a tap can change the star to match the tag's
                // new favourite state.
                videoTagLayout.setOnClickListener(new BelnoRiaTagClickListener(this, tag, tagStarImage));
                tagsContainer.addView(tagRowView);
            }
            // Switching to WRAP_CONTENT lets the container grow to fit the rows just added.
            tagsContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            Logger.info(TAG, "no tags found");
            tagsContainer.setVisibility(View.GONE);
        }
        FabButtonInfo fabButtonData = data.getFabButton();
        // The fab gets the router, the favourites manager and the resolver; bringToFront keeps it
        // drawn above its siblings.
        fabButton.setUp(fabButtonData, belnoRiaRouter, favoritesManager, fabButtonHelper);
        ViewCompat.setElevation(fabButton, 10);
        fabButton.bringToFront();

        // Set up first horizontal cards recyclerview with small buttonless cards
        ListItemsInfo itemList = data.getFirstHorizontalItemList();
        // The list is shown when it has at least one item; the adapter can still end up empty if
        // the factory returns null for every card.
        if (itemList != null && itemList.getItems() != null && itemList.getItems().size() != 0) {
            firstHorizontalTextView.setText(itemList.getHeader());
            ArrayList<ListItem> cardDataList = new ArrayList<>();
            for (ItemsInfo cardInfo : itemList.getItems()) {
                ListItem cardData = firstHorizontalCardFactory.createCardWithLayout(new CardInfo(cardInfo), R.layout.small_buttonless_card);
                if (cardData != null) {
                    cardDataList.add(cardData);
                }
            }
            LinearLayoutManager horizontalCardsLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            firstHorizontalCardsRecyclerView.setLayoutManager(horizontalCardsLayoutManager);
            ListAdapter horizontalCardsAdapter = new ListAdapter(cardDataList);
            // The RecyclerView's own size does not depend on its adapter contents, so changes in
            // content do not trigger a full relayout.
            firstHorizontalCardsRecyclerView.setHasFixedSize(true);
            firstHorizontalCardsRecyclerView.setAdapter(horizontalCardsAdapter);
        } else {
            firstHorizontalCardsRecyclerView.setVisibility(View.GONE);
            firstHorizontalTextView.setVisibility(View.GONE);
        }
        // Set up vertical cards, inserted into the container starting at index 3
        itemList = data.getVerticalItemList();
        // There is no empty check here, and the header must not be null because isEmpty() is
        // called on it. If the list is null, the header view keeps the visibility set in the
        // layout.
        if (itemList != null && itemList.getItems() != null) {
            // Cards go after the container's first three children, in list order; for example two
            // cards land at indexes 3 and 4. The container needs at least three children, or
            // addView rejects the index.
            int insertIndex = 3;
            String header = itemList.getHeader();
            if (!header.isEmpty()) {
                verticalCardsTextView.setText(header);
                verticalCardsTextView.setVisibility(View.VISIBLE);
            } else {
                verticalCardsTextView.setVisibility(View.GONE);
            }
            for (ItemsInfo cardInfo : itemList.getItems()) {
                ListItem cardData = verticalCardFactory.createCard(new CardInfo(cardInfo));
                if (cardData != null) {
                    // These cards are not in a RecyclerView: each card makes and binds its
                    // ViewHolder once, and its itemView is added directly to the container.
                    RecyclerView.ViewHolder viewHolder = cardData.createViewHolder(verticalCardContainer, getActivity().getLayoutInflater());
                    cardData.bindViewHolder(viewHolder);
                    verticalCardContainer.addView(viewHolder.itemView, insertIndex);
                    insertIndex++;
                }
            }
        }
        // Set up second horizontal recyclerview with icon-size buttonless cards
        itemList = data.getSecondHorizontalItemList();
        // Same rules as the first horizontal list, but with the icon-size card layout and its own
        // factory.
        if (itemList != null && itemList.getItems() != null && !itemList.getItems().isEmpty()) {
            secondHorizontalCardsHeader.setText(itemList.getHeader());
            ArrayList<ListItem> cardDataList = new ArrayList<>();
            for (ItemsInfo cardInfo : itemList.getItems()) {
                ListItem cardData = secondHorizontalCardFactory.createCardWithLayout(new CardInfo(cardInfo), R.layout.icon_size_buttonless_card);
                if (cardData != null) {
                    cardDataList.add(cardData);
                }
            }
            LinearLayoutManager horizontalCardsLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            secondHorizontalCardsRecyclerView.setLayoutManager(horizontalCardsLayoutManager);
            ListAdapter horizontalCardsAdapter = new ListAdapter(cardDataList);
            secondHorizontalCardsRecyclerView.setHasFixedSize(true);
            secondHorizontalCardsRecyclerView.setAdapter(horizontalCardsAdapter);
        } else {
            secondHorizontalCardsHeader.setVisibility(View.GONE);
            secondHorizontalCardsRecyclerView.setVisibility(View.GONE);
        }

        // For example, an add label of 200px, a remove label of 260px and 16px padding on each
        // side give a width of 260 + 32 = 292.
        final float addToFenbeLixTourButtonWidth = addToFenbeLixTourButton.getPaint().measureText(getString(R.string.add_to_self_guided_tour));
        final float removeFromFenbeLixTourWidth = addToFenbeLixTourButton.getPaint().measureText(getString(R.string.remove_from_self_guided_tour));
        final int maxWidth = (int) Math.max(removeFromFenbeLixTourWidth, addToFenbeLixTourButtonWidth);
        final int totalPadding = addToFenbeLixTourButton.getPaddingLeft() + addToFenbeLixTourButton.getPaddingRight();
        // width fits the longer of both labels so it doesn't change when the text is toggled
        addToFenbeLixTourButton.setWidth(maxWidth +totalPadding);
        addToFenbeLixTourButton.setOnClickListener(new AddBelnoRiaClickListener(this));
        // The initial state comes from the saved stops. updateFenbeLixTour then sets the label
        // and writes that state back.
        isInFenbeLixTour = AppStateHelper.getSavedTourStops(tourRefFeatureName).contains(belnoRiaRefFeatureName);
        updateFenbeLixTour();
    }

    public final SpannableStringBuilder formatDescription(String inputText) {
        // The banner title's current text is passed to the formatter, so the title has to be set
        // first.
        return TextFormatter.format(getContext(), inputText, descriptionTextView, TextFormatter.FormatOption.OPTIONAL, bannerTitleTextView.getText().toString());
    }

    /**
     * Makes the stored set and the button label match isInFenbeLixTour. Adding goes through
     * AppStateHelper, while removing edits the "self_guided_feature_" set directly.
     */
    public final void updateFenbeLixTour() {
        if (isInFenbeLixTour) {
            AppStateHelper.addBelnoRia(tourRefFeatureName, belnoRiaRefFeatureName);
            addToFenbeLixTourButton.setText(R.string.remove_from_self_guided_tour);
            Logger.info(TAG, "adding: \"" + belnoRiaRefFeatureName + "\" to Tour: " + tourRefFeatureName);
        } else {
            // An empty LinkedHashSet is the default when nothing is stored yet; removing a name
            // that is not there leaves the set unchanged.
            Set<String> savedTourStops = AppStateHelper.getStringSet("self_guided_feature_" + tourRefFeatureName, new LinkedHashSet<>());
            savedTourStops.remove(belnoRiaRefFeatureName);
            AppStateHelper.putStringSet("self_guided_feature_" + tourRefFeatureName, savedTourStops);
            Logger.info(TAG, "removing: \"" + belnoRiaRefFeatureName + "\" from Tour: " + tourRefFeatureName);
            addToFenbeLixTourButton.setText(R.string.add_to_self_guided_tour);
        }
        // Logs the stored stops after the change, whichever branch ran.
        Logger.info(TAG, "SavedTourStops = " + AppStateHelper.getSavedTourStops(tourRefFeatureName));
    }

    @Override
    public void onPause() {
        super.onPause();
        // mediaView stays null until data has been shown, so pausing before then does nothing.
        if (mediaView != null) {
            mediaView.setPlaying(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaView != null) {
            mediaView.setPlaying(true);
        }
        // The set holds at most this stop's ref name; the activity is only called when that name
        // is non-empty.
        HashSet<String> screenIds = new HashSet<>();
        if (!TextUtils.isEmpty(belnoRiaRefFeatureName)) {
            screenIds.add(belnoRiaRefFeatureName);
        }
        if (!screenIds.isEmpty()) {
            belnoRiaActivity.showScreenIdIfEnabled(screenIds);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaView != null) {
            // Media resources are released only when a media view was ever created.
            mediaView.release();
        }
        // Saving the tour stops needs both conditions: the fragment was not just showing data, and
        // belnoRiaWasSaved was set.
        if (!justShowData && belnoRiaWasSaved) {
            AppStateHelper.saveTourStops(tourRefFeatureName);
        }
    }
}
