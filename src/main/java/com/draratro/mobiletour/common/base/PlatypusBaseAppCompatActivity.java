/*
 * Base activity that ties a configurable side drawer, a toolbar header, search and filter menu
 * items and a price book account picker to shared session and config state. Subclasses supply the
 * drawer views through three abstract getters and call setUpActionBar to build the drawer and
 * toolbar. They then call handleActionBarCreation with header data, which decides whether the
 * toolbar, drawer, search and filter icon appear. onCreate registers LiveData observers on the
 * session and price book singletons; these set drawer item alt titles, show or hide the account
 * bar, fill the account spinner and react to token expiry. Lifecycle callbacks pair their
 * registrations: bus listeners in onStart and onStop, the broadcast receiver in onResume and
 * onPause. onResume throws unless refFeatureName or refDataName is set.
 */
package com.draratro.mobiletour.common.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.actionbar.ActionBarController;
import app.analytics2.EventTracker;
import app.analytics.event.ButtonClickEvent;
import app.analytics.event.ForceDialogShownEvent;
import app.analytics3.RxBus;
import app.analytics.event2.AppConfigEvent;
import app.analytics.event2.PauseEvent;
import app.analytics.event2.VisibilityEvent;
import app.config.ConfigRepository;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.clickaction.BaseClickAction;
import app.main.core.content.screen.clickaction.UnsupportedClickAction;
import app.main.core.content.screen.clickaction.PriceBookAuthenticationAction;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.tour.client.CohortHandler;
import app.analytics.AppStateHelper;
import app.session.AuthToken;
import app.session.SessionManager;
import app.list.adapter.ListAdapter;
import app.list.adapter.ListItem;
import app.dialog.BaseDialogFragment;
import app.drawer.DrawerController;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.cardlist.media.MediaView;
import app.cardlist.media.MediaViewFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.permission.dialog.feature.FeatureConfiguration;
import app.util.MediaUriResolver;
import ads.bridge.Logger;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.draratro.mobiletour.actionbar.ActionBarUI;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.AppConfigInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.ForceUpdateInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerItemInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerSectionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.DrawerSectionListInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FeatureConfigInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FooterInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.RecommendedPermissionsInfo;
import com.draratro.mobiletour.common.network.NetworkIssuesHandler;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;
import com.draratro.mobiletour.feature.pricebook.AccountChangeAdapter;
import com.draratro.mobiletour.feature.pricebook.DialogExtKt;
import com.draratro.mobiletour.feature.pricebook.LoadingMaterialButton;
import com.draratro.mobiletour.feature.pricebook.PriceBookAccount;
import com.draratro.mobiletour.feature.pricebook.PriceBookEventExtKt;
import com.draratro.mobiletour.feature.pricebook.PriceBookSelectedAccount;
import com.draratro.mobiletour.feature.pricebook.PriceBookUser;
import com.draratro.mobiletour.feature.pricebook.RepeatPressSpinner;
import com.draratro.mobiletour.feature.pricebook.networking.ApiResponse;
import com.draratro.mobiletour.feature.pricebook.search.PriceBookSearchActivity;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Generic in K only to pass it on to the Dagger base activity. It is also the item-selected
 * listener of the account spinner, so onItemSelected and onNothingSelected handle account changes
 * made by the user and by code.
 */
public abstract class PlatypusBaseAppCompatActivity<K> 
	extends CustomDaggerAppCompatActivity<K>  implements AdapterView.OnItemSelectedListener {
	
	/**
	 * Set by setUpActionBar; activateActionBar throws if it is still null, so that setup must run
	 * before any header is applied.
	 */
	public Toolbar toolbar;
	/**
	 * Created in setUpActionBar and null before it; onPostCreate and onConfigurationChanged check
	 * for null, but onOptionsItemSelected calls it directly.
	 */
	public ActionBarDrawerToggle actionBarDrawerToggle;
	public static final String DIALOG_FRAGMENT_BUNDLE_KEY = "dialog_fragment_bundle_key";
	
	/**
	 * Built in setUpActionBar; the bus handlers registered in onStart only redraw the drawer
	 * sections once it is non-null.
	 */
	public DrawerController settingsDrawer;
	
	@Inject
	public ClickActionFactory clickActionFactory;
	
	@Inject
	public ActionBarController actionBarUIManager;
	
	@Inject
	public ActionBinding actionBarFactory;
	
	/**
	 * Cast to ConfigRepository wherever the app config is read, so the injected object must be
	 * that type.
	 */
	@Inject
	public Restartable cmsCommunicator;
	
	/**
	 * Holds the activity reference and the returning and failed flags that onResume reads to
	 * restart a screen after config changes. It is pointed at this activity in onCreate, onResume
	 * and onNewIntent.
	 */
	@Inject
	public ActivityRestarter cmsChangesHandler;
	
	@Inject
	public CohortHandler cohortsHandler;
	
	/**
	 * Its activeFeatureName is set in onResume from refFeatureName or refDataName and cleared to
	 * an empty string on back press.
	 */
	@Inject
	public ActiveFeatureMatcher activityFeatureTracker;
	
	@Inject
	public EventTracker analytics;

	@Inject
	public PermissionDialogFactory permissionFactory;

	@Inject
	public NetworkIssuesHandler networkIssuesHandler;

	@Inject
	public DrawerItemsBuilder drawerItemFactory;
	
	/**
	 * Its subscriptions map gets a fresh CompositeSubscription for this activity in onStart,
	 * before the two listeners are registered, and the activity is unregistered in onStop.
	 */
	@Inject
	public RxBus rxBus;

	@Inject
	public MainApplication mainApplication;

	@Inject
	public
	MediaUriResolver resourceRetriever;

	@Inject
	public
	MediaViewFactory mediaDetector;

	@Inject
	public Gson gson;

	public static final String TAG = PlatypusBaseAppCompatActivity.class.getSimpleName();
	
    /**
     * Found in setUpActionBar; activateActionBar and deactivateActionBar resize it through
     * CoordinatorLayout params, so its parent must be a CoordinatorLayout.
     */
    public AppBarLayout appBarLayout;
    
    /**
     * Set each time the menu is built with search allowed; the query listener is attached to it on
     * every rebuild.
     */
    public SearchView searchView;
    /**
     * Notification badge; onResume shows it only when the stored count is above zero and the
     * drawer is shown.
     */
    public TextView notificationCount;
    
    public static final String REF_FEATURE_KEY = "ref_feature_key";
    /**
     * Intent extra key that the search listener uses to pass SEARCH_DATA_NAME to the search
     * screen.
     */
    public static final String REF_DATA_KEY = "ref_data_key";
    /** The data collection a search looks in: the product pages (refs/data/products), by searchToken. */
    public static final String SEARCH_DATA_NAME = "products";
    /**
     * Subclasses must set one of these two before onResume; refFeatureName takes priority as the
     * active feature name, and both are reported as screen ids.
     */
    public String refFeatureName;
    public String refDataName;

	/**
	 * Matched in onResume and onPause by registerReceiver and unregisterReceiver; the receiver
	 * checks the same action string again.
	 */
	public final IntentFilter userResolvableDialogIntentFilter = new IntentFilter("user_resolvable_error_key");

    /**
     * True only between onResume and onPause; the product response observer shows its error dialog
     * only while this is true.
     */
    public Boolean isInFront = false;

    /**
     * Limits the recommended permission dialog to one showing per activity instance.
     */
    public boolean hasPermissionDialogBeenShown = false;
    /**
     * Set after the force update dialog is shown, so the repeated checks in onCreate, onResume and
     * onNewIntent show it once per instance.
     */
    public boolean hasShowForceUpdateDialog = false;

    /**
     * Starts true; the filter menu item flips it, and setUpFilterIcon flips it when filtering is
     * disabled app-wide. The item shows the remove-filter icon while this is true.
     */
    public boolean isFilterApplied = true;
    /**
     * Copied from the header in handleActionBarCreation; onResume reads it to keep the badge
     * hidden when the drawer is off.
     */
    public boolean showDrawer = true;
    public boolean screenSupportScreenId = true;
    /**
     * allowFiltering and allowSearch are set from the header and read each time the options menu
     * is built.
     */
    public boolean allowFiltering = false;
    public boolean allowSearch = false;
    /**
     * Latest side drawer from a config or pause event. The token observers prefer it over the
     * repository's config, which they read when this is still null.
     */
    public DrawerSectionListInfo drawerSectionListInfo;

    /*
    Begin Account Drawer Items
     */
    //Views
	public TextView accountTitleView;
	/**
	 * The account views are looked up in setUpAccountUI. Every account helper and observer returns
	 * early while accountLayout is null, so screens without this layout ignore account updates.
	 */
	public ConstraintLayout accountLayout;
	public View accountBar;
    public LoadingMaterialButton accountButton;
    public RepeatPressSpinner accountSpinner;
    public ProgressBar accountProgressBar;
    public ImageView accountArrowImage;
    //Misc
    public AccountChangeAdapter accountAdapter;
    /*
    End Account Drawer Items
     */

	public abstract DrawerLayout getDrawerLayout();
	/**
	 * Together with getDrawerLayout, these give setUpActionBar the drawer, its container and the
	 * list that shows the drawer items. activateActionBar, deactivateActionBar and hideActionBar
	 * check the drawer layout for null.
	 */
	public abstract ViewGroup getNavContainer();
	public abstract RecyclerView getNavListView();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The restart handler is pointed at this activity before anything else, then the force
		// update check runs and the observers are attached with this activity as lifecycle owner.
		cmsChangesHandler.setActivity(this);
		this.checkForForceUpdate();
		addObservers();
	}

	/**
	 * Builds six observers and attaches them to the session and price book LiveData, all owned by
	 * this activity's lifecycle. The account observers bail out when the account views are absent.
	 */
	private void addObservers() {
		// On each token change, every drawer item whose first click action is a price book
		// authentication action gets an alt title. It is the action's logOutText parameter while
		// the token is present and not expired, and null otherwise. The account bar is then shown
		// or hidden to match.
		Observer<AuthToken> tokenObserver = new Observer<AuthToken>() {
			@Override
			public void onChanged(AuthToken authToken) {
				DrawerSectionListInfo sideDrawer;
				if (drawerSectionListInfo != null){
					sideDrawer = drawerSectionListInfo;
				} else {
					sideDrawer = ((ConfigRepository) cmsCommunicator).appConfig.getSideDrawer();
				}
				if (sideDrawer != null){
					for (DrawerSectionInfo section : sideDrawer.getSections()) {
						for (DrawerItemInfo item : section.getItems()) {
							// Only the first click action of each drawer item is checked. An item
							// without click actions is skipped.
							if (item.getClickActions() == null || item.getClickActions().isEmpty())
								continue;
							BaseClickAction action = clickActionFactory.createAction(item.getClickActions().get(0));
							if (action instanceof PriceBookAuthenticationAction) {
								PriceBookAuthenticationAction logoutClick = (PriceBookAuthenticationAction)action;
								if (authToken != null && !authToken.isExpired()) {
									item.altTitle = logoutClick.actionInfo.getParameter("logOutText");
								} else {
									item.altTitle = null;
								}
							}
						}
					}

					// With a valid token the account bar is shown with the empty-account button
					// title and the logout timer is started. Otherwise the bar is hidden and its
					// title cleared.
					if (authToken != null && !authToken.isExpired()){
						showAccountUI(true, getString(R.string.price_book_account_header_title));
						changeAccount(getString(R.string.price_book_account_header_empty_title));
						SessionManager.INSTANCE.startLogoutTimer();
					} else
						showAccountUI(false, null);
				}
			}
		};

		// Reacts only to a true expiry signal, and only when a drawer config and a current token
		// exist. It logs the price book user out, takes the URL of the authentication action found
		// among the drawer items, and shows the login and logout dialog with it.
		Observer<Boolean> tokenExpiryObserver = expired -> {
			if (!expired)
				return;

			String logoutTitle = null;
			DrawerSectionListInfo sideDrawer;
			if (drawerSectionListInfo != null){
				sideDrawer = drawerSectionListInfo;
			} else {
				sideDrawer = ((ConfigRepository) cmsCommunicator).appConfig.getSideDrawer();
			}
			if (sideDrawer != null){

				AuthToken token = SessionManager.INSTANCE.getToken().getValue();
				if (token == null)
					return;

				PriceBookUser.INSTANCE.logOut();

				for (DrawerSectionInfo section : sideDrawer.getSections()) {
					for (DrawerItemInfo item : section.getItems()) {
						if (item.getClickActions() == null || item.getClickActions().isEmpty())
							continue;
						BaseClickAction action = clickActionFactory.createAction(item.getClickActions().get(0));
						if (action instanceof PriceBookAuthenticationAction) {
							PriceBookAuthenticationAction logoutClick = (PriceBookAuthenticationAction) action;
							// If several items carry a logout action, the last one found supplies
							// the dialog's login link. If none do, it stays null.
							logoutTitle = logoutClick.actionInfo.getUrl();
						}
					}
				}

				showLoginLogoutUi(logoutTitle);
			}
		};

		// Turns the account list into the names shown by the spinner, skipping accounts without a
		// name. A null list gives an empty spinner, which makes the account button and the
		// selection handler do nothing.
		Observer<List> u2 = accounts -> {
			if (accounts == null){
				populateAccountSpinner(new ArrayList<>());
			} else {
				ArrayList<String> accountNames = new ArrayList<>();
				for (Object entry : accounts){
					PriceBookAccount account = (PriceBookAccount)entry;
					if (account.getAccountName() != null)
						accountNames.add(account.getAccountName());
				}
				populateAccountSpinner(accountNames);
			}
		};

		// Moves the spinner to the selected account by looking up its name in the adapter's items;
		// for example, with items [A, B, C] and selected account B the spinner goes to index 1. An
		// unknown name leaves it as is, and a null selection resets the button title.
		Observer<PriceBookSelectedAccount> u3 = selectedAccount -> {
			if (accountLayout == null)
				return;

			if (selectedAccount != null){
				if (!accountAdapter.getItems().isEmpty() && selectedAccount.getAccount().getAccountName() != null){

					int index = ((AccountChangeAdapter) accountSpinner.getAdapter()).getItems().indexOf(selectedAccount.getAccount().getAccountName());
					if (index >= 0) {
						accountSpinner.setSelection(index);
					}
				}
			} else {
				changeAccount(getString(R.string.price_book_account_header_empty_title));
			}
		};

		// While products load, the account button and spinner are locked, the arrow is hidden, and
		// the button animates to width 125 over 300 ms. When loading ends they are unlocked and
		// the button animates back to wrap its content.
		Observer<Boolean> u4 = b -> {
			if (accountLayout == null)
				return;

			final long duration = 300L;

			if (b){
				accountButton.setClickable(false);
				accountSpinner.setClickable(false);
				accountSpinner.setEnabled(false);
				accountArrowImage.setVisibility(View.GONE);
				accountButton.animate(125, duration);
			} else {
				accountButton.setClickable(true);
				accountSpinner.setClickable(true);
				accountSpinner.setEnabled(true);
				accountArrowImage.setVisibility(View.VISIBLE);
				accountButton.animateWrapContent(duration);
			}
		};

		// A failed product response is logged with its status code and answered with a retry
		// dialog, but only while the activity is in front. Background screens that share the same
		// observers show nothing.
		Observer<ApiResponse> u5 = b -> {
			if (accountLayout == null)
				return;

			if (b != null){
				if (!b.getWasSuccessful() && isInFront){
					PriceBookUser.INSTANCE.logNetworkError(FirebaseAnalytics.getInstance(this), b.getStatusCode());
					showErrorMessage(getString(R.string.price_book_generic_error), "");
				}
			}
		};

		// The observers run on the main thread while this activity is at least started, and are
		// removed when it is destroyed.
		SessionManager.INSTANCE.getToken().observe(this, tokenObserver);
		SessionManager.INSTANCE.getExpireTokenReached().observe(this, tokenExpiryObserver);

		PriceBookUser.INSTANCE.getAccounts().observe(this, u2);
		PriceBookUser.INSTANCE.getSelectedAccount().observe(this, u3);
		PriceBookUser.INSTANCE.isLoadingProducts().observe(this, u4);
		PriceBookUser.INSTANCE.getProductResponse().observe(this, u5);
	}

	private void showLoginLogoutUi(String logoutTitle) {
		DialogExtKt.showLoginLogoutDialog(this, logoutTitle);
	}

	private void showErrorMessage(String title, String message) {
		// The two static helpers are passed as the retry and cancel callbacks of the dialog.
		DialogExtKt.showRetryMessage(this, title, message, PlatypusBaseAppCompatActivity::launchRetryGetProducts, PlatypusBaseAppCompatActivity::doNothing);
	}

	public EventTracker getAnalytics(){
		return analytics;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.base_menu, menu);

		// Called on every menu rebuild, including those from invalidateOptionsMenu, so visibility
		// and icons always follow the current flags.
		updateFilterIconMenuItem(menu);
		updateSearchIconMenuItem(menu);
		return true;
	}

	private void updateFilterIconMenuItem(Menu menu) {
		MenuItem item = menu.findItem(R.id.filter_icon);
		// Example: with filtering allowed and isFilterApplied true, the item is visible and shows
		// the remove-filter outline; with filtering not allowed it is hidden whatever the flag
		// says.
		if (allowFiltering) {
			item.setVisible(true);
			if (isFilterApplied) {
				item.setIcon(R.drawable.ic_filter_remove_outline);
			} else
				item.setIcon(R.drawable.ic_filter_outline);
		} else
			item.setVisible(false);
	}

	private void updateSearchIconMenuItem(Menu menu) {
		MenuItem item = menu.findItem(R.id.action_search);
		if (allowSearch) {
			item.setVisible(true);
			// The search view comes from the menu item's action view, so it exists only after a
			// menu build with search allowed.
			searchView = (SearchView) item.getActionView();
			EditText editText = (EditText) searchView.findViewById(R.id.search_src_text);
			InputFilter[] filters = new InputFilter[2];
			filters[0] = new InputFilter.LengthFilter(15); //Filter to 15 characters
			filters[1] = new InputFilter.AllCaps(); //Force to all caps
			editText.setFilters(filters);
			searchView.setQueryHint(getString(R.string.searchHint));
			setUpSearchListeners();
		} else
			item.setVisible(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The filter item flips the flag and logs it; for example, turning it on logs
		// filter_clicked: FilterOn. It then rebuilds the menu to swap the icon and posts a
		// VisibilityEvent carrying the new state.
		if (id == R.id.filter_icon) {
			this.isFilterApplied = !this.isFilterApplied;
			analytics.trackEvent(new ButtonClickEvent("filter_clicked" + (this.isFilterApplied ? ": FilterOn" : ": FilterOff")));
			invalidateOptionsMenu();
			Logger.debug(TAG, "is Filtered Applied: " + this.isFilterApplied, new Object[0]);
			rxBus.post(new VisibilityEvent(isFilterApplied));
			return true;
		}
		// Other items go first to the drawer toggle, which handles the home icon, and then to the
		// default handling.
		return actionBarDrawerToggle.onOptionsItemSelected(item)
			|| super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the hamburger icon with the drawer's open state after the activity's state is
		// restored. The status bar colour is set only on API 21 and up, where the system bar
		// background flag exists.
		if (actionBarDrawerToggle != null) {
			actionBarDrawerToggle.syncState();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBar));
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (actionBarDrawerToggle != null) {
			actionBarDrawerToggle.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onStart(){
		super.onStart();
		// A new subscription holder is stored for this activity before registering, and onStop
		// unregisters both listeners, so they are active only while started.
		rxBus.subscriptions.put(this, new CompositeSubscription());
		rxBus.register(this, AppConfigEvent.class, new Action1() {
			@Override
			public void call(Object o) {
				AppConfigEvent appConfigEvent = (AppConfigEvent)o;
				AppConfigInfo appConfig = appConfigEvent.config;
				// A new app config replaces the cached drawer sections and redraws the drawer, but
				// only if both the config and the drawer exist.
				if (appConfig != null && settingsDrawer != null) {
					Logger.debug(TAG, "Updating Drawer Items", new Object[0]);
					drawerSectionListInfo = appConfig.getSideDrawer();
					settingsDrawer.showSections(drawerSectionListInfo);
				}
			}
		});

		rxBus.register(this, PauseEvent.class, new Action1() {
			@Override
			public void call(Object o) {
				PauseEvent pauseEvent = (PauseEvent)o;
				if (settingsDrawer != null) {
					// On a pause event the drawer is rebuilt from the repository's current config
					// instead of an event payload.
					drawerSectionListInfo = ((ConfigRepository) cmsCommunicator).appConfig.getSideDrawer();
					settingsDrawer.showSections(drawerSectionListInfo);
				}
			}
		});
	}

	@Override
	public void onStop(){
		super.onStop();
		rxBus.unregister(this);
		// The retry timer is cancelled here only when the handler's activity is finishing;
		// onDestroy cancels it in every case.
		if (networkIssuesHandler.activity.isFinishing()) {
			CountDownTimer countDownTimer = networkIssuesHandler.retryTimer;
			if (countDownTimer != null) {
				countDownTimer.cancel();
				networkIssuesHandler.retryTimer = null;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		cmsChangesHandler.setActivity(this);
		// Restart the current activity if a restart is pending
		if (cmsChangesHandler.returning) {
			if (cmsChangesHandler.activityRef.get() != null) {
				Intent intent = cmsChangesHandler.activityRef.get().getIntent();
				cmsChangesHandler.activityRef.get().finish();
				cmsChangesHandler.activityRef.get().startActivity(intent);
				cmsChangesHandler.failed = true;
			}
			cmsChangesHandler.returning = false;
		}
		// The force update check and the expired token check run on every resume, so changes made
		// while in the background are caught.
		actionBarUIManager.showBackButton();
		checkForForceUpdate();
		checkForExpiredToken();

		isInFront = true;

		// An activity with neither name set throws here, which makes setting one of them mandatory
		// for every subclass.
		if (!TextUtils.isEmpty(refFeatureName)) {
			activityFeatureTracker.activeFeatureName = refFeatureName;
		} else if (!TextUtils.isEmpty(refDataName)) {
			activityFeatureTracker.activeFeatureName = refDataName;
		} else {
			throw new IllegalStateException("Base app's refFeatureName or refDataName is empty! Please use this variables instead of creating your own!" + this);
		}
		showScreenIdIfEnabled(getScreenIds());

		// Registered on each resume and unregistered in onPause, so the error dialog can only be
		// shown while the activity is in front.
		registerReceiver(showUserResolvableDialogReceiver, userResolvableDialogIntentFilter);

		int count = AppStateHelper.getNotificationCount();
		if (notificationCount != null) {
			// The badge is hidden first, then shown with the count; for example, a count of 3 with
			// the drawer on shows 3, and a count of 0 leaves it hidden.
			notificationCount.setVisibility(View.GONE);
			if (count > 0 && showDrawer) {
				notificationCount.setText(String.valueOf(count));
				notificationCount.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Collects the non-empty names into a set, so a screen whose data and feature names are equal
	 * reports one id.
	 */
	public Set<String> getScreenIds() {
		Set<String> screenIds = new HashSet<>();
		if (!TextUtils.isEmpty(refDataName)) {
			screenIds.add(refDataName);
		}
		if (!TextUtils.isEmpty(refFeatureName)) {
			screenIds.add(refFeatureName);
		}
		return screenIds;
	}

	/*
	Shows the passed in screen ids in a snackbar, with an action to share them.
	Only active when the "enable_show_screen_id_mode_key" flag is set and the screen supports showing its ids.
	 */
	public void showScreenIdIfEnabled(final Set<String> screenIds) {
		if (AppStateHelper.getBoolean("enable_show_screen_id_mode_key", false) && screenSupportScreenId) {
			// Ids are joined with a comma and line break, and the final separator is removed; for
			// example, home and products give home followed by a comma, a line break and products.
			// Set order decides which comes first.
			final StringBuilder builder = new StringBuilder();
			for (String id : screenIds) {
				builder.append(id);
				builder.append(",\n");
			}
			int length = builder.length();
			builder.delete(length - 2, length);
			final String screenIdsText = builder.toString();

			Logger.debug(TAG, "Show screen id mode activated! Showing: " + screenIdsText, new Object[0]);
			// The snackbar is posted on the main looper one second later and attached to the view
			// with id coordinator_layout, so the layout must contain it.
			new Handler(getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					final String actionText = "Share";
					Snackbar snackbar = Snackbar.make(findViewById(R.id.coordinator_layout), builder, Snackbar.LENGTH_INDEFINITE);
					SnackbarContentLayout contentLayout = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
					contentLayout.getActionView().setTextColor(Color.GREEN);
					View.OnClickListener listener = new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The share action sends the joined ids as plain text through the
							// system chooser.
							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("text/plain");
							intent.putExtra(Intent.EXTRA_SUBJECT, "Screen Ids");
							intent.putExtra(Intent.EXTRA_TEXT, screenIdsText);

							startActivity(Intent.createChooser(intent, "Share"));
						}
					};

					snackbar.setAction(actionText, listener);
					View snackbarView = snackbar.getView();
					snackbarView.setBackgroundColor(ContextCompat.getColor(PlatypusBaseAppCompatActivity.this, R.color.halfBlack));
					// The snackbar stays until dismissed, and its action text is green on a
					// half-black background.
					snackbarView.setClickable(false);
					snackbar.show();
				}}, 1000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared before the receiver is unregistered; both undo the matching steps in onResume.
		isInFront = false;
		unregisterReceiver(showUserResolvableDialogReceiver);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Always stops and clears the network retry timer so it cannot fire after the activity is
		// gone.
		CountDownTimer countDownTimer = networkIssuesHandler.retryTimer;
		if (countDownTimer != null) {
			countDownTimer.cancel();
			networkIssuesHandler.retryTimer = null;
		}
	}

	public void attemptDialogShow(BaseDialogFragment dialogFragment){
		Logger.debug(TAG, "attemptDialogShow", new Object[0]);
		// All dialogs use the same fragment tag.
		dialogFragment.show(getSupportFragmentManager(), "DIALOG");
	}

	/**
	 * Must run after the subclass's layout is set, since it looks up the toolbar, app bar, account
	 * views, badge and collapsing toolbar by id. Then handleActionBarCreation can activate the
	 * toolbar. It ends with the toolbar hidden.
	 */
	public void setUpActionBar() {
        ViewGroup navContainer = getNavContainer();
        DrawerLayout drawerLayout = getDrawerLayout();
        RecyclerView navListView = getNavListView();
        
        DrawerSectionListInfo sideDrawer = ((ConfigRepository) cmsCommunicator).appConfig.getSideDrawer();
        
        // The drawer controller is given the drawer layout and its container; its items are built
        // from the filtered sections of the side drawer config.
        settingsDrawer = new DrawerController(this, drawerItemFactory, clickActionFactory, cohortsHandler);
        settingsDrawer.drawerLayout = drawerLayout;
        settingsDrawer.drawerContainer = navContainer;

        if (sideDrawer != null) {
			List<ListItem> items = settingsDrawer.itemBuilder.buildItems(settingsDrawer.filterSections(sideDrawer), settingsDrawer);
			settingsDrawer.adapter = new ListAdapter(items);
			navListView.setLayoutManager(new LinearLayoutManager(settingsDrawer.activity));
			navListView.setAdapter(settingsDrawer.adapter);

			// Only the first click action of the footer is bound, and only when the footer and its
			// list are present.
			FooterInfo footerInfo = sideDrawer.getDrawerFooter();
			if (footerInfo != null) {
				ArrayList<ClickActionInfo> clickActionInfoList = footerInfo.getClickactions();
				if (!clickActionInfoList.isEmpty()) {
					BaseClickAction baseClickAction = settingsDrawer.repository.createAction(clickActionInfoList.get(0));
					settingsDrawer.footerButton = (AppCompatButton) settingsDrawer.activity.findViewById(R.id.develop_by_sony_button);
					settingsDrawer.bindFooter(baseClickAction);
				}
			}
		}

		// With a missing or invalid drawer config the container is made clickable, so it takes
		// taps itself.
		boolean isSideDrawerValid = sideDrawer != null && sideDrawer.isValid();
		if (!isSideDrawerValid) {
			navContainer.setClickable(true);
		}
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);

        // The filter icon is set up before the account views and badge are found, because it only
        // flips a flag and rebuilds the menu.
        setUpFilterIcon();

		setUpAccountUI();
        notificationCount = (TextView) findViewById(R.id.notification_count);
        notificationCount.setVisibility(View.VISIBLE);
        
		CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing);
		// The collapsing layout's own title is turned off, leaving only the toolbar's title.
		collapsingToolbarLayout.setTitleEnabled(false);
        
        
        // The toggle rebuilds the menu whenever the drawer opens or closes. On close it also
        // rebinds every drawer row, so item changes made while it was open, such as alt titles,
        // show on the next opening.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.or, R.string.cancel_button) {
            
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
                if (navListView != null) {
                	RecyclerView.Adapter adapter = navListView.getAdapter();
                	if (adapter != null) {
                		adapter.notifyDataSetChanged();
                	}
                }
            }
            
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Home icon options are enabled and the title set, and then the bar is hidden until a
        // header activates it.
        enableHomeIconDisplayOptions();
        toolbar.setTitle(getString(R.string.app_name));
        deactivateActionBar();
    }

    /**
     * When filtering is enabled app-wide the menu is only rebuilt. Otherwise the flag is also
     * flipped, so a screen that starts with true ends with false.
     */
    private void setUpFilterIcon() {
        //if allow filtering is true we just re-create the options menu
        if (AppStateHelper.isFilterEnabled())
            invalidateOptionsMenu();
        else {
            //if allow filtering is overridden to false
            isFilterApplied = !isFilterApplied;
            invalidateOptionsMenu();
        }
    }

    private void setUpSearchListeners() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query (forced to upper case) is looked up in the product pages on the price
                // book search screen, whose rows offer pricing and the product's web page.
                Intent intent = new Intent(PlatypusBaseAppCompatActivity.this, PriceBookSearchActivity.class);
                // The search screen gets the products data name and the typed query. Returning
                // true marks the submit as handled, and text changes are not handled.
                intent.putExtra(REF_DATA_KEY, SEARCH_DATA_NAME);
                intent.putExtra("query_string_key", query);
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    /**
     * Returns null when there is no feature config or no recommended permissions.
     * showRecommendedPermissionDialog accepts that null and shows nothing.
     */
    public ArrayList<FeatureConfiguration> setUpFeatureConfigurations(FeatureConfigInfo featureConfigInfo) {
    	if (featureConfigInfo != null) {
    		RecommendedPermissionsInfo recommendedPermissions = featureConfigInfo.getRecommendedPermissions();
    		if (recommendedPermissions != null) {
    			return permissionFactory.buildPermissions(this, recommendedPermissions);
    		}
    	}
    	return null;
    }

    public void showRecommendedPermissionDialog(ArrayList<FeatureConfiguration> permissions, String title, String description) {
    	if (permissions != null && !permissions.isEmpty()) {
    		// The flag is set only when a dialog was actually created, so a null dialog lets a
    		// later call try again.
    		if (!hasPermissionDialogBeenShown) {
        		Dialog dialog = permissionFactory.createDialog(this, permissions, title, description);
        		if (dialog != null) {
					dialog.show();
					hasPermissionDialogBeenShown = true;
				}
        	}
    	}
    }

	/**
	 * Shows the force update dialog when the config's update info is valid, its version code is at
	 * least 19324, and this instance has not shown it yet. The dialog cannot be cancelled and both
	 * buttons close the app; the positive one first opens the update URL in a new task.
	 */
	public void checkForForceUpdate() {
		AppConfigInfo appConfig = ((ConfigRepository) this.cmsCommunicator).appConfig;
		if (appConfig != null) {
			final ForceUpdateInfo forceUpdate = appConfig.getForceUpdate();
			if (forceUpdate != null
					&& forceUpdate.isValid()
					&& 19324 <= forceUpdate.getVersionCode()
					&& !hasShowForceUpdateDialog) {
				AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
				builder2.setCancelable(false);
				builder2.setIcon(R.drawable.ic_launcher)
						.setMessage(forceUpdate.getDescription())
						.setTitle(forceUpdate.getTitle())
						.setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								analytics.trackEvent(new ForceDialogShownEvent(false));
								closeApplication();
							}
						})
						.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								analytics.trackEvent(new ForceDialogShownEvent(true));
								Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(forceUpdate.getUrl()));
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(i);
								closeApplication();
							}
						}).show();
				hasShowForceUpdateDialog = true;
			}
		}
	}

	private void closeApplication() {
		// From API 21 the task is also removed from recents; older versions only finish this
		// activity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			finishAndRemoveTask();
		} else {
			finish();
		}
	}

	/**
	 * A header counts as present when it has a title or media; otherwise the toolbar is hidden.
	 * The header then decides whether the drawer, search and filter appear.
	 */
	public void handleActionBarCreation(HeaderBarInfo headerBarInfo) {
		if (headerBarInfo != null && (!TextUtils.isEmpty(headerBarInfo.getTitle()) || headerBarInfo.getMedia() != null)) {
			MediaView headerMedia = actionBarFactory.data.createMediaView(headerBarInfo.getMedia(), true);

			BaseClickAction createdClickAction;
			List<BaseClickAction> clickActionInfos = actionBarFactory.factory.createActions(headerBarInfo.getClickActions());
			// Only the first click action is used; an empty list is replaced by an unsupported
			// action with an empty info so the header view always has one.
			if (clickActionInfos.size() == 0) { // Header needs no ClickAction so add the default dummy one
				createdClickAction = new UnsupportedClickAction(new ClickActionInfo());
			} else { //If there are click actions create the first one we find in the list. we don't support multiple click actions.
				createdClickAction = clickActionInfos.get(0);
			}

			ActionBarUI actionBarUI = new ActionBarUI(headerBarInfo, createdClickAction, headerMedia);
			actionBarUIManager.actionBarUI = actionBarUI;
			if (actionBarUIManager.actionBarUI != null) {
				// The media placeholder is hidden and cleared, filled with a freshly bound header
				// view, and shown again. The support action bar's title is set only when the
				// placeholder exists.
				FrameLayout mediaPlaceholder = (FrameLayout) actionBarUIManager.activity.findViewById(R.id.media_placeholder);
				if (mediaPlaceholder != null) {
					mediaPlaceholder.setVisibility(View.GONE);
					mediaPlaceholder.removeAllViews();
					RecyclerView.ViewHolder viewHolder = actionBarUIManager.actionBarUI.createViewHolder(mediaPlaceholder, actionBarUIManager.activity.getLayoutInflater());
					actionBarUIManager.actionBarUI.bindViewHolder(viewHolder);
					mediaPlaceholder.addView(viewHolder.itemView);
					mediaPlaceholder.setVisibility(View.VISIBLE);
					ActionBar actionBar = actionBarUIManager.activity.getSupportActionBar();
					if (actionBar != null) {
						actionBar.setTitle(actionBarUIManager.actionBarUI.title);
					}
				}
			}
			
			// The drawer flag is applied before the menu flags, and the menu is rebuilt only when
			// search or filtering is turned on.
			showDrawer = headerBarInfo.showDrawer();
			activateActionBar(showDrawer);
			allowSearch = headerBarInfo.shouldShowSearch();
			if (allowSearch)
				invalidateOptionsMenu();
			allowFiltering = headerBarInfo.allowFiltering();
			if (allowFiltering)
				invalidateOptionsMenu();

			// Give the toolbar's title view the accessibility text of the header
			for (int i = 0; i < toolbar.getChildCount(); i++){
				// Gives the accessibility text of the header to each toolbar text view whose text
				// equals the header title.
				View v = toolbar.getChildAt(i);

				if (v instanceof TextView){
					TextView textView = (TextView)v;
					CharSequence s = textView.getText();
					if (s != null && s.toString().equals(headerBarInfo.getTitle())){
						v.setContentDescription(headerBarInfo.getTitleAccessibilityText());
					}
				}
			}
		} else {
			// With no title and no media, the drawer is locked and the toolbar hidden.
			deactivateActionBar();
		}
	}
    
    private void activateActionBar(boolean showDrawer) {
    	Logger.debug(TAG, "show drawer " + showDrawer, new Object[0]);
    	DrawerLayout drawerLayout = getDrawerLayout();
		if (drawerLayout != null) {
			// With the drawer on, it is unlocked and the home icon shown; with it off, the drawer
			// is locked closed, the home icon removed and the badge hidden.
			if (showDrawer) {
		        // Activate navigation drawer
		    	drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		    	enableHomeIconDisplayOptions();
		    } else {
            	drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            	ActionBar actionBar = getSupportActionBar();
            	if (actionBar != null) {
            		disableHomeIconDisplayOptions(actionBar);
            	}
            	if (notificationCount != null) {
            		notificationCount.setVisibility(View.GONE);
            	}
            }
			// Activate action-bar
		    if (toolbar != null) {
		    	toolbar.setVisibility(View.VISIBLE);
		    } else {
		    	throw new IllegalStateException("Toolbar is null! Did you forget to call setUpActionBar() in your activity?");
		    }
		    // The app bar gets back its natural height and is shown expanded, with animation,
		    // undoing the zero height set by deactivateActionBar.
		    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
		    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		    appBarLayout.setLayoutParams(params);
		    appBarLayout.setVisibility(View.VISIBLE);
		    appBarLayout.setExpanded(true, true);
		}
    }
    
    public void deactivateActionBar() {
    	DrawerLayout drawerLayout = getDrawerLayout();
		if (drawerLayout != null) {
	    	// Locks the drawer closed and collapses the app bar to zero height. All of this is
	    	// skipped when the subclass has no drawer layout.
	    	drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	    	if (toolbar != null) {
	    		toolbar.setVisibility(View.GONE);
	    	}
	    	CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
	        params.height = 0;
	        appBarLayout.setLayoutParams(params);
	        appBarLayout.setVisibility(View.GONE);
		}
    }

    public void hideActionBar() {
    	if (appBarLayout != null) {
    		// Collapses the app bar without animation and keeps the drawer closed, but leaves it
    		// visible.
    		appBarLayout.setExpanded(false, false);
    	}
    	if (getDrawerLayout() != null) {
    		getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    	}
    }
    
    /**
     * Finds the account views, wires the button to open the spinner, and makes this activity the
     * spinner's selection listener. It starts the spinner with an empty list, so nothing can be
     * picked before accounts arrive.
     */
    private void setUpAccountUI(){
		accountLayout = findViewById(R.id.account_layout);
		accountBar = findViewById(R.id.account_bar_view);
		accountTitleView = findViewById(R.id.account_title_view);
		accountButton = findViewById(R.id.account_button_view);
		accountProgressBar = findViewById(R.id.account_progress_bar);
		accountArrowImage = findViewById(R.id.arrow_image);
		accountButton.progressBar = accountProgressBar;
		accountButton.setOnClickListener(this::didSelectAccountButton);
		accountSpinner = findViewById(R.id.account_spinner);
		accountSpinner.setOnItemSelectedListener(this);
		populateAccountSpinner(new ArrayList<>());
    }

    private void populateAccountSpinner(ArrayList<String> accounts){
		if (accountLayout == null)
			return;

		// A new adapter replaces the old one on each account list change, so its didOpen flag
		// starts fresh.
		accountAdapter = new AccountChangeAdapter(this, android.R.layout.simple_spinner_item, accounts);
		accountSpinner.setAdapter(accountAdapter);
    }

    private void changeAccount(String title){
		if (accountLayout == null)
			return;

		accountButton.setText(title);
	}

    public void didSelectAccountButton(View view){
    	// With an empty list the button does nothing; otherwise didOpen is marked so that the next
    	// selection counts as the user's choice.
    	if (!accountAdapter.getItems().isEmpty()) {
			accountAdapter.setDidOpen(true);
			accountSpinner.performClick();
		}
	}

    private void showAccountUI(Boolean accountLoggedIn, String title){
		if (accountLayout == null)
			return;

    	// A logged-in state shows the layout and bar with the title, or an empty title if none is
    	// given; logged out hides both and clears the title.
    	if (accountLoggedIn){
			accountLayout.setVisibility(View.VISIBLE);
			accountBar.setVisibility(View.VISIBLE);
    		if (title != null)
    			accountTitleView.setText(title);
    		else
    			accountTitleView.setText("");
		} else {
			accountLayout.setVisibility(View.GONE);
			accountBar.setVisibility(View.GONE);
    		accountTitleView.setText("");
    	}
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
    	// A user pick, flagged by didOpen, changes the selected account in a main-thread coroutine
    	// and logs the account count. Picking the already selected index returns at once. A
    	// selection made by code only updates the adapter and button text, and only when an
    	// account is selected.
    	if (accountAdapter.getItems().isEmpty())
			return;

		String item = accountAdapter.getItem(position);

		if (item != null){

			if (accountAdapter.getDidOpen()){
				PriceBookSelectedAccount selectedAccount = PriceBookUser.INSTANCE.getSelectedAccount().getValue();
				if (selectedAccount != null && selectedAccount.getIndex() == position)
					return;

				BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> PriceBookUser.INSTANCE.changeSelectedAccount(position, scope, continuation));

				PriceBookEventExtKt.logPriceBookEvent(FirebaseAnalytics.getInstance(this), "am_account_change", java.util.Collections.singletonMap("account_count", String.valueOf(accountAdapter.getCount())), null, null);
			} else if (PriceBookUser.INSTANCE.getSelectedAccount().getValue() != null){
				accountAdapter.setSelection(position);
				changeAccount(item);
				PriceBookEventExtKt.logPriceBookEvent(FirebaseAnalytics.getInstance(this), "am_account_change", java.util.Collections.singletonMap("account_count", String.valueOf(accountAdapter.getCount())), null, null);
			}
		}

		// Reset after each handled selection so that later selections made by code are not taken
		// as user picks.
		accountAdapter.setDidOpen(false);
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
		// Clears the didOpen flag when the spinner reports no selection, if the account list is
		// not empty.
		final AccountChangeAdapter adapter = (AccountChangeAdapter)parent.getAdapter();
    	if (!accountAdapter.getItems().isEmpty())
			adapter.setDidOpen(false);

	}

	// Retry action of the error message dialog
	public static Unit launchRetryGetProducts(){
		// Retries the product request in a coroutine on the main dispatcher; the Unit return
		// satisfies the dialog's callback type.
		BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> PriceBookUser.INSTANCE.retryGetProducts(scope, continuation));
		return null;
	}

	// Cancel action of the error message dialog
	public static Unit doNothing(){
		// Cancel callback that does nothing.
		return null;
	}

    @Override
    public void onBackPressed() {
    	// The active feature name is cleared before the default back handling finishes or leaves
    	// the screen.
    	activityFeatureTracker.activeFeatureName = "";
    	super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// A reused activity getting a new intent is again made the restart handler's target and
    	// checked for a force update.
    	cmsChangesHandler.setActivity(this);
    	checkForForceUpdate();
    }

	public BroadcastReceiver showUserResolvableDialogReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.debug(TAG, "showUserResolvableDialogReceiver received broadcast intent", new Object[0]);
			String action = intent.getAction();
			// Only the user-resolvable error action is handled; a missing error code reads as 0.
			if ("user_resolvable_error_key".equals(action)) {
				int errorCode = intent.getIntExtra("user_resolvable_error_code",0);
				showUserResolvableDialog(errorCode);
			}
		}
	};

	private void disableHomeIconDisplayOptions(ActionBar actionBar) {
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
	}

	private void enableHomeIconDisplayOptions() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
	}

	private void showUserResolvableDialog(int errorCode) {
		GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
		Logger.debug(TAG, "showUserResolvableDialog called with errorCode = " + errorCode, new Object[0]);
		// The Play services error dialog uses request code 1, and dismissing it finishes this
		// activity.
		Dialog errorDialog = googleApiAvailability.getErrorDialog(PlatypusBaseAppCompatActivity.this, errorCode, 1, null);
		errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Logger.debug(TAG, "showUserResolvableDialog dialog onDimiss called", new Object[0]);
				finish();
			}
		});
		errorDialog.show();
	}

	private void checkForExpiredToken() {
		// When a token exists and expiry is not yet flagged but the token has expired, the
		// expiration job is cancelled and the flag set to true. The expiry observer then logs the
		// user out and shows the login dialog.
		if (SessionManager.INSTANCE.getToken().getValue() != null && !SessionManager.INSTANCE.getExpireTokenReached().getValue()) {
			if (SessionManager.INSTANCE.getToken().getValue().isExpired()){
				SessionManager.INSTANCE.cancelExpirationJob();
				SessionManager.INSTANCE.getExpireTokenReached().setValue(true);
			}
		}
	}
}
