/*
 * Shows the notification inbox: entries saved through AppStateHelper are read back, sorted newest
 * first and listed with swipe-to-delete, and an empty-state panel appears when none remain.
 * onCreate loads the feature config named by the starting intent. With valid data it builds the
 * list and empty state in populateInbox, and only then calls refreshInbox, which needs the adapter
 * populateInbox created. onResume reloads the list once that adapter exists. A swipe removes an
 * entry from the adapter, from inboxItems and from storage together, and finishing the activity
 * marks every unread entry read and saves it.
 */
package com.draratro.mobiletour.feature.notificationinbox;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ads.bridge.Logger;

import com.google.gson.Gson;

import app.analytics2.EventTracker;
import app.activity.holder.ActivityHolder;
import app.input.ListDecorationState;
import app.input.ListDividerDecoration;
import app.input.SwipeActionCallback;
import app.list.adapter.ListAdapter;
import app.list.adapter.ListItem;
import app.network.factory.NetworkIssuesModule;
import app.analytics.AppStateHelper;
import app.analytics3.RxBus;
import app.config.ConfigRepository;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.Restartable;
import app.tour.client.CohortHandler;
import app.ui.actionbar.ActionBarController;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.network.issues2.NetworkIssuesBinding;
import app.network.issues2.NetworkIssuesHandlerProvider;
import app.cardlist.media.MediaView;
import app.cardlist.media.MediaViewFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.util.MediaUriResolver;
import app.util.Preconditions;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.NotificationInboxInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.feature.notification.type.NotificationType;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class NotificationInboxActivity extends PlatypusBaseAppCompatActivity<NetworkIssuesBinding> {
    public static final String TAG =
            NotificationInboxActivity.class.getSimpleName();
    public RecyclerView inboxItemList;
    public DrawerLayout drawerLayout;
    public RelativeLayout navContainer;
    public RecyclerView navListView;
    public View emptyInboxContainer;
    public TextView emptyInboxDesc;
    public FrameLayout emptyInboxMedia;
    public TextView emptyInboxTitle;

    /**
     * Rows appear in the same order as the adapter's, because refreshInbox builds both in one
     * pass; swipe deletion removes the same position from both, so the two lists must always
     * change together.
     */
    public List<InboxItem> inboxItems;
    /**
     * Stays null until populateInbox runs; onResume checks it to tell whether the config has
     * loaded yet.
     */
    public ListAdapter inboxAdapter;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_inbox);
        // Must follow setContentView, because the views are looked up in the layout it just set.
        ButterKnife.bind(this);
        setUpActionBar();
        // The feature key comes from whoever started this activity and selects which config
        // loadFeature fetches.
        refFeatureName = getIntent().getStringExtra("ref_feature_key");

        ((ConfigRepository) cmsCommunicator).loadFeature(refFeatureName, NotificationInboxInfo.class, new DataCallback() {
            @Override
            public void onDataReady(Object data) {
                NotificationInboxInfo notificationInboxInfo = (NotificationInboxInfo) data;
                cmsChangesHandler.clearFailure();
                // An invalid config closes the screen before any list or adapter is set up, so
                // inboxAdapter stays null.
                if (notificationInboxInfo.isValid()) {
                    handleActionBarCreation(notificationInboxInfo.getHeaderBar());
                    populateInbox(notificationInboxInfo);
                    refreshInbox();
                } else {
                    Logger.error(TAG, "Missing essential data for NotificationInboxInfo", new Object[0]);
                    finish();
                }
            }

            @Override
            public void onError() {
                // A failed load also closes the screen, after it is reported through
                // cmsChangesHandler.
                cmsChangesHandler.handleFailure();
                finish();
            }
        });

    }

    /**
     * Works only when the activity is finishing, not when another screen merely covers it. Every
     * unread entry is then marked read and saved, so whatever the inbox listed counts as read once
     * the user leaves, even though the rows kept their unread colouring while visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        // the list is still empty when the activity finishes before the inbox data arrived
        if(isFinishing() && inboxItems != null) {
            for (InboxItem item : inboxItems) {
                {
                    if (!item.isRead()) {
                        item.setRead(true);
                        AppStateHelper.saveInboxItem(item);
                    }
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first refresh happens in onDataReady; this later one picks up entries stored or
        // marked read while the screen was in the background, such as the read flag
        // NotificationPendingIntentWrapperActivity saves.
        if(inboxAdapter != null) {
            refreshInbox();
        }
    }

    // Injects the fields of the base activity from the component.
    @Override
    public void injectComponent(NetworkIssuesBinding binding) {
        // Each value is fetched from the component and passed through Preconditions.checkNotNull
        // with its message before it is stored in an inherited field.
        NetworkIssuesHandlerProvider component = (NetworkIssuesHandlerProvider) binding;
        AppComponentImpl appComponent = (AppComponentImpl) component.component;
        ActiveFeatureMatcher featureMatcher = appComponent.getMediaState();
        Preconditions.checkNotNull(featureMatcher, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureMatcher;
        networkIssuesHandler = component.handlerProvider.get();
        ClickActionFactory actionFactory = appComponent.getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        // This controller is built new for this activity from the binding's analytics activity,
        // not fetched from the component.
        actionBarUIManager = new ActionBarController(component.analytics.activity);
        DrawerItemsBuilder itemsBuilder = appComponent.getEventBus();
        Preconditions.checkNotNull(itemsBuilder, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = itemsBuilder;
        MediaUriResolver uriResolver = appComponent.getStorage();
        Preconditions.checkNotNull(uriResolver, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = uriResolver;
        ActivityRestarter restarter = appComponent.getTracker();
        Preconditions.checkNotNull(restarter, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = restarter;
        PermissionDialogFactory dialogFactory = appComponent.getLogger();
        Preconditions.checkNotNull(dialogFactory, "Cannot return null from a non-@Nullable component method");
        permissionFactory = dialogFactory;
        ActionBinding actionBinding = appComponent.getActionBinding();
        Preconditions.checkNotNull(actionBinding, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = actionBinding;
        MainApplication application = appComponent.getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        Restartable communicator = appComponent.getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        // The repository is stored as a ConfigRepository, and onCreate casts it again to call
        // loadFeature, so the session object must be one.
        cmsCommunicator = (ConfigRepository) communicator;
        CohortHandler cohortHandler = appComponent.getSessionStore();
        Preconditions.checkNotNull(cohortHandler, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohortHandler;
        MediaViewFactory mediaViewFactory = appComponent.getRetrofit();
        Preconditions.checkNotNull(mediaViewFactory, "Cannot return null from a non-@Nullable component method");
        mediaDetector = mediaViewFactory;
        EventTracker eventTracker = appComponent.getDatabase();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        analytics = eventTracker;
        RxBus bus = appComponent.getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson appGson = appComponent.getClock();
        Preconditions.checkNotNull(appGson, "Cannot return null from a non-@Nullable component method");
        gson = appGson;
    }

    @Override
    public NetworkIssuesBinding useComponent() {
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        // Throws at once if the application has no component yet, before any module is built.
        if (appComponent == null) {
            throw new NullPointerException();
        }
        ActivityHolder activityHolder = new ActivityHolder(this);
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // Ties the network-issues module and the activity holder, both built around this activity,
        // to the app-wide component; injectComponent later reads the resulting fields.
        return new NetworkIssuesHandlerProvider(networkIssuesModule, activityHolder, appComponent, null);
    }


    /**
     * Rebuilds the whole list from storage: ids whose entry can't be read are skipped, and the
     * rest are sorted newest first and wrapped as row models. The empty panel shows only when
     * nothing was found. Requires inboxAdapter, so it must not run before populateInbox.
     */
    public final void refreshInbox()
    {
        Set<String> uniqueIds = AppStateHelper.getInboxItemIds();
        List<InboxItem> items = new ArrayList<>();
        for(String uniqueId : uniqueIds)
        {
            InboxItem item = AppStateHelper.getInboxItem(uniqueId);
            if(item != null)
            {
                items.add(item);
            }
        }
        // The list is replaced, not updated, so swipe positions line up with the rows just handed
        // to the adapter.
        inboxItems = items;
        Collections.sort(inboxItems);
        List<ListItem> displayableItems = new ArrayList<>();
        for (InboxItem inboxItem: inboxItems) {
            // PUSH entries get the inbox's own icon on every refresh and are saved again, so the
            // stored copies carry that icon too.
            if(inboxItem.getNotificationType() == NotificationType.PUSH)
            {
                //we override the app icon with the default
                inboxItem.setSmallIconId(R.drawable.icon_notifications);
                AppStateHelper.saveInboxItem(inboxItem);
            }
            displayableItems.add(new InboxItemRecyclableModel(inboxItem, analytics));
        }
        inboxAdapter.replaceItems(displayableItems);

        // Uses the loaded entries rather than the adapter, but both hold the same count at this
        // point.
        emptyInboxContainer.setVisibility(inboxItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the list after a successful load: a vertical layout, an empty ListAdapter,
     * left-swipe deletion with its red background, a divider decoration, and the empty-state
     * title, description and media.
     */
    public void populateInbox(NotificationInboxInfo notificationInboxInfo) {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        inboxItemList.setLayoutManager(linearLayoutManager1);
        inboxAdapter = new ListAdapter(new ArrayList<>());
        inboxItemList.setAdapter(inboxAdapter);

        ListDecorationState state = new ListDecorationState(this);

        ListDecorationState.ActionCallback callback = new SwipeListener() {
            @Override
            public void onItemSwiped(int position) {
                Logger.debug(TAG, "Item: " + position + " was deleted", new Object[0]);
                // The adapter row, the notify call and the inboxItems entry all use the same
                // position, which is correct only while both lists keep refreshInbox's order; the
                // removed entry's id then deletes it from storage.
                inboxAdapter.items.remove(position);
                inboxAdapter.notifyItemRemoved(position);
                String uniqueId = inboxItems.remove(position).getUniqueId();
               AppStateHelper.removeInboxItem(uniqueId);
                // The count is checked after the removal, and at zero the empty panel shows
                // without a full refresh.
                if(inboxAdapter.getItemCount() == 0)
                {
                    emptyInboxContainer.setVisibility(View.VISIBLE);
                }
            }
        };

        // red background with the "deleted" label shown behind a row while it is swiped away
        Resources resources = state.context.getResources();
        state.actionView = new LinearLayout(state.context);
        TextView deletedLabel = new TextView(state.context);
        deletedLabel.setText(R.string.deleted_text);
        // Resources.getColor(int, Theme) exists only from API 23 on, so older devices use the
        // one-argument form.
        deletedLabel.setTextColor(Build.VERSION.SDK_INT >= 23 ? resources.getColor(R.color.white, null)
                : resources.getColor(R.color.white));
        deletedLabel.setTextSize(18.0F);
        deletedLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        state.actionView.addView(deletedLabel);
        state.actionView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // 16 dp of end padding keeps the label off the screen edge, and relative padding follows
        // the layout direction.
        state.actionView.setPaddingRelative(0, 0, Preconditions.dpToPx(16), 0);
        state.actionView.setBackground(new ColorDrawable(Color.RED));
        // The divider drawable for ListDividerDecoration uses the same red as the swipe
        // background.
        state.divider = new ColorDrawable(Color.RED);

        // Swiping works only once this helper is attached; SwipeActionCallback gets the state
        // holding the red action view and the listener above that deletes the row.
        new ItemTouchHelper(new SwipeActionCallback(state, 0, ItemTouchHelper.LEFT, callback)).attachToRecyclerView(inboxItemList);


        inboxItemList.addItemDecoration(new ListDividerDecoration(state));

        emptyInboxTitle.setText(notificationInboxInfo.getEmptyInboxTitle());
        emptyInboxDesc.setText(notificationInboxInfo.getEmptyInboxDescription());
        // A media view is built from the config's empty-inbox media, and its view is added to the
        // empty panel's frame under the same title text.
        MediaView mediaView = mediaDetector.createMediaView(notificationInboxInfo.getEmptyInboxMedia(), true);
        emptyInboxMedia.addView(mediaView.createView(this, notificationInboxInfo.getEmptyInboxTitle(), 0.0F));
    }

    /** Told which row the user swiped away (SwipeActionCallback calls it). */
    public interface SwipeListener extends ListDecorationState.ActionCallback {
        void onItemSwiped(int position);
    }
}
