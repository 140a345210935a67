/*
 * Shows a registration form whose options come from a CMS feature config. It pre-fills the form
 * from saved app state, checks it on submit, and then stores the answers, tags the user and queues
 * the form for posting. onCreate binds the views and reads the intent extras, then asks the config
 * repository for the feature. Only a callback with valid data builds the widgets (setUpForm) and
 * then fills them (loadPresets). That order matters, because presets pick spinner positions and
 * notify an adapter that must already exist. registrationFormInfo is shared by getIdKey,
 * onSubmitClick and loadPresets, and its id keys serve both as storage keys and as keys of the
 * posted map.
 */
package com.draratro.mobiletour.feature.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ads.bridge.Logger;
import app.ui.actionbar.ActionBarController;
import com.google.gson.Gson;
import app.analytics2.EventTracker;
import app.analytics.event.ButtonClickEvent;
import app.analytics.event.FormValidationEvent;
import app.analytics.event.HttpRequestEvent;
import app.network.factory.NetworkIssuesModule;
import app.analytics.AppStateHelper;
import app.activity.holder.ActivityHolder;
import app.analytics3.RxBus;
import app.config.ConfigRepository;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.Restartable;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.cardlist.media.MediaViewFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.registration.FocusSpinnerListener;
import app.registration.SweepStakesLinkSpan;
import app.registration.di.RegistrationComponent;
import app.registration.di.RegistrationInjector;
import app.sync.ActionDispatcher;
import app.postdata.sync.PostDataSender;
import app.util.MediaUriResolver;
import app.util.Preconditions;
import app.crash.CrashReporter;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.RegistrationCheckboxInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.RegistrationFormInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.SweepStakesInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.psatour.R;


import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Activity hosting the form. useComponent builds a RegistrationComponent, injectComponent copies
 * its dependencies into fields, and the drawer getters expose the bound drawer views.
 */
public class RegistrationActivity extends PlatypusBaseAppCompatActivity<RegistrationInjector> {
    /**
     * Used as the log tag for every Logger call in this class.
     */
    public static final String TAG = RegistrationActivity.class.getSimpleName();

    @BindView(R.id.company_name)
    public EditText company;
    @BindView(R.id.first_name)
    public EditText firstName;
    @BindView(R.id.last_name)
    public EditText lastName;
    @BindView(R.id.address)
    public EditText address;
    @BindView(R.id.city)
    public EditText city;
    @BindView(R.id.zip_code)
    public EditText zipCode;
    @BindView(R.id.phone_number)
    public EditText phone;
    @BindView(R.id.email_address)
    public EditText email;
    @BindView(R.id.product_brands_used)
    public EditText products;
    /**
     * In both this spinner and industrySpinner, position 0 counts as no choice: onSubmitClick
     * rejects it.
     */
    @BindView(R.id.job_function)
    public Spinner jobFunctionSpinner;
    @BindView(R.id.industry)
    public Spinner industrySpinner;
    /**
     * Position 0 is allowed here. It is posted as an empty string but saved to app state as its
     * displayed text.
     */
    @BindView(R.id.state)
    public Spinner stateSpinner;
    /**
     * Takes the inline error when no area of interest is selected; onSubmitClick clears that error
     * at the start of each submit.
     */
    @BindView(R.id.area_interest_header)
    public TextView areaHeader;
    /**
     * Lists the CMS areas of interest as checkboxes through a RegistrationCheckboxAdapter set up
     * in setUpForm.
     */
    @BindView(R.id.area_interest_recyclerview)
    public RecyclerView areaRecyclerView;
    @BindView(R.id.submit_button)
    public Button submitBtn;
    @BindView(R.id.privacy_policy_button)
    public TextView privacyPolicy;
    @BindView(R.id.terms_of_use_button)
    public TextView termsOfUse;
    @BindView(R.id.ca_standard_privacy_notice)
    public TextView caPrivacyLink;
    @BindView(R.id.do_not_sell_info)
    public TextView doNotSellLink;
    /**
     * Hidden only after valid form data has been loaded and applied; on invalid data or an error
     * the activity finishes instead.
     */
    @BindView(R.id.progress_bar_container)
    public RelativeLayout progressBarContainer;
    @BindView(R.id.registrationScrollView)
    public NestedScrollView registrationScrollView;
    /**
     * setUpForm makes this box and raffleLink visible only for a sweepstakes that is in its date
     * range. The posted value is true only when the box is both shown and checked.
     */
    @BindView(R.id.sweepstakes_rules_checkbox)
    public AppCompatCheckBox raffleCheckBox;
    @BindView(R.id.raffle_terms_link)
    public TextView raffleLink;
    /**
     * Checked by default when no saved value exists (see loadPresets).
     */
    @BindView(R.id.receive_info)
    public AppCompatCheckBox receiveInfo;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.nav_container_left)
    public RelativeLayout navContainer;
    @BindView(R.id.nav_list_view)
    public RecyclerView navListView;

    /**
     * Also assigned in injectComponent from the component's getPostDataSender, so the value set
     * there is the one in use.
     */
    @Inject
    public PostDataSender formStore;
    /**
     * Receives the union of job, industry and area tags as a tag group when a valid form is
     * submitted.
     */
    @Inject
    public ActionDispatcher tagManager;

    /**
     * Starts true, but onCreate overwrites it from the show_navigation_key extra, which defaults
     * to false. When false, leaving the screen also opens the home screen. registrationFormInfo
     * below stays null until the load callback delivers valid data.
     */
    public boolean showNavigation = true;
    // Stores the registrationFormInfo we got from the Cms
    public RegistrationFormInfo registrationFormInfo;

    /**
     * Casts the injector to RegistrationComponent and its appComponent to AppComponentImpl, so any
     * other implementation fails with ClassCastException. Each value is checked with
     * Preconditions.checkNotNull before it is stored in a field.
     */
    @Override
    public void injectComponent(RegistrationInjector injector) {
        RegistrationComponent registrationComponent = (RegistrationComponent) injector;
        ActiveFeatureMatcher featureTracker =
                ((AppComponentImpl) registrationComponent.appComponent).getMediaState();
        Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureTracker;
        // Comes from a provider rather than a direct getter, so the handler is obtained through
        // the component's provider.
        networkIssuesHandler = registrationComponent.networkIssuesHandlerProvider.get();
        ClickActionFactory actionFactory =
                ((AppComponentImpl) registrationComponent.appComponent).getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        // Built around the activity held by the component's ActivityHolder, which useComponent
        // creates from this activity.
        actionBarUIManager = new ActionBarController(registrationComponent.activityHolder.activity);
        DrawerItemsBuilder itemFactory =
                ((AppComponentImpl) registrationComponent.appComponent).getEventBus();
        Preconditions.checkNotNull(itemFactory, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = itemFactory;
        MediaUriResolver retriever =
                ((AppComponentImpl) registrationComponent.appComponent).getStorage();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = retriever;
        ActivityRestarter changesHandler =
                ((AppComponentImpl) registrationComponent.appComponent).getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory dialogFactory =
                ((AppComponentImpl) registrationComponent.appComponent).getLogger();
        Preconditions.checkNotNull(dialogFactory, "Cannot return null from a non-@Nullable component method");
        permissionFactory = dialogFactory;
        ActionBinding actionBinding =
                ((AppComponentImpl) registrationComponent.appComponent).getActionBinding();
        Preconditions.checkNotNull(actionBinding, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = actionBinding;
        MainApplication application =
                ((AppComponentImpl) registrationComponent.appComponent).getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        Restartable communicator =
                ((AppComponentImpl) registrationComponent.appComponent).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        CohortHandler cohortHandler =
                ((AppComponentImpl) registrationComponent.appComponent).getSessionStore();
        Preconditions.checkNotNull(cohortHandler, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohortHandler;
        MediaViewFactory detector =
                ((AppComponentImpl) registrationComponent.appComponent).getRetrofit();
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable component method");
        mediaDetector = detector;
        EventTracker eventTracker =
                ((AppComponentImpl) registrationComponent.appComponent).getDatabase();
        Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
        analytics = eventTracker;
        RxBus bus = ((AppComponentImpl) registrationComponent.appComponent).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson jsonConverter =
                ((AppComponentImpl) registrationComponent.appComponent).getClock();
        Preconditions.checkNotNull(jsonConverter, "Cannot return null from a non-@Nullable component method");
        gson = jsonConverter;
        // The component also supplies formStore and tagManager, overwriting whatever the @Inject
        // fields held before this method ran.
        PostDataSender postDataSender =
                ((AppComponentImpl) registrationComponent.appComponent).getPostDataSender();
        Preconditions.checkNotNull(postDataSender, "Cannot return null from a non-@Nullable component method");
        formStore = postDataSender;
        ActionDispatcher actionDispatcher =
                ((AppComponentImpl) registrationComponent.appComponent).getNetworkSource();
        Preconditions.checkNotNull(actionDispatcher, "Cannot return null from a non-@Nullable component method");
        tagManager = actionDispatcher;
    }

    /**
     * Builds the per-activity component from the application-wide AppComponent plus modules tied
     * to this activity; injectComponent later consumes it.
     */
    @Override
    public RegistrationInjector useComponent() {
        // Assumes the application class is MainApplication; a null AppComponent is rejected right
        // below with a NullPointerException.
        AppComponent appComponent = ((MainApplication) getApplication()).getAppComponent();
        if (appComponent == null) {
            throw new NullPointerException();
        }
        // Both modules wrap this activity, which is how the component reaches it for the action
        // bar and network issue handling.
        ActivityHolder activityModule = new ActivityHolder(this);
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        // Each module and the app component is passed to Preconditions.checkBuilderRequirement
        // before the component is constructed.
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(activityModule, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new RegistrationComponent(networkIssuesModule, appComponent, activityModule, null);
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        // Returns the bound view, so it is null if called before ButterKnife.bind in onCreate.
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

        // The layout must be set before ButterKnife.bind, because binding looks up every @BindView
        // id in the content view.
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        setUpActionBar();

        Intent intent = getIntent();
        String refFeatureNameFromExtra = intent.getStringExtra("ref_feature_key");
        // A missing or empty ref_feature_key extra falls back to "registrationFeature", and that
        // name selects which feature config is loaded.
        refFeatureName = TextUtils.isEmpty(refFeatureNameFromExtra) ? "registrationFeature" : refFeatureNameFromExtra;

        // An absent extra yields false, so by default the screen runs without the drawer and opens
        // the home screen when it leaves.
        showNavigation = intent.getBooleanExtra("show_navigation_key", false);

        Logger.info(TAG, "showDrawer " + showNavigation + " applicationSettings.isRegistrationComplete() "
                        + AppStateHelper.isRegistrationComplete(), new Object[0]);

        // Without the drawer and with registration already done, leave right away
        if (!showNavigation && AppStateHelper.isRegistrationComplete()) {
            // Finishes through finishRegistration, which also opens the home screen here because
            // showNavigation is false on this path.
            finishRegistration();
        }

        // Get registration form info
        ((ConfigRepository) cmsCommunicator).loadFeature(refFeatureName, RegistrationFormInfo.class, new DataCallback<RegistrationFormInfo>() {
            @Override
            public void onDataReady(RegistrationFormInfo data) {
                // Clears the failure state for any delivered data; invalid data then reports a
                // failure again through handleFailure below.
                cmsChangesHandler.clearFailure();

                // Only valid data is kept. registrationFormInfo stays null otherwise, which keeps
                // the guard in onSubmitClick in effect.
                if (data.isValid()) {
                    registrationFormInfo = data;
                    // The header bar's drawer flag is set from the intent before the action bar is
                    // built, so the bar matches showNavigation.
                    if (data.getHeaderBarInfo() != null) {
                        registrationFormInfo.getHeaderBarInfo().setShowDrawer(showNavigation);
                    }
                    handleActionBarCreation(data.getHeaderBarInfo());
                    // setUpForm must run first: loadPresets selects spinner positions and calls
                    // notifyDataSetChanged on the adapter that setUpForm installs.
                    setUpForm(data);
                    loadPresets(data);
                    // The spinner overlay goes away only after the form is built and pre-filled.
                    progressBarContainer.setVisibility(View.GONE);
                } else {
                    Logger.error(TAG,
                            "Registration info missing mandatory fields. Finishing registration activity", new Object[0]);
                    cmsChangesHandler.handleFailure();
                    finish();
                }
            }

            @Override
            public void onError() {
                // Unlike invalid data, an error finishes without calling handleFailure.
                Logger.error(TAG, "Registration info is null! Finishing registration activity", new Object[0]);
                finish();
            }
        });

        // The scroll view can take focus ahead of its children and requests focus on every touch,
        // so tapping outside a field moves focus away from it. Returning false lets the touch
        // still reach normal scrolling.
        registrationScrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        registrationScrollView.setFocusable(true);
        registrationScrollView.setFocusableInTouchMode(true);
        registrationScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    public final void finishRegistration() {
        // Without the drawer, open the home screen before leaving
        if (!showNavigation) {
            ((ConfigRepository) cmsCommunicator).openHomeScreen(this);
        }
        // The home screen is opened before finish, so the user lands there instead of on whatever
        // was below this activity.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the tracker's activeFeatureName to an empty string once this activity is
        // destroyed.
        activityFeatureTracker.activeFeatureName = "";
    }

    @OnClick(R.id.submit_button)
    public void onSubmitClick() {
        // The click is tracked before any check, so submits blocked by missing form info are still
        // counted.
        analytics.trackEvent(new ButtonClickEvent("registration_submit_button"));

        // Without valid form info there are no id keys or areas to work with, so nothing is
        // validated or saved.
        if (registrationFormInfo == null || !registrationFormInfo.isValid()) {
            Logger.error(TAG, "Registration Form Info is either not valid or null!", new Object[0]);
            return;
        }

        // Assume this is going to be a success
        boolean is_valid = true;
        // Only the area header error is cleared here; the field checks below set errors but never
        // remove them.
        areaHeader.setError(null);

        // Check for required fields and provide error messages
        if (TextUtils.isEmpty(getFirstName())) {
            // This first pass checks every rule and marks each failing field with an inline error,
            // without stopping at the first one.
            firstName.setError(getString(R.string.first_name_required));
            is_valid = false;
        }
        if (TextUtils.isEmpty(getLastName())) {
            lastName.setError(getString(R.string.last_name_required));
            is_valid = false;
        }
        if (TextUtils.isEmpty(getCompany())) {
            company.setError(getString(R.string.company_required));
            is_valid = false;
        }
        if (TextUtils.isEmpty(getZipCode())) {
            zipCode.setError(getString(R.string.zip_code_required));
            is_valid = false;
        }
        if (TextUtils.isEmpty(getEmail())) {
            email.setError(getString(R.string.email_required));
            is_valid = false;
        }
        // If this check fails as well, its message replaces the required message set just above on
        // the same field.
        if (!Preconditions.isValidEmail(getEmail())) {
            email.setError(getString(R.string.email_invalid));
            is_valid = false;
        }
        // getChildAt(0) is the view the spinner currently displays, cast to TextView so it can
        // show an inline error.
        if (jobFunctionSpinner.getSelectedItemPosition() == 0) {
            ((TextView) jobFunctionSpinner.getChildAt(0))
                    .setError(getString(R.string.job_function_required));
            is_valid = false;
        }
        if (industrySpinner.getSelectedItemPosition() == 0) {
            ((TextView) industrySpinner.getChildAt(0))
                    .setError(getString(R.string.industry_required));
            is_valid = false;
        }
        // An empty map from collectSelectedAreas means no area checkbox is selected.
        if (collectSelectedAreas(registrationFormInfo.getAreasOfInterest()).size() == 0) {
            areaHeader.setError(getString(R.string.area_interest_required_short));
            is_valid = false;
        }


        // The second pass shows a toast for, and focuses, only the first failing rule in this
        // order, which puts the spinners ahead of email.
        if (TextUtils.isEmpty(getFirstName())) {
            showErrorAndFocus(firstName, getString(R.string.first_name_required));
        } else if (TextUtils.isEmpty(getLastName())) {
            showErrorAndFocus(lastName, getString(R.string.last_name_required));
        } else if (TextUtils.isEmpty(getCompany())) {
            showErrorAndFocus(company, getString(R.string.company_required));
        } else if (TextUtils.isEmpty(getZipCode())) {
            showErrorAndFocus(zipCode, getString(R.string.zip_code_required));
        } else if (jobFunctionSpinner.getSelectedItemPosition() == 0) {
            showErrorAndFocus(jobFunctionSpinner, getString(R.string.job_function_required));
        } else if (industrySpinner.getSelectedItemPosition() == 0) {
            showErrorAndFocus(industrySpinner, getString(R.string.industry_required));
        } else if (TextUtils.isEmpty(getEmail())) {
            showErrorAndFocus(email, getString(R.string.email_required));
        } else if (!Preconditions.isValidEmail(getEmail())) {
            showErrorAndFocus(email, getString(R.string.email_invalid));
        } else if (industrySpinner.getSelectedItemPosition() == 0) {
            showErrorAndFocus(industrySpinner, getString(R.string.industry_required));
        } else if (collectSelectedAreas(registrationFormInfo.getAreasOfInterest()).size() == 0) {
            showErrorAndFocus(areaHeader, getString(R.string.area_interest_required));
        }

        // Reached only when every check in the first pass passed.
        if (is_valid) {
            Toast.makeText(this, R.string.reg_submit_confirm, Toast.LENGTH_SHORT).show();

            // Each value is stored under the CMS id key at the same index used for the posted map.
            // Index 0 is first name and index 14 is receive info.
            AppStateHelper.saveString(getIdKey(0), getFirstName());
            AppStateHelper.saveString(getIdKey(1), getLastName());
            AppStateHelper.saveString(getIdKey(2), getCompany());
            AppStateHelper.saveString(getIdKey(3), address.getText().toString().trim());
            AppStateHelper.saveString(getIdKey(4), city.getText().toString().trim());
            // Stores the spinner text even for position 0, while the posted map below sends an
            // empty string in that case. loadPresets restores it by matching this text.
            AppStateHelper.saveString(getIdKey(5), stateSpinner.getSelectedItem().toString());
            AppStateHelper.saveString(getIdKey(6), getZipCode());

            // Recover job function array for the associated tags
            String job = jobFunctionSpinner.getSelectedItem().toString();
            // Tags are merged in a HashSet, so duplicates collapse: job tags {a,b} and industry
            // tags {b,c} give {a,b,c}.
            Set<String> jobTags = registrationFormInfo.getTagsOfSelectedJobFunction(job);
            Logger.info(TAG, "Selected Job function tags: " + jobTags, new Object[0]);
            Set<String> tags = new HashSet<>(jobTags);
            AppStateHelper.saveString(getIdKey(7), job);

            // Recover industry array for the associated tags
            String industryOfInterest = industrySpinner.getSelectedItem().toString();
            Set<String> industryTags =
                    registrationFormInfo.getTagsOfSelectedIndustryOfInterest(industryOfInterest);
            Logger.info(TAG, "Selected Industry Interest: " + industryTags, new Object[0]);
            tags.addAll(industryTags);
            AppStateHelper.saveString(getIdKey(8), industryOfInterest);

            AppStateHelper.saveString(getIdKey(9), phone.getText().toString().trim());
            AppStateHelper.saveString(getIdKey(10), getEmail());

            // Recover an areas array for the associated tags
            Map<String, List<String>> areas = collectSelectedAreas(registrationFormInfo.getAreasOfInterest());

            // Flattens the tag lists of every selected area into one set before merging it into
            // tags.
            Collection<List<String>> strings = areas.values();
            Set<String> strSet = new HashSet<>();
            for (List<String> tagList : strings) {
                strSet.addAll(tagList);
            }
            Logger.info(TAG, "Selected Tags Area of Interest: " + strSet, new Object[0]);
            tags.addAll(strSet);
            // Saves the option names, not their tags; loadPresets matches these names against each
            // checkbox option.
            AppStateHelper.saveStringSet(getIdKey(11), areas.keySet());

            // Save the products
            AppStateHelper.saveString(getIdKey(12), products.getText().toString().trim());
            // Raw checkbox states are saved here, even if the raffle box is hidden.
            AppStateHelper.saveBoolean(getIdKey(13), raffleCheckBox.isChecked());
            AppStateHelper.saveBoolean(getIdKey(14), receiveInfo.isChecked());

            // Tag the user with the collected tags
            tagManager.addTagGroup("registration_tag_group_key", tags, true);

            // Build the form data to post
            Map<String, Object> registrationInfoMap = new HashMap<>();
            // The posted map also carries the config repository's user id, which has no id-key
            // slot of its own.
            registrationInfoMap.put("firebasePath", ((ConfigRepository) cmsCommunicator).getUserId());
            registrationInfoMap.put(getIdKey(0), getFirstName());
            registrationInfoMap.put(getIdKey(1), getLastName());
            registrationInfoMap.put(getIdKey(2), getCompany());
            registrationInfoMap.put(getIdKey(3), address.getText().toString().trim());
            registrationInfoMap.put(getIdKey(4), city.getText().toString().trim());

            // Position 0 is the placeholder, so for example an untouched state spinner posts an
            // empty string.
            String selectedState = stateSpinner.getSelectedItemPosition() != 0
                    ? stateSpinner.getSelectedItem().toString() : "";
            registrationInfoMap.put(getIdKey(5), selectedState);
            registrationInfoMap.put(getIdKey(6), getZipCode());
            registrationInfoMap.put(getIdKey(7), jobFunctionSpinner.getSelectedItem().toString());
            registrationInfoMap.put(getIdKey(8), industrySpinner.getSelectedItem().toString());
            registrationInfoMap.put(getIdKey(9), phone.getText().toString().trim());
            registrationInfoMap.put(getIdKey(10), getEmail());

            // Option names are joined with commas, for example "A,B"; because they come from a
            // HashMap key set, their order is not fixed.
            Map<String, List<String>> selectedAreasOfInterest = collectSelectedAreas(registrationFormInfo.getAreasOfInterest());
            String areasOfInterestCsv = TextUtils.join(",", selectedAreasOfInterest.keySet());
            registrationInfoMap.put(getIdKey(11), areasOfInterestCsv);
            registrationInfoMap.put(getIdKey(12), products.getText().toString().trim());
            // isShown also requires every ancestor to be visible, so a hidden raffle box posts
            // false even if it is checked.
            boolean selectedRaffle = raffleCheckBox.isShown() && raffleCheckBox.isChecked();
            registrationInfoMap.put(getIdKey(13), selectedRaffle);
            // Unlike the raffle value, which is posted as a boolean, this one is posted as the
            // string "true" or "false".
            registrationInfoMap.put(getIdKey(14), String.valueOf(receiveInfo.isChecked()));
            // The map is serialized with Gson and stored under REGISTRATION_FORM. A sync is then
            // requested for that same key, so the two keys must match.
            formStore.savePostData("REGISTRATION_FORM", gson.toJson(registrationInfoMap));
            formStore.requestSync("REGISTRATION_FORM");
            // Logged once the post is queued; nothing here waits for the sync to finish.
            analytics.trackEvent(new HttpRequestEvent("post_registration_info_succeeded:_"));

            // Without the drawer, open the home screen before leaving
            if (!showNavigation) {
                ((ConfigRepository) cmsCommunicator).openHomeScreen(this);
            }

            // Finish activity
            finish();

            // Remember that the user registered and entered the sweepstakes
            AppStateHelper.setFlag("is_registration_complete", true);
            // finish() only schedules the close, so these writes still run. setUpForm reads both
            // flags later to decide whether a sweepstakes counts as new.
            AppStateHelper.setFlag("sweepstakes_enter_key", true);

            // Exactly one validation event is tracked per submit that gets past the guard: true
            // here, false in the else branch.
            analytics.trackEvent(new FormValidationEvent("registration_info_valid:_true"));

        } else {
            analytics.trackEvent(new FormValidationEvent("registration_info_valid:_false"));
        }
    }

    /**
     * Restores saved answers using the same id keys that onSubmitClick writes. A
     * ClassCastException from any read stops the remaining restores, and fields already set keep
     * their values.
     */
    public void loadPresets(RegistrationFormInfo data) {

        try {
            // Recover any saved user data from our prefs
            firstName.setText(AppStateHelper.getString(getIdKey(0)));
            // Plain text fields are restored directly from their string entries.
            lastName.setText(AppStateHelper.getString(getIdKey(1)));
            company.setText(AppStateHelper.getString(getIdKey(2)));
            address.setText(AppStateHelper.getString(getIdKey(3)));
            city.setText(AppStateHelper.getString(getIdKey(4)));
            // Getting the list of states for the spinner (not the abbreviations)
            String[] states = this.getResources().getStringArray(R.array.states);
            // The saved state text is matched against the same resource array the spinner shows. A
            // match at index i selects position i; no match leaves index 0, the placeholder.
            String savedState = AppStateHelper.getString(getIdKey(5));
            int index = 0;
            // Find the matching state which is just the same index as the .getselectedItemPosition returns
            // which differs from the .getSelectedItem() which returns the text.
            for (int i = 0; i < states.length; i++) {
                if (states[i].equals(savedState)) {
                    index = i;
                    break;
                }
            }
            stateSpinner.setSelection(index);
            // The job and industry steps below default to their placeholder prompt strings when
            // nothing is saved, and the form data maps the text back to a position.
            zipCode.setText(AppStateHelper.getString(getIdKey(6)));
            // Get the human readable string job function from the saved prefs (or this string if none)
            String jobFunction = AppStateHelper.getStringOrDefault(getIdKey(7), getString(R.string.job_function_required));
            // Get the zero based index from our job function list
            jobFunctionSpinner.setSelection(data.getIndexForJobFunction(jobFunction, this));
            // Get the human readable string for the industry of interest
            String industry = AppStateHelper.getStringOrDefault(getIdKey(8), getString(R.string.industry_required));
            // Get the zero based index from our industry of interest list
            industrySpinner.setSelection(data.getIndexForIndustry(industry, this));
            // Phone and email are restored as saved; the text is trimmed when read on submit.
            phone.setText(AppStateHelper.getString(getIdKey(9)));
            email.setText(AppStateHelper.getString(getIdKey(10)));


            // Get the human readable field names for the areas of interest
            Set<String> areaFieldNames = AppStateHelper.getStringSet(getIdKey(11));
            // When names were saved, the matching CMS options are marked selected and the area
            // adapter is told to redraw. getAdapter() is non-null only because setUpForm ran
            // first.
            if (areaFieldNames.size() > 0) {
                for (RegistrationCheckboxInfo checkboxInfo : data.getAreasOfInterest()) {
                    if (areaFieldNames.contains(checkboxInfo.getOption())) {
                        checkboxInfo.setSelected(true);
                    }
                }
                areaRecyclerView.getAdapter().notifyDataSetChanged();
            }

            // Both checkboxes default to checked when no saved value exists.
            products.setText(AppStateHelper.getString(getIdKey(12)));
            // raffle checkbox is default checked
            raffleCheckBox.setChecked(AppStateHelper.getBoolean(getIdKey(13), true));
            // receive info is default checked
            receiveInfo.setChecked(AppStateHelper.getBoolean(getIdKey(14), true));
        } catch (ClassCastException e) {
            // The error is both logged and passed to the crash reporter, and the form stays open
            // with whatever was restored.
            Logger.error(TAG, "Form keys missing. Unable to load presets", new Object[0]);
            CrashReporter.report(e);
        }
    }


    /**
     * Maps each selected option name to its tag list and skips unselected ones. Options "A"
     * (selected, tags [x]) and "B" (unselected) give {A=[x]}. An empty input gives an empty map,
     * and a repeated option name keeps the last entry.
     */
    public final Map<String, List<String>> collectSelectedAreas(List<RegistrationCheckboxInfo> areas) {
        Map<String, List<String>> areaTagMap = new HashMap<>();
        for (RegistrationCheckboxInfo info : areas) {
            if (info.isSelected()) {
                areaTagMap.put(info.getOption(), info.getTags());
            }
        }
        return areaTagMap;
    }

    /**
     * Create the views inside our form
     *
     * @param data The registrationFormInfo object that we got from the Cms
     */
    public final void setUpForm(RegistrationFormInfo data) {
        // Set up the recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Fixed size lets the list skip re-measuring itself when its items change.
        areaRecyclerView.setHasFixedSize(true);
        areaRecyclerView.setLayoutManager(layoutManager);

        // Built from the CMS list of areas; checkbox selection is read back from these same info
        // objects through isSelected.
        RegistrationCheckboxAdapter adapter = new RegistrationCheckboxAdapter(data.getAreasOfInterest());
        areaRecyclerView.setAdapter(adapter);

        // Submit treats position 0 of the job and industry spinners as no choice, so their lists
        // are expected to start with a placeholder entry.
        setUpSpinner(data.getIndustriesOfInterestStringList(this), industrySpinner,
                getString(R.string.industry_required));
        setUpSpinner(data.getJobFunctionList(this), jobFunctionSpinner,
                getString(R.string.job_function_required));
        // Uses the same states array as loadPresets, so saved text and spinner positions line up.
        setUpSpinner(Arrays.asList(getResources().getStringArray(R.array.states)), stateSpinner,
                getString(R.string.state_not_required));

        // Set up click listeners
        privacyPolicy.setOnClickListener(view ->
                Logger.openUrl(this, getString(R.string.privacy_policy_url)));
        // Each legal link opens its URL from string resources through Logger.openUrl.
        termsOfUse.setOnClickListener(view ->
                Logger.openUrl(this, getString(R.string.terms_of_service_url)));
        caPrivacyLink.setOnClickListener(view ->
                Logger.openUrl(this, getString(R.string.ca_privacy_policy_url)));
        doNotSellLink.setOnClickListener(view ->
                Logger.openUrl(this, getString(R.string.do_not_sell_info_url)));

        // Strip the sweepstakes start and end dates and display
        // the sweepstakes rules link inside the form if the current date falls within that range
        SweepStakesInfo sweepstakes = data.getSweepstakes();
        // The raffle widgets are considered only for a sweepstakes that is present and valid.
        if (sweepstakes != null && sweepstakes.isValid()) {
            Date startDate = sweepstakes.getStartDateTime();
            Date endDate = sweepstakes.getEndDateTime();
            // The current time is compared with the sweepstakes window further down.
            Date now = Calendar.getInstance().getTime();
            // The JSON form of the sweepstakes is what identifies it across launches.
            String sweepstakesJson = gson.toJson(sweepstakes);
            boolean sweepstakes_found = false;

            // Check to see if this is a new sweepstakes or the same one
            if (!AppStateHelper.getFlag("sweepstakes_enter_key", false)
                    && !AppStateHelper.isRegistrationComplete()) {
                // A user who has neither entered nor registered sees the current sweepstakes, and
                // its JSON is saved for comparison later.
                sweepstakes_found = true;
                AppStateHelper.saveString("sweepstakes_json_key", sweepstakesJson);
            } else {
                // Otherwise the widgets are shown only if the stored JSON equals the current one,
                // that is, the same sweepstakes as before.
                String localSweepstakesJson = AppStateHelper.getString("sweepstakes_json_key");
                if (localSweepstakesJson.equals(sweepstakesJson)) {
                    sweepstakes_found = true;
                }
            }

            // Both bounds are exclusive: when now equals the start or end time exactly, the raffle
            // stays hidden.
            if (sweepstakes_found && now.after(startDate) && now.before(endDate)) {
                raffleCheckBox.setVisibility(View.VISIBLE);
                raffleLink.setVisibility(View.VISIBLE);
                // setMovementMethod makes the TextView keep its text as a Spannable, which the
                // cast below relies on, and lets the span receive taps.
                raffleLink.setMovementMethod(LinkMovementMethod.getInstance());
                Spannable raffleSpan = (Spannable) raffleLink.getText();
                // The span covers the whole text, so a tap anywhere on the raffle link opens the
                // sweepstakes rules through SweepStakesLinkSpan.
                raffleSpan.setSpan(new SweepStakesLinkSpan(this, sweepstakes), 0, raffleSpan.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    //Use when a form requires user input
    public final void showErrorAndFocus(View focusView, String errorMessage) {
        // Shows the message as a toast and moves focus to the view; for spinners, focus reaches
        // the FocusSpinnerListener set in setUpSpinner.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        focusView.requestFocus();
    }

    /**
     * Create the dropdowns (also known as spinners) that are populated from the Cms registrationFormInfo object
     *
     * @param data       Array of strings, parsed from file or cms
     * @param spinner    The actual ui element
     * @param spinnerTag The string that is printed on the dropdown
     */
    public final void setUpSpinner(List<String> data, final Spinner spinner, String spinnerTag) {
        // Create and set up adapter
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_textview, data);
        // The closed spinner uses spinner_textview, while the open list uses its own dropdown item
        // layout.
        stringArrayAdapter.setDropDownViewResource(R.layout.platy_spinner_dropdown_item);
        spinner.setAdapter(stringArrayAdapter);
        // This prompt will display on the dropdown view
        spinner.setPrompt(spinnerTag);
        // Focusable in touch mode lets showErrorAndFocus move focus to a spinner even after a tap,
        // and that focus change is what the listener observes.
        spinner.setFocusable(true);
        spinner.setFocusableInTouchMode(true);
        spinner.setOnFocusChangeListener(new FocusSpinnerListener(this, spinner));
    }

    public final String getFirstName() {
        // Trimmed before use, so a whitespace-only entry such as "  " becomes "" and fails the
        // required check. The getters below follow the same rule.
        return firstName.getText().toString().trim();
    }

    public final String getLastName() {
        return lastName.getText().toString().trim();
    }

    public final String getCompany() {
        return company.getText().toString().trim();
    }

    public final String getZipCode() {
        return zipCode.getText().toString().trim();
    }

    public final String getEmail() {
        return email.getText().toString().trim();
    }

    public final String getIdKey(int idx) {
        // Reads the key list from registrationFormInfo, so it must not be null when this is
        // called.
        List<String> keys = registrationFormInfo.getIdKeys();
        // Indexes past the CMS key list give "" instead of throwing; with 12 keys, idx 14 returns
        // "". A negative idx still reaches List.get and throws.
        return (idx >= keys.size()) ? "" : keys.get(idx);
    }
}
