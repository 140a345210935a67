/*
 * Shows one product category page whose content is loaded by key. onCreate reads the ref_data_key
 * extra into refDataName, may raise a promotion dialog from a beacon notification, registers a
 * retry with the network issues handler, and asks cmsCommunicator to load a ProductCategoryInfo
 * for that key. The result reaches ProductCategoryDataCallback, which calls bindCategory to fill
 * the title, descriptions, external link, a two-column product grid, the media banner and the
 * floating action button. mediaView is shared between bindCategory and the pause and resume hooks,
 * which stop and restart its playback. injectComponent fills the dependency fields from a
 * NetworkIssuesBinder.
 */
package com.draratro.mobiletour.feature.datadisplay;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.ui.actionbar.ActionBarController;
import ads.bridge.Logger;
import com.google.gson.Gson;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.config.ConfigRepository;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.screen.ClickActionType;
import app.clickaction.BaseClickAction;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.beacon.BeaconNotifier;
import app.ui.links.ActionSpan;
import app.ui.links.grid.GridSpacingDecoration;
import app.di.networkissues.NetworkIssuesBinder;
import app.di.networkissues.NetworkIssuesBound;
import app.cardlist.media.MediaViewFactory;
import app.cardlist.media.MediaView;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.permission.dialog.PermissionDialogFactory;
import app.dialog.PromotionDialogFragment;
import app.sync.ActionDispatcher;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;
import app.util.Preconditions;
import app.util.MediaUriResolver;
import app.util.TextFormatter;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductCategoryInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.FabButtonInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ListItemsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.MediaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import com.draratro.mobiletour.common.ui.FabButton;
import com.draratro.mobiletour.feature.datadisplay.adapter.GridViewAdapter;
import com.draratro.psatour.R;

import java.util.Locale;

/**
 * The type argument is the component type that useComponent returns and injectComponent receives.
 */
public class ProductCategoryActivity extends PlatypusBaseAppCompatActivity<NetworkIssuesBound> {

    /**
     * ProductCategoryDataCallback also uses this as its log tag.
     */
    public static final String TAG = ProductCategoryActivity.class.getSimpleName();

    public CoordinatorLayout coordinatorLayout;

    public TextView bannerNameTextView;

    public ExpandableTextView descriptionExpandableTextView;

    public RecyclerView recyclerView;

    public TextView recyclerViewHeader;

    public FrameLayout bannerMediaContainer;

    public FabButton fabButton;

    public TextView shortDescriptionTextView;

    public TextView descriptionTextView;

    public TextView externalUrlLink;

    //Nav views
    public DrawerLayout drawerLayout;
    public RecyclerView navListView;
    public RelativeLayout navContainer;

    /**
     * Holds the current banner media. bindCategory replaces it on each bind, and it stays null
     * until the first bind, which is why onPause and onResume check it.
     */
    public MediaView mediaView;

    /**
     * Set only in injectComponent. beaconHandler is used in onCreate to cancel promo
     * notifications, and buttonFactory is handed to the floating action button in bindCategory.
     */
    public BeaconNotifier beaconHandler;
    public ActionDispatcher buttonFactory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_category_activity);
        // ButterKnife.bind looks up views in the content view, so setContentView must come before
        // it.
        ButterKnife.bind(this);
        setUpActionBar();

        Intent startIntent = getIntent();
        // refDataName must be set before the retry callback and loadProductCategory use it. A
        // missing extra leaves it null.
        refDataName = startIntent.getStringExtra("ref_data_key");

        //Is the activity being opened from a promo notification
        if (startIntent.getBooleanExtra("beacon_notification_is_promo_tag", false)) {
            Bundle bundle = new Bundle();
            //Retrieve beaconInfo and create a dialog from it
            String info = startIntent.getStringExtra("beacon_notification_tag");
            // Gson returns null for a null string, so a promo flag without the
            // beacon_notification_tag extra skips the dialog instead of failing.
            BeaconInfo beaconInfo = gson.fromJson(info, BeaconInfo.class);

            if (beaconInfo != null) {
                // The notification is found by the beacon's unique id and cancelled before the
                // dialog is shown, so the promotion does not also stay behind as a notification.
                int notificationId = beaconHandler.tagToId(beaconInfo.getUniqueId());
                beaconHandler.cancelNotification(notificationId);
                PromotionDialogFragment dialogFragment = new PromotionDialogFragment();
                bundle.putSerializable("dialog_fragment_bundle_key", beaconInfo);
                dialogFragment.setArguments(bundle);
                attemptDialogShow(dialogFragment);
            }
        }

        //Set the retry callback
        networkIssuesHandler.show(coordinatorLayout, new NetworkIssuesHandler.RetryListener() {
            @Override
            public void onRetry() {
                // The listener for refDataName is removed before loadPage is called again, so a
                // retry does not stack a second listener on the same key next to the one from the
                // failed load.
                Logger.debug(TAG, "Retry called", new Object[0]);
                ((ConfigRepository) cmsCommunicator).removeListener(refDataName);
                loadProductCategory();
            }
        });
        loadProductCategory(); //Request data
    }

    /**
     * Request the data for this activity
     */
    public final void loadProductCategory() {
        ((ConfigRepository) cmsCommunicator).loadPage(refDataName, ProductCategoryInfo.class, new ProductCategoryDataCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();

        // mediaView is null until bindCategory has run, so a pause before the data arrives has
        // nothing to stop.
        if (mediaView != null) {
            mediaView.setPlaying(false);
        }

        // The listener is removed only when the activity is finishing or is recreated (its new
        // instance listens again); a simple pause keeps it so data updates still arrive.
        if (isFinishing() || isChangingConfigurations()) {
            Logger.debug(TAG, "Removing Firebase Listener for " + refDataName, new Object[0]);
            ((ConfigRepository) cmsCommunicator).removeListener(refDataName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        actionBarUIManager.refresh();

        // This restarts the playback that onPause stopped. As in onPause, nothing happens before
        // the first bind.
        if (mediaView != null) {
            mediaView.setPlaying(true);
        }
    }

    /**
     * These overrides hand over the navigation views bound in onCreate, and they return null until
     * ButterKnife.bind has run.
     */
    @Override
    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public ViewGroup getNavContainer() {
        return navContainer;
    }

    @Override
    public RecyclerView getNavListView() {
        return navListView;
    }

    /**
     * ProductCategoryDataCallback uses this static accessor to reach cmsChangesHandler and clear a
     * recorded failure when data arrives.
     */
    public static ActivityRestarter getCmsChangesHandler(ProductCategoryActivity activity) {
        return activity.cmsChangesHandler;
    }

    /**
     * Injects the activity's dependencies
     */
    @Override
    public void injectComponent(NetworkIssuesBound component) {
        // Any other NetworkIssuesBound implementation fails this cast with ClassCastException.
        // Every dependency below except networkIssuesHandler is taken from bound.eventBus after
        // casting it to AppComponentImpl.
        NetworkIssuesBinder bound = (NetworkIssuesBinder) component;
        ActiveFeatureMatcher featureTracker = ((AppComponentImpl) bound.eventBus).getMediaState();
        Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureTracker;
        // networkIssuesHandler comes from a provider on the binder through get(), not from
        // AppComponentImpl.
        networkIssuesHandler = bound.networkIssuesHandler.get();
        ClickActionFactory actionFactory = ((AppComponentImpl) bound.eventBus).getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        // Each injection creates a new ActionBarController from the activity held in
        // bound.settingsStore, and onResume refreshes it.
        actionBarUIManager = new ActionBarController(bound.settingsStore.activity);
        DrawerItemsBuilder itemFactory = ((AppComponentImpl) bound.eventBus).getEventBus();
        Preconditions.checkNotNull(itemFactory, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = itemFactory;
        MediaUriResolver retriever = ((AppComponentImpl) bound.eventBus).getStorage();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = retriever;
        ActivityRestarter changesHandler = ((AppComponentImpl) bound.eventBus).getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory permissions = ((AppComponentImpl) bound.eventBus).getLogger();
        Preconditions.checkNotNull(permissions, "Cannot return null from a non-@Nullable component method");
        permissionFactory = permissions;
        ActionBinding barFactory = ((AppComponentImpl) bound.eventBus).getActionBinding();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = barFactory;
        MainApplication application = ((AppComponentImpl) bound.eventBus).getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        Restartable communicator = ((AppComponentImpl) bound.eventBus).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        CohortHandler cohorts = ((AppComponentImpl) bound.eventBus).getSessionStore();
        Preconditions.checkNotNull(cohorts, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohorts;
        MediaViewFactory detector = ((AppComponentImpl) bound.eventBus).getRetrofit();
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable component method");
        mediaDetector = detector;
        EventTracker appAnalytics = ((AppComponentImpl) bound.eventBus).getDatabase();
        Preconditions.checkNotNull(appAnalytics, "Cannot return null from a non-@Nullable component method");
        analytics = appAnalytics;
        RxBus bus = ((AppComponentImpl) bound.eventBus).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson parser = ((AppComponentImpl) bound.eventBus).getClock();
        Preconditions.checkNotNull(parser, "Cannot return null from a non-@Nullable component method");
        gson = parser;
        BeaconNotifier notifier = ((AppComponentImpl) bound.eventBus).getRepository();
        Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        beaconHandler = notifier;
        ActionDispatcher dispatcher = ((AppComponentImpl) bound.eventBus).getNetworkSource();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        buttonFactory = dispatcher;
    }

    /**
     * This makes the component
     * @return the component
     */
    @Override
    public NetworkIssuesBound useComponent() {
        // If the application has no app component, this stops with a NullPointerException before
        // any module is created.
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        // The holder and the network issues module both wrap this activity. After the builder
        // checks, they go to NetworkIssuesBinder together with the app component, and the last
        // constructor argument is null.
        ActivityHolder activityHolder = new ActivityHolder(this);
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new NetworkIssuesBinder(networkIssuesModule, activityHolder, appComponent, null);
    }

    /**
     * This binds the headline, description, short description, external link, recyclerview and image banner for the page
     */
    public final void bindCategory(ProductCategoryInfo productCategoryInfo) {
        // Unlike the other texts, the title goes through Preconditions.requireText before
        // TextFormatter applies it.
        TextFormatter.applyText(this, Preconditions.requireText(productCategoryInfo.getTitle()), bannerNameTextView, TextFormatter.FormatOption.OPTIONAL);

        // The description is built with the header bar title as an extra argument, so
        // getHeaderBarInfo must not return null here. The callback passes the same header bar info
        // to handleActionBarCreation just before this bind.
        final SpannableStringBuilder spanBuilder = TextFormatter.buildText(
                this,
                productCategoryInfo.getDescription(),
                descriptionExpandableTextView,
                TextFormatter.FormatOption.OPTIONAL,
                productCategoryInfo.getHeaderBarInfo().getTitle()
        );
        descriptionExpandableTextView.setText(spanBuilder);

        TextFormatter.applyText(this, productCategoryInfo.getShortDescription(), shortDescriptionTextView, TextFormatter.FormatOption.OPTIONAL);

        //Make description be able to click url links
        descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        //External URL link
        String externalUrl = productCategoryInfo.getExternalUrl();
        // Only a lowercased, trimmed copy is matched against WEB_URL, while setUrl below receives
        // the value exactly as stored. A value with leading spaces or capitals can therefore pass
        // the check and still be passed on unchanged. A null or empty value hides the link.
        if (!TextUtils.isEmpty(externalUrl) && Patterns.WEB_URL.matcher(externalUrl.toLowerCase(Locale.US).trim()).matches()) {
            externalUrlLink.setVisibility(View.VISIBLE);
            String externalText = getString(R.string.product_category_external_url_link);

            // The link becomes an EXTERNAL_WEB click action from clickActionFactory, with the
            // localized link text used as both the button text and the accessibility text.
            ClickActionInfo info = new ClickActionInfo();
            info.setButtonAccessibilityText(externalText);
            info.setButtonText(externalText);
            info.setType(ClickActionType.EXTERNAL_WEB.type);
            info.setUrl(externalUrl);
            final BaseClickAction action = clickActionFactory.createAction(info);

            SpannableString spannableString = new SpannableString(externalText);
            // The span runs from 0 to the text length, so tapping anywhere on the label triggers
            // the action. LinkMovementMethod is what lets the TextView pass touches to clickable
            // spans.
            spannableString.setSpan(new ActionSpan(this, action), 0, externalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            externalUrlLink.setText(spannableString);
            externalUrlLink.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            externalUrlLink.setVisibility(View.GONE);
        }

        ListItemsInfo products = productCategoryInfo.getProductsList();
        // The grid is shown only when the list has at least one item. A null list, null items or
        // an empty list hide both the header and the grid.
        if (products != null && products.getItems() != null && !products.getItems().isEmpty()) {
            recyclerViewHeader.setText(products.getHeader());

            // The value 2 passed to GridSpacingDecoration below matches this two-column span
            // count.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
            // The decoration is added on the first bind only, so a later bind does not stack the
            // spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingDecoration(2, 8, true, true));
            }
            recyclerView.setNestedScrollingEnabled(false);

            // Each bind creates a new adapter, which replaces the previous one and its items.
            GridViewAdapter productListAdapter = new GridViewAdapter(
                    products.getItems(),
                    this,
                    analytics,
                    resourceRetriever,
                    clickActionFactory);

            recyclerView.setAdapter(productListAdapter);
        } else {
            recyclerViewHeader.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        //Media banner
        MediaInfo mediaInfo = productCategoryInfo.getMedia();
        // The old banner is paused before its reference is overwritten. Otherwise it could keep
        // playing with no field left for onPause to stop it.
        if (mediaView != null) {
            mediaView.setPlaying(false);
        }
        mediaView = mediaDetector.createMediaView(mediaInfo, true);
        View media = mediaView.createView(this, productCategoryInfo.getMediaAccessibilityText(), 0.0F);

        // Each bind replaces the banner container's earlier views with the new one.
        bannerMediaContainer.removeAllViews();
        bannerMediaContainer.addView(media);

        //FloatingAction button
        final FabButtonInfo fabButtonInfo = productCategoryInfo.getFabButton();
        // hasValidInfo is read after setUp, so it reflects the FAB info that was just passed in.
        fabButton.setUp(fabButtonInfo, clickActionFactory,
                buttonFactory,
                resourceRetriever);

        //Adjusts the margin for a fab button
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) shortDescriptionTextView.getLayoutParams();
        // With a valid FAB the short description moves up by 35, because margins in layout params
        // are pixels; otherwise it moves down by 35. The change is written into the existing
        // params object.
        marginLayoutParams.topMargin = fabButton.hasValidInfo() ? -35 : 35;
    }
}
