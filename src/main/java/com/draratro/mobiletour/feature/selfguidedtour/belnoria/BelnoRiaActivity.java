/*
 * Runs a self-guided tour screen. onCreate reads launch flags from the intent. In preview or
 * display-only mode it hands the intent straight to the presenter; otherwise it loads the tour
 * feature, builds the stop list and stores it in tourRoute before the presenter sees the intent.
 * The list is either the route filtered by the selected stops or a list restored from saved JSON
 * and a saved position. Event-bus handlers registered in onStart move forward, finish the tour or
 * open the exit dialog, and back presses step the presenter's state back one stop. When the
 * activity finishes outside those two modes, the stops and position are saved under keys built
 * from refFeatureName, or the saved tour is cleared.
 */
package com.draratro.mobiletour.feature.selfguidedtour.belnoria;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.config.ConfigRepository;
import app.ui.actionbar.ActionBarController;
import app.analytics.event2.HideEvent;
import app.analytics.event2.ShowEvent;
import app.analytics.event2.SwipeEvent;
import app.remoteconfig.listener.DataCallback;
import app.network.factory.NetworkIssuesModule;
import app.analytics.AppStateHelper;
import app.activity.holder.ActivityHolder;
import app.tour.di.PresenterComponent;
import app.tour.di.PresenterComponentImpl;
import belnoria.inject.BelnoRiaModule;
import belnoria.presenter.BelnoRiaIntentHandler;
import belnoria.presenter.BelnoRiaListToken;
import belnoria.presenter.BelnoRiaPresenter;
import belnoria.presenter.BelnoRiaState;
import ads.bridge.Logger;
import dagger.internal.Preconditions;
import rx.functions.Action1;

import com.draratro.mobiletour.application.ApplicationStateChangeIntentService;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.BelnoRiaInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FenbeLixTourEntryInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.feature.selfguidedtour.FinishFenbeLixTourFragment;
import com.draratro.psatour.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

public class BelnoRiaActivity
    extends PlatypusBaseAppCompatActivity<PresenterComponent> {
    public static final String TAG = BelnoRiaActivity.class.getSimpleName();

    /**
     * Navigation goes through presenter.presenter, the BelnoRiaPresenter held by this handler, and
     * its state field.
     */
    public BelnoRiaIntentHandler presenter;
    /**
     * Holds the stops chosen in onCreate. saveTourOnExit and the exit dialog persist it.
     */
    public BelnoRiaState tourRoute;

    /**
     * Read from intent extras in onCreate. isPreview and justDisplayData turn off data loading and
     * saving, and turn off stepped back navigation.
     */
    public boolean resumeTour;
    public boolean isPreview;
    public boolean justDisplayData;
    /**
     * The full route as loaded, before filtering. It is set only in onDataReady and is searched by
     * findBelnoRia.
     */
    public ArrayList<BelnoRiaInfo> tourStops;

    public DrawerLayout drawerLayout;
    public RelativeLayout navContainer;
    public RecyclerView navListView;

    /**
     * This method of injection takes the component of this activity specifically and acquires all the
     * variables injected from that Dagger Object Graph.
     *
     * @param component The component from which we derive our instance of our objects from
     */
    @Override
    public void injectComponent(PresenterComponent component) {
        // The cast assumes the component built by useComponent. Any other PresenterComponent
        // implementation throws ClassCastException here.
        PresenterComponentImpl componentImpl = (PresenterComponentImpl) component;
        activityFeatureTracker = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getMediaState(),
                "Cannot return null from a non-@Nullable component method");
        networkIssuesHandler = componentImpl.networkIssuesHandlerProvider.get();
        clickActionFactory = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getSettings(),
                "Cannot return null from a non-@Nullable component method");
        actionBarUIManager = new ActionBarController(componentImpl.activityHolder.activity);
        drawerItemFactory = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getEventBus(),
                "Cannot return null from a non-@Nullable component method");
        resourceRetriever = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getStorage(),
                "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getTracker(),
                "Cannot return null from a non-@Nullable component method");
        permissionFactory = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getLogger(),
                "Cannot return null from a non-@Nullable component method");
        actionBarFactory = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getActionBinding(),
                "Cannot return null from a non-@Nullable component method");
        mainApplication = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getApplication(),
                "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getSession(),
                "Cannot return null from a non-@Nullable component method");
        cohortsHandler = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getSessionStore(),
                "Cannot return null from a non-@Nullable component method");
        mediaDetector = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getRetrofit(),
                "Cannot return null from a non-@Nullable component method");
        analytics = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getDatabase(),
                "Cannot return null from a non-@Nullable component method");
        rxBus = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getCache(),
                "Cannot return null from a non-@Nullable component method");
        gson = Preconditions.checkNotNull(((AppComponentImpl) componentImpl.component).getClock(),
                "Cannot return null from a non-@Nullable component method");
        // Unlike the fields above, these two come from providers, not from getters on the app
        // component.
        presenter = componentImpl.tourInteractorProvider.get();
        tourRoute = componentImpl.tourDataSourceProvider.get();
    }

    /**
     * This method returns the usable component for this Activity. Important to have for injection of the
     * objects in this class.
     *
     * @return The derived component to be used for injection
     */
    @Override
    public PresenterComponent useComponent() {
        // The app component must already exist. A null one throws at once instead of building a
        // half-wired component.
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        BelnoRiaModule belnoRiaModule = new BelnoRiaModule(this);
        ActivityHolder activityHolder = new ActivityHolder(this);
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(belnoRiaModule, BelnoRiaModule.class);
        Preconditions.checkBuilderRequirement(activityHolder, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        // All three modules wrap this activity. The last constructor argument is passed as null.
        return new PresenterComponentImpl(networkIssuesModule, belnoRiaModule, activityHolder, appComponent, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each handler is registered with this activity as the key. A HideEvent moves the
        // presenter to the next stop.
        rxBus.register(this, HideEvent.class, new Action1<HideEvent>() {
            @Override
            public void call(HideEvent hideEvent) {
                presenter.presenter.showNext();

            }
        });
        rxBus.register(this, ShowEvent.class, new Action1<ShowEvent>() {
            @Override
            public void call(ShowEvent showEvent) {
                // Finishing advances the state past the last stop and shows the finish fragment.
                // It then clears the saved tour so a later launch cannot resume a completed tour.
                BelnoRiaPresenter presenter1 = presenter.presenter;
                presenter1.state.advance();
                presenter1.showFragment(new FinishFenbeLixTourFragment(), true);

                /*
                Clear the refFeatureName from the currently active Tours.
                 */
                AppStateHelper.clearSavedTour(refFeatureName);
            }
        });
        rxBus.register(this, SwipeEvent.class, new Action1<SwipeEvent>() {
            @Override
            public void call(SwipeEvent swipeEvent) {
                showExitDialog();

            }
        });
    }

    /**
     * Returns early without saving when there are no stops or the position is out of range. Saved
     * data is stored per tour. For refFeatureName "X", the keys are "save_tour_information_X" for
     * the stops JSON and "save_tour_information_position_X" for the index.
     */
    public final void saveTourState(BelnoRiaState belnoRiaState) {
        if (belnoRiaState.stops == null || belnoRiaState.stops.isEmpty()) {
            return;
        }
        // ensureInitialized runs before position is read, so the saved index reflects the
        // initialized state.
        belnoRiaState.ensureInitialized();
        int position = belnoRiaState.position;
        if (belnoRiaState.isOutOfRange()) {
            return;
        }
        String tourStopsArrayJsonString = gson.toJson(belnoRiaState.stops);

        AppStateHelper.saveString("save_tour_information_" + refFeatureName, tourStopsArrayJsonString);
        AppStateHelper.saveInt("save_tour_information_position_" + refFeatureName, position);
    }

    /**
     * onStop and onDestroy both call saveTourOnExit. Its isFinishing() guard keeps a plain
     * backgrounding from saving or clearing anything.
     */
    @Override
    public void onStop() {
        super.onStop();
        saveTourOnExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        saveTourOnExit();
    }

    public final void saveTourOnExit() {
        // The position check picks the action. At position 0 nothing has been walked, so any saved
        // tour is cleared; at position 3, the stops and index 3 are written.
        if (!isPreview && !justDisplayData && isFinishing()) {
            tourRoute.ensureInitialized();
            if (tourRoute.position > 0) {
                saveTourState(tourRoute);
            } else {
                AppStateHelper.clearSavedTour(refFeatureName);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can switch display-only mode on or off. The flag is re-read before the
        // presenter handles it.
        justDisplayData = intent.getBooleanExtra("display_data_key", false);
        presenter.handleIntent(intent, justDisplayData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tour_stop_activity_layout);
        // Binds the drawer views declared in the layout into the fields below. It must come after
        // setContentView, so the ids can be found.
        ButterKnife.bind(this);
        hideActionBar();

        final Intent intent = getIntent();
        refFeatureName = intent.getStringExtra("tour_feature_key");
        resumeTour = intent.getBooleanExtra("tour_stop_resume_key", false);
        isPreview = intent.getBooleanExtra("tour_stop_preview_key", false);
        justDisplayData = intent.getBooleanExtra("display_data_key", false);

        Logger.debug(TAG, "refFeatureName: %s, shouldResumeTour: %s, isPreview: %s, justDisplayData: %s",
                refFeatureName, resumeTour, isPreview, justDisplayData);

        // Preview and display-only launches skip loading the feature. Display-only also takes the
        // name from "tour_stop_ref_data_key", replacing "tour_feature_key".
        if (isPreview || justDisplayData) {
            if (justDisplayData) {
                refFeatureName = intent.getStringExtra("tour_stop_ref_data_key");
                Logger.debug(TAG, "Just display data on the Tour Stop Template... Ref Feature Name: " + refFeatureName);
            }
            presenter.handleIntent(intent, justDisplayData);
        } else {
            ((ConfigRepository) cmsCommunicator).loadFeature(refFeatureName, FenbeLixTourEntryInfo.class, new StopListLoader() {
                @Override
                public void onDataReady(Object data) {
                    FenbeLixTourEntryInfo mTourInfo = (FenbeLixTourEntryInfo)data;
                    // Invalid data is logged and reported through handleFailure, but the activity
                    // stays open. Valid data first clears any earlier failure.
                    if (mTourInfo.isValid()) {
                        cmsChangesHandler.clearFailure();
                        tourStops = mTourInfo.getRoute();
                        // Resuming restores the stop list written by saveTourState, not the
                        // current route. The presenter handles the intent once those stops are in
                        // place, and the saved position is then applied with advanceBy.
                        if (resumeTour) {
                            Logger.debug(TAG, "Resuming Tour!");
                            // first: saved stops as JSON, second: saved position
                            Pair savedTour = AppStateHelper.loadSavedTour(refFeatureName);
                            Type type = new BelnoRiaListToken(this).getType();
                            // The saved JSON is turned back into the stop list using the list type
                            // from BelnoRiaListToken.
                            ArrayList savedStops = (ArrayList) gson.fromJson((String) savedTour.first, type);

                            tourRoute.setStops(savedStops);
                            presenter.handleIntent(intent, justDisplayData);
                            presenter.presenter.advanceBy((Integer) savedTour.second);
                        } else {
                            // A fresh tour keeps the route's order and drops unselected stops.
                            // With route [A, B, C] and selection {C, A}, the tour becomes [A, C].
                            Set<String> selectedStops = AppStateHelper.getSelectedTourStops(refFeatureName);
                            ArrayList<BelnoRiaInfo> stops = new ArrayList<>();
                            for (BelnoRiaInfo stop : tourStops) {
                                if (selectedStops.contains(stop.getRefFeatureName())) {
                                    stops.add(stop);
                                }
                            }
                            tourRoute.setStops(stops);
                            presenter.handleIntent(intent, justDisplayData);
                        }
                    } else {
                        Logger.error(TAG, refFeatureName + " data was not valid!");
                        cmsChangesHandler.handleFailure();
                    }
                }

                @Override
                public void onError() {
                    Logger.error(TAG, "There was an error in getting data from: " + refFeatureName);
                    cmsChangesHandler.handleFailure();
                    finish();
                }
            }

            );
        }

    }

    @Override
    public void onBackPressed() {

        // Preview and display-only screens use the default back behaviour right away, with no
        // stepping through stops.
        if (isPreview || justDisplayData) {
            super.onBackPressed();
            return;
        }

        boolean isHandled = false;
        BelnoRiaPresenter belnoRiaPresenter = presenter.presenter;

        // From the out-of-range state, such as after the finish fragment, the state steps back
        // one. isHandled stays false, so the default back action still runs.
        if (belnoRiaPresenter.state.isOutOfRange()) {
            belnoRiaPresenter.state.retreat();
        } else {
            BelnoRiaState state = belnoRiaPresenter.state;
            state.ensureInitialized();
            // Within range and past the first stop, the state retreats and the current stop's
            // fragment is shown. From position 2 the stop at 1 is shown, and the default back
            // action is skipped. At position 0, back falls through to the default.
            if (state.position > 0) {
                BelnoRiaState state1 = belnoRiaPresenter.state;
                state1.retreat();
                belnoRiaPresenter.showFragment(belnoRiaPresenter.createCurrentFragment(), false);
                isHandled = true;
            }
        }

        if (!isHandled) {
            super.onBackPressed();
        }

    }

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
     * The dialog cannot be cancelled, so it closes only through a button. Exit saves the route,
     * clears the app state and finishes. finish() makes isFinishing() true, so the saveTourOnExit
     * path in onStop and onDestroy then runs as well.
     */
    public final void showExitDialog() {
        AlertDialog.Builder mExitDialogBuilder = new AlertDialog.Builder(this);
        mExitDialogBuilder.setTitle(R.string.exit_tour_title);
        mExitDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        mExitDialogBuilder.setMessage(R.string.exit_tour_message);
        mExitDialogBuilder.setCancelable(false);

        mExitDialogBuilder.setPositiveButton(R.string.exit_tour_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveTourState(tourRoute);
                ApplicationStateChangeIntentService.clearAppState(getApplicationContext());
                finish();
            }
        }
        );
        mExitDialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }
        );
        mExitDialogBuilder.create().show();

    }

    /**
     * Searches the full loaded route, not the filtered tour, by reference name. It returns the
     * first match, or null if none match.
     */
    public BelnoRiaInfo findBelnoRia(String refFeatureName) {
        for (BelnoRiaInfo info : tourStops) {
            if (info.getRefFeatureName().equals(refFeatureName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Loads the tour's route and sets up the stops to walk (fresh or resumed).
     */
    public abstract class StopListLoader implements DataCallback {
    }

}
