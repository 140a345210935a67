/*
 * Shows one product's details, loaded from the CMS page whose key arrives in the start intent.
 * onCreate binds the views, turns a beacon promotion notification into a dialog when the intent
 * carries one, sets up a network-issues retry, and calls loadProductDetails.
 * ProductDetailLoadCallback then fills the screen and writes productDetails, mediaPresenter and
 * showShareMenu back into this activity's public fields. The options menu and the data can arrive
 * in either order, so onCreateOptionsMenu and the callback both set the share intent, each only
 * once the other's part exists. onPause and onResume pause and resume banner media, and
 * injectComponent fills the dependency fields from the component that useComponent builds.
 */
package com.draratro.mobiletour.feature.datadisplay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.ButtonClickEvent;
import app.analytics3.RxBus;
import app.config.ConfigRepository;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.beacon.BeaconNotifier;
import app.dialog.PromotionDialogFragment;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.sync.ActionDispatcher;
import app.cardlist.media.MediaView;
import app.cardlist.media.MediaViewFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.di.networkissues.NetworkIssuesRetryBinder;
import app.di.networkissues.NetworkIssuesRetryBound;
import app.ui.links.grid.GridSpacingDecoration;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;
import app.util.Preconditions;
import app.util.MediaUriResolver;

import app.ui.actionbar.ActionBarController;
import ads.bridge.Logger;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.ProductDetailsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ListItemsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.BeaconInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import com.draratro.mobiletour.common.ui.FabButton;
import com.draratro.mobiletour.feature.datadisplay.adapter.GridViewAdapter;
import com.draratro.psatour.R;

import androidx.appcompat.widget.ShareActionProvider;
import com.google.gson.Gson;

/**
 * The type argument is the component type that useComponent returns and injectComponent receives.
 */
public class ProductDetailActivity extends PlatypusBaseAppCompatActivity<NetworkIssuesRetryBound> {
    /**
     * Log tag shared with ProductDetailLoadCallback.
     */
    public static final String TAG = ProductDetailActivity.class.getSimpleName();

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate and fills them through
     * ProductDetailActivity_ViewBinding. They are public so that binding and the load callback in
     * this package can reach them.
     */
    public DrawerLayout drawerLayout;
    public RecyclerView navListView;
    public RelativeLayout navContainer;
    public TextView firstListHeader;
    public RecyclerView firstListView;
    public TextView secondListHeader;
    public RecyclerView secondListView;
    public TextView shortDescriptionTextView;
    public ExpandableTextView bulletsExpandText;
    public ExpandableTextView descriptionExpandText;
    public FabButton fabButton;
    public FrameLayout bannerMediaContainer;
    public TextView bannerTitle;
    public Button promoButton;
    public TextView promoHeader;
    public TextView promoBody;
    public CoordinatorLayout coordinatorLayout;
    public TextView emphasisTextView;

    /**
     * 제품 세부사항
     */
    public ProductDetailsInfo productDetails;
    /**
     * 미디어 프레젠터
     */
    public MediaView mediaPresenter;
    /**
     * 공유 작업 제공자
     */
    public ShareActionProvider shareActionProvider;
    /**
     * 공유 메뉴 표시 여부
     */
    public boolean showShareMenu = true;
    /**
     * Used in onCreate to cancel the beacon notification that opened this screen.
     */
    public BeaconNotifier beaconManager;
    /**
     * Passed, along with the FAB data, to fabButton.setUp by the load callback.
     */
    public ActionDispatcher fabActionHandler;

    /**
     * These three overrides hand the bound drawer views to the base class; each one returns null
     * if it is called before ButterKnife.bind.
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
     * Bind UI elements & load product details
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because the binding searches this content view
        // for every required id and throws when one is missing.
        setContentView(R.layout.product_detail_activity);

        ButterKnife.bind(this); // Bind UI elements
        setUpActionBar();

        Intent startIntent = getIntent();
        // refDataName is the CMS page key used by every load and every listener removal; it is
        // null when the intent lacks the extra.
        refDataName = startIntent.getStringExtra("ref_data_key");

        // If starting from notification, handle it:
        if (startIntent.getBooleanExtra("beacon_notification_is_promo_tag", false)) {
            Bundle bundle = new Bundle();
            // Gson returns null for a null or empty tag string, so a promo notification without a
            // tag opens no dialog and its notification is not cancelled here.
            String tagContents = startIntent.getStringExtra("beacon_notification_tag");
            BeaconInfo beaconInfo = gson.fromJson(tagContents, BeaconInfo.class);
            if (beaconInfo != null) {
                // The beacon's unique id is converted to a notification id and that notification
                // is cancelled. The same BeaconInfo is then handed to the dialog through its
                // arguments bundle.
                int notifyId = beaconManager.tagToId(beaconInfo.getUniqueId());
                beaconManager.cancelNotification(notifyId);
                PromotionDialogFragment dialogFragment = new PromotionDialogFragment();
                bundle.putSerializable("dialog_fragment_bundle_key", beaconInfo);
                dialogFragment.setArguments(bundle);
                attemptDialogShow(dialogFragment);
            }
        }

        // The network-issues UI is anchored to the coordinator layout, and
        // ProductDetailLoadCallback hides it at the end of both onDataReady and onError. A retry
        // drops the listener held for refDataName before loading the page again.
        networkIssuesHandler.show(coordinatorLayout, new NetworkIssuesHandler.RetryListener() {
            @Override
            public void onRetry() {
                Logger.debug(TAG, "Retry called", new Object[0]);
                ((ConfigRepository) cmsCommunicator).removeListener(refDataName);
                loadProductDetails();
            }
        });

        // Results arrive in ProductDetailLoadCallback, which may run before or after
        // onCreateOptionsMenu.
        loadProductDetails();
    }

    /**
     * App Bar에 공유 버튼을 위한 공간 제공.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This runs again after the callback calls invalidateOptionsMenu, so each run makes a
        // fresh item and a fresh provider.
        final MenuItem item = menu.add(R.string.share);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Returning null from onCreateActionView leaves the item with no provider-built action
        // view, so it is drawn with the share icon set below.
        shareActionProvider = new ShareActionProvider(this) {
            @Override
            public View onCreateActionView() {
                return null;
            }
        };

        item.setIcon(R.drawable.ic_menu_share);
        ShareActionProvider provider = shareActionProvider;
        // The provider is attached only when the item is a support menu item; for any other menu
        // item type it is not linked to the menu.
        if (item instanceof androidx.core.internal.view.SupportMenuItem) {
            ((androidx.core.internal.view.SupportMenuItem) item).setSupportActionProvider(provider);
        }
        // Details that arrived before this menu was made give the new provider its share intent here.
        if (productDetails != null && productDetails.isShareable()) {
            setShareIntent(Preconditions.emptyIfNull(productDetails.getShareSubject()), productDetails.getShareUrl());
        }
        // The callback clears showShareMenu for non-shareable data. For example, isShareable false
        // sets it to false, invalidateOptionsMenu re-enters this method, and setVisible(false)
        // hides the item.
        item.setVisible(showShareMenu);

        return super.onCreateOptionsMenu(menu);
    }

    /** Gives the share provider the product's link, with its subject. */
    void setShareIntent(String subject, String url) {
        // Preconditions: shareActionProvider must already exist, as it does at both call sites,
        // and subject must be non-null. For example, subject "" and url "u" give a text/plain
        // ACTION_SEND intent with EXTRA_TEXT "u" and no subject extra.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        if (!subject.isEmpty()) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        // Each call replaces the intent set on the provider before.
        shareActionProvider.setShareIntent(shareIntent);
    }

    /**
     * 비디오를 재생하는 경우 일시 정지합니다.
     */
    @Override
    public void onPause() {
        super.onPause();

        // mediaPresenter stays null until the first valid data load builds it.
        if (mediaPresenter != null) {
            mediaPresenter.setPlaying(false);
        }

        // The CMS listener is only removed when the activity is really finishing or is recreated
        // (its new instance listens again). An ordinary pause keeps it registered, so updates
        // still arrive after returning.
        if (isFinishing() || isChangingConfigurations()) {
            Logger.debug(TAG, "Removing Firebase Listener for " + refDataName, new Object[0]);
            ((ConfigRepository) cmsCommunicator).removeListener(refDataName);
        }
    }

    /**
     * Called through the debounced click listener from ProductDetailActivity_ViewBinding, and does
     * nothing before details load. The event name appends the title, so a title "Tent" logs
     * "promotion_button_clicked:_Tent". The callback hides the button unless the promotion link is
     * non-empty.
     */
    public void onPromoButtonClick() {
        if (productDetails != null) {
            analytics.trackEvent(new ButtonClickEvent("promotion_button_clicked:_" + productDetails.getTitle()));
            String link = productDetails.getPromotionLink();
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(link));
            startActivity(intent);
        }
    }

    /**
     * 미디어를 재생하는 경우 재개합니다.
     */
    @Override
    public void onResume() {
        super.onResume();
        actionBarUIManager.refresh();

        // Resumes the banner media that onPause stopped; nothing happens before the first load.
        if (mediaPresenter != null) {
            mediaPresenter.setPlaying(true);
        }
    }

    /**
     * CMS에서 데이터를 가져오고, UI를 업데이트합니다.
     */
    public final void loadProductDetails() {
        ((ConfigRepository) cmsCommunicator).loadPage(refDataName, ProductDetailsInfo.class,
                new ProductDetailLoadCallback(this));
    }

    /**
     * Each dependency is read from the component's eventBus cast to AppComponentImpl, checked with
     * Preconditions.checkNotNull, and then stored in its field. Only networkIssuesHandler comes
     * from a provider's get, and the action bar controller is built directly from the settings
     * store's activity.
     */
    @Override
    public void injectComponent(NetworkIssuesRetryBound component) {
        NetworkIssuesRetryBinder subcomponent = (NetworkIssuesRetryBinder) component;
        ActiveFeatureMatcher featureTracker = ((AppComponentImpl) subcomponent.eventBus).getMediaState();
        Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureTracker;
        networkIssuesHandler = subcomponent.networkIssuesHandler.get();
        ClickActionFactory actionFactory = ((AppComponentImpl) subcomponent.eventBus).getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        actionBarUIManager = new ActionBarController(subcomponent.settingsStore.activity);
        DrawerItemsBuilder itemFactory = ((AppComponentImpl) subcomponent.eventBus).getEventBus();
        Preconditions.checkNotNull(itemFactory, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = itemFactory;
        MediaUriResolver retriever = ((AppComponentImpl) subcomponent.eventBus).getStorage();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = retriever;
        ActivityRestarter changesHandler = ((AppComponentImpl) subcomponent.eventBus).getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory permissions = ((AppComponentImpl) subcomponent.eventBus).getLogger();
        Preconditions.checkNotNull(permissions, "Cannot return null from a non-@Nullable component method");
        permissionFactory = permissions;
        ActionBinding barFactory = ((AppComponentImpl) subcomponent.eventBus).getActionBinding();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = barFactory;
        MainApplication application = ((AppComponentImpl) subcomponent.eventBus).getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        Restartable communicator = ((AppComponentImpl) subcomponent.eventBus).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        CohortHandler cohorts = ((AppComponentImpl) subcomponent.eventBus).getSessionStore();
        Preconditions.checkNotNull(cohorts, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohorts;
        MediaViewFactory mediaViewFactory = ((AppComponentImpl) subcomponent.eventBus).getRetrofit();
        Preconditions.checkNotNull(mediaViewFactory, "Cannot return null from a non-@Nullable component method");
        mediaDetector = mediaViewFactory;
        EventTracker analyticsTracker = ((AppComponentImpl) subcomponent.eventBus).getDatabase();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        analytics = analyticsTracker;
        RxBus bus = ((AppComponentImpl) subcomponent.eventBus).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson gsonInstance = ((AppComponentImpl) subcomponent.eventBus).getClock();
        Preconditions.checkNotNull(gsonInstance, "Cannot return null from a non-@Nullable component method");
        gson = gsonInstance;
        BeaconNotifier notifier = ((AppComponentImpl) subcomponent.eventBus).getRepository();
        Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        beaconManager = notifier;
        ActionDispatcher dispatcher = ((AppComponentImpl) subcomponent.eventBus).getNetworkSource();
        Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
        fabActionHandler = dispatcher;
    }


    @Override
    public NetworkIssuesRetryBound useComponent() {
        // Requires the application's AppComponent and throws NullPointerException when it is null.
        // Both modules are built around this activity, and the binder is created from them plus
        // the app component, with null as its last argument.
        AppComponent component = ((MainApplication) getApplication()).getAppComponent();
        if (component == null) throw new NullPointerException();
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        ActivityHolder activityModule = new ActivityHolder(this);
        Preconditions.checkBuilderRequirement(activityModule, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(component, AppComponent.class);
        return new NetworkIssuesRetryBinder(networkIssuesModule, activityModule, component, null);
    }

    /**
     * 텍스트 설정, 소스가 없는 경우 UI 요소 숨기기
     */
    public final void setTextOrHide(final TextView view, final String text) {
        // TextUtils.isEmpty is true for both null and "", so either one hides the view. Any other
        // text passes through Preconditions.fromHtml before it is set.
        if (!TextUtils.isEmpty(text)) {
            view.setText(Preconditions.fromHtml(text));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 그리드 RecyclerView 및 라벨 설정
     */
    public final void setupGridList(ListItemsInfo viewList, TextView listHeader, RecyclerView listView, int numColumns) {
        // A null list, null items or zero items hide both the header and the grid. For example, a
        // list with a header but an empty items list hides both.
        if (viewList == null || viewList.getItems() == null || viewList.getItems().isEmpty()) {
            listHeader.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            listHeader.setText(viewList.getHeader());
            // The load callback passes numColumns as 2 for the first list and 3 for the second;
            // the same value goes to both the layout manager and the spacing decoration.
            listView.setLayoutManager(new GridLayoutManager(this, numColumns));
            // A later bind after a data update keeps the one decoration instead of stacking another.
            if (listView.getItemDecorationCount() == 0) {
                listView.addItemDecoration(new GridSpacingDecoration(numColumns, 8, true, true));
            }
            listView.setNestedScrollingEnabled(false);
            // Every bind sets a new adapter, which replaces any earlier one with the latest items.
            listView.setAdapter(new GridViewAdapter(viewList.getItems(), this, analytics, resourceRetriever, clickActionFactory));
        }

    }
}
