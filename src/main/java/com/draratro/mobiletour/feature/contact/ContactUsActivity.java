/*
 * Shows a configurable contact form that is loaded asynchronously from a feature config, then
 * either sends it (after an optional background e-mail check) or lets the user skip it. onCreate
 * picks the form from a stored form id or the default. When no persisted value is filled in, it
 * shows an entry-point chooser instead; onEntryViewFinish and onFormOptionClick switch between the
 * chooser and the form. populateForm builds entry views through the injected factory and records,
 * in formEntryIndices, each view's position among the form's entries; prePopulateFields,
 * onSubmitClick and persistUserInput all use that list to pair views with entry info. Dependencies
 * are wired by hand in useComponent and injectComponent.
 */
package com.draratro.mobiletour.feature.contact;

import com.crashlytics.android.Crashlytics;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics2.EventTracker;
import app.analytics.event.ButtonClickEvent;
import app.analytics.event.FormValidationEvent;
import app.analytics.event.HttpRequestEvent;
import app.analytics3.RxBus;
import app.config.AuthClient;
import app.config.ConfigRepository;
import app.screen.ActionBinding;
import app.screen.ClickActionFactory;
import app.clickaction.BaseClickAction;
import app.remoteconfig.listener.ActivityRestarter;
import app.remoteconfig.listener.Restartable;
import app.remoteconfig.listener.DataCallback;
import app.network.factory.NetworkIssuesModule;
import app.analytics.AppStateHelper;
import app.activity.holder.ActivityHolder;
import app.tour.client.CohortHandler;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.feature.contact.ContactUsClickListener;
import app.feature.contact.ContactValidationCallback;
import app.feature.contact.ContactValidator;
import app.feature.contact.DelegatingClickListener;
import app.feature.contact.FormEntryFactory;
import app.feature.contact.ValidationSubscriber;
import app.feature.contact.VerifyRequestAction;
import app.contact.ui.form.EmailFormEntry;
import app.contact.ui.form.FormEntry;
import app.contact.inject.ContactComponent;
import app.contact.inject.ContactComponentImpl;
import app.drawer.items.ActiveFeatureMatcher;
import app.drawer.items.DrawerItemsBuilder;
import app.cardlist.media.MediaViewFactory;
import app.permission.dialog.PermissionDialogFactory;
import app.sync.ActionDispatcher;
import app.sync.di.module.ActivityModule;
import app.util.Preconditions;
import app.util.MediaUriResolver;

import app.ui.actionbar.ActionBarController;
import ads.bridge.Logger;
import com.google.gson.JsonObject;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsEntryViewInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsEntryViewOptionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFeatureInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.OptionInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.common.ui.UnderlineTextView;
import com.draratro.mobiletour.feature.contact.ui.FormEntryPointView;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.gson.Gson;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Activity for the "Contact Us" form. Configurable fields and persistence.
 * <p>
 * Content specified in ContactUsFeatureInfo
 */
public class ContactUsActivity extends PlatypusBaseAppCompatActivity<ContactComponent>
{
    /**
     * Log tag used by every Logger call in this activity.
     */
    public static final String TAG = ContactUsActivity.class.getSimpleName();

    /**
     * Builds one FormEntry per entry info in populateForm; a null result means that entry gets no
     * view and no slot in the index list.
     */
    public FormEntryFactory formEntryViewFactory;

    /**
     * Reads stored preferences (the form id and persisted field values) and receives the send,
     * skip, tag group and saved field calls; set at the end of injectComponent.
     */
    public ActionDispatcher userDataStore;

    /**
     * Validator for the e-mail check in onSubmitClick, which sets its loading flag before the
     * verification request starts.
     */
    public ContactValidator presenter;

    /**
     * Overlay made visible while the e-mail verification runs.
     */
    @BindView(R.id.authenticating_view)
    public RelativeLayout authScreen;

    @BindView(R.id.main_drawer_layout)
    public DrawerLayout drawerLayout;

    @BindView(R.id.main_nav_list)
    public RecyclerView navListView;

    @BindView(R.id.nav_container)
    public RelativeLayout navContainer;

    @BindView(R.id.contact_form_content)
    public LinearLayout contactFormLayout;

    @BindView(R.id.activity_contact)
    public LinearLayout contact;

    /**
     * Entry-point chooser, shown instead of the form when no persisted value is filled in, and
     * shown again from onFormOptionClick.
     */
    @BindView(R.id.entry_view)
    public FormEntryPointView entry;

    /**
     * Shows the text of the selected entry option; hidden when no option matches the chosen form.
     */
    @BindView(R.id.form_option_button)
    public Button formOptionButton;

    @BindView(R.id.skip_button)
    public UnderlineTextView skipButton;

    @BindView(R.id.contact_page_title)
    public TextView contactFormTitle;

    /**
     * Read from the intent, default true. When false, onCreate can jump straight to home, the
     * drawer is hidden, and submit opens home before finishing.
     */
    public boolean firstLaunch;

    /**
     * Set only inside onDataReady, so onEntryViewFinish, onFormOptionClick and persistUserInput
     * depend on the feature load having completed.
     */
    public ContactUsFeatureInfo featureInfo;
    /**
     * The form currently shown; the view and index lists refer to its entries, so changing it must
     * be followed by populateForm.
     */
    public ContactUsFormInfo formInfo;
    /**
     * Option that matches formInfo or was picked in the chooser; persistUserInput adds its tags.
     */
    public ContactUsEntryViewOptionInfo selectedEntryOption;

    public List<FormEntry> formEntryViews = new ArrayList<>(); //used for view to entry matching
    /**
     * Example: entries [A, B, C] where the factory returns null for B give formEntryViews [viewA,
     * viewC] and formEntryIndices [0, 2].
     */
    private final List<Integer> formEntryIndices = new ArrayList<>(); //form entry index of each view
    /**
     * Read from the intent, default false; when true, populateForm shows the skip link.
     */
    public boolean skippable;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated views can be found in
        // it.
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);

        setUpActionBar();

        Intent intent = getIntent();
        String referrerId = intent.getStringExtra("referrer_id");
        refFeatureName = intent.getStringExtra("ref_feature_key");
        firstLaunch = intent.getBooleanExtra("first_launch_key", true);
        skippable = intent.getBooleanExtra("skippable_key", false);

        // A later launch whose contact step is already handled goes to home; the return stops the
        // feature load from starting.
        if(!firstLaunch && AppStateHelper.isContactHandled()){
            ((ConfigRepository) cmsCommunicator).openHomeScreen(ContactUsActivity.this);
            finish();
            return;
        }

        ((ConfigRepository) cmsCommunicator).loadFeature(refFeatureName, ContactUsFeatureInfo.class, new DataCallback()
        {
            // Runs when the feature config has loaded; invalid data is logged and the activity
            // finishes instead.
            @Override
            public void onDataReady(Object data)
            {
                ContactUsFeatureInfo info = (ContactUsFeatureInfo) data;
                // Clears any earlier load failure before the data is used.
                cmsChangesHandler.clearFailure();
                if (info.isValid())
                {
                    HeaderBarInfo headerBarInfo = info.getHeaderBarInfo();

                    //Only show the drawer on the first launch
                    if (!firstLaunch)
                    {
                        headerBarInfo.setShowDrawer(false);
                    }

                    handleActionBarCreation(headerBarInfo);

                    // The ref key is kept on the info because persistUserInput builds the form id
                    // preference key from it.
                    info.setFeatureRefKey(refFeatureName);

                    featureInfo = info;

                    // persistUserInput writes the chosen form id under this same key, so the
                    // previously submitted form is restored; with no stored form, or an invalid
                    // one, the default form is used.
                    String key = "form_id:_" + info.getFeatureRefKey();
                    String formId = userDataStore.getPreference(key);
                    ContactUsFormInfo form = info.getFormForId(formId);
                    if (form != null && form.isValid())
                    {
                        formInfo = form;
                    }
                    else

                    {
                        formInfo = info.getDefaultForm();
                    }

                    // May be null, in which case the option button is hidden below.
                    selectedEntryOption = info.getEntryOptionForFormId(formInfo.getFormId());

                    ContactUsEntryViewInfo entryViewInfo = info.getEntryViewInfo();

                    if (entryViewInfo != null && entryViewInfo.isValid())
                    {
                        // The indices here are positions in formInfo.getFormEntries(), which
                        // prePopulateFields maps to positions in formEntryViews.
                        LinkedHashMap<Integer, String> persistedFields = collectPersistedValues(formInfo);
                        // Drops empty persisted values, so only values that are actually filled in
                        // keep the chooser from replacing the form.
                        Iterator<Map.Entry<Integer, String>> i = persistedFields.entrySet().iterator();
                        while (i.hasNext()){
                            Map.Entry<Integer, String> entry = i.next();
                            if (entry.getValue().isEmpty()){
                                i.remove();
                            }
                        }

                        // With no persisting entries, or none filled in, the chooser is shown and
                        // the form is not built here; onEntryViewFinish builds it after a choice.
                        // Example: two persisting entries both stored as empty leave the map
                        // empty, so the chooser appears.
                        if (persistedFields.isEmpty())
                        {
                            entry.setVisibility(View.VISIBLE);
                            entry.setEntryInfo(entryViewInfo);
                            return;
                        }
                    }

                    // Reached when there is no valid entry view or at least one filled value; the
                    // form is built and filled right away.
                    contact.setVisibility(View.VISIBLE);
                    populateForm(info, referrerId);

                    // Must follow populateForm, because it needs formEntryViews and
                    // formEntryIndices built for the current form.
                    prePopulateFields();

                    if (selectedEntryOption == null){
                        formOptionButton.setVisibility(View.GONE);
                    } else {
                        formOptionButton.setText(selectedEntryOption.getOption());
                    }
                    entry.setVisibility(View.GONE);
                }
                else
                {
                    Logger.error(TAG, "Missing essential data for ContactUsActivity", new Object[0]);
                    finish();
                }
            }

            @Override
            public void onError()
            {
                Logger.error(TAG, "ContactUs info is null!!!! Finishing Contact US activity", new Object[0]);
                // handleFailure reports the failed load to the changes handler before the activity
                // closes.
                cmsChangesHandler.handleFailure();
                finish();
            }
        });
    }

    /**
     * Returns the bound drawer layout; the two getters below return the bound nav container and
     * nav list in the same way.
     */
    @Override
    public DrawerLayout getDrawerLayout()
    {
        return drawerLayout;
    }

    @Override
    public ViewGroup getNavContainer()
    {
        return navContainer;
    }

    @Override
    public RecyclerView getNavListView()
    {
        return navListView;
    }

    /**
     * Maps the index of every persisted entry in the form to its stored value.
     */
    public final LinkedHashMap<Integer, String> collectPersistedValues(ContactUsFormInfo formInfo)
    {
        // Insertion order follows entry order, so callers iterate the fields from top to bottom.
        LinkedHashMap<Integer, String> values = new LinkedHashMap<>();

        ArrayList<ContactUsFormEntryInfo> formEntries = formInfo.getFormEntries();

        for (int i = 0; i < formEntries.size(); i++)
        {
            ContactUsFormEntryInfo formEntry = formEntries.get(i);
            if (formEntry.getShouldPersist())
            {
                String persistKey = formEntry.getFormKey();
                String persistedValue = userDataStore.getPreference(persistKey);
                // The key is the entry's position in getFormEntries, not a view position, and the
                // value is stored even when empty. Example: if only entries 1 and 3 persist, the
                // keys are {1, 3}.
                values.put(i, persistedValue);
            }
        }

        return values;
    }

    /**
     * Called when the chooser completes. It switches formInfo to the chosen option's form,
     * rebuilds and refills that form with an empty referrer, and then shows it.
     */
    public void onEntryViewFinish()
    {
        entry.setVisibility(View.GONE);
        selectedEntryOption = entry.getSelectedOption();

        if (selectedEntryOption != null){
            formInfo = featureInfo.getFormForId(selectedEntryOption.getFormId());

            formOptionButton.setText(selectedEntryOption.getOption());

            populateForm(featureInfo, "");

            prePopulateFields();

            contact.setVisibility(View.VISIBLE);
        }
        else
        {
            Logger.debug(TAG, "Error! tried to continue without a selected option. Bad Code implementation", new Object[0]);
        }
    }

    /**
     * Hides the form and reopens the chooser; the built form views stay in place until
     * onEntryViewFinish rebuilds them.
     */
    public void onFormOptionClick()
    {
        contact.setVisibility(View.GONE);
        entry.setVisibility(View.VISIBLE);
        entry.setEntryInfo(featureInfo.getEntryViewInfo());

        handleActionBarCreation(featureInfo.getHeaderBarInfo());
    }


    public final void populateForm(ContactUsFeatureInfo info, String referrerId)
    {
        // Clearing both lists and the layout first keeps repeated calls from duplicating views or
        // misaligning the two index lists.
        formEntryViews.clear();
        formEntryIndices.clear();
        contactFormLayout.removeAllViews();

        // An empty title hides the title view.
        if (TextUtils.isEmpty(formInfo.getTitle()))
        {
            contactFormTitle.setVisibility(View.GONE);
        }
        else
        {
            contactFormTitle.setText(formInfo.getTitle());
        }

        ArrayList<ContactUsFormEntryInfo> formEntries = formInfo.getFormEntries();

        // Starts at -1 and is incremented at the top of the loop, so it equals each entry's
        // position even when the factory returns no view for it.
        int entryIndex = -1;
        for (ContactUsFormEntryInfo entryInfo : formEntries)
        {
            entryIndex++;
            FormEntry formEntry = formEntryViewFactory.createEntryView(entryInfo, contactFormLayout, referrerId);

            if (formEntry != null)
            {
                // Views and indices are added together, so both lists keep the same length and
                // order.
                formEntryViews.add(formEntry);
                formEntryIndices.add(entryIndex);
                // Adding at getChildCount appends, which keeps views in entry order with the link
                // views after them.
                contactFormLayout.addView(formEntry.createView(), contactFormLayout.getChildCount());
            }
        }

        addLinkViews();

        // The skip link appears only on skippable launches; its listener is a
        // ContactUsClickListener on this activity.
        if(skippable){
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setOnClickListener(new ContactUsClickListener(this));
        }
    }

    /**
     * Fills each view from its stored value; unlike onCreate, this also writes empty values.
     */
    public final void prePopulateFields()
    {
        LinkedHashMap<Integer, String> persistedFields = collectPersistedValues(formInfo);

        for (Map.Entry<Integer, String> entry : persistedFields.entrySet())
        {
            try
            {
                // Turns the entry position into a view position; -1 means the factory made no view
                // for that entry, so it is skipped. Example: indices [0, 2] and key 2 give view 1.
                int viewIndex = formEntryIndices.indexOf(entry.getKey());
                if (viewIndex < 0)
                {
                    continue;
                }
                formEntryViews.get(viewIndex).setValue(entry.getValue());
            }
            catch (ClassCastException e)
            {
                // A failing setValue is logged and reported to Crashlytics, and only that field is
                // skipped.
                Logger.error(TAG, "Could not pre-populate field: " + e.getMessage(), new Object[0]);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Adds one tappable text view per link in formInfo, below the entry views.
     */
    public final void addLinkViews()
    {
        ArrayList<ClickActionInfo> links = formInfo.getLinks();

        LayoutInflater inflater = getLayoutInflater();
        for (ClickActionInfo linkClickAction : links)
        {
            // Inflated without attaching, so contactFormLayout supplies the layout params while
            // addView below sets the position.
            TextView textView = (TextView) inflater.inflate(R.layout.link_textview, contactFormLayout, false);
            BaseClickAction clickAction = clickActionFactory.createAction(linkClickAction);
            textView.setText(clickAction.getButtonText());
            String accessibility = clickAction.getAccessibilityText();
            // A content description is set only when the action supplies accessibility text.
            if (!TextUtils.isEmpty(accessibility))
            {
                textView.setContentDescription(accessibility);
            }
            textView.setOnClickListener(new DelegatingClickListener(this, clickAction));

            contactFormLayout.addView(textView, contactFormLayout.getChildCount());
        }
    }

    /**
     * Returns values in view order, so element i belongs to formEntryViews i, not to entry i;
     * reach the entry info through formEntryIndices.
     */
    public final ArrayList<String> getUserInput()
    {
        ArrayList<String> persistValues = new ArrayList<>();

        for (int i = 0; i < formEntryViews.size(); i++)
        {
            String formValue = formEntryViews.get(i).getValue();
            persistValues.add(formValue);
        }

        return persistValues;
    }

    /**
     * Validates every view, then submits either at once or after a background e-mail verification.
     */
    public void onSubmitClick()
    {
        analytics.trackEvent(new ButtonClickEvent("contact_submit_button"));
        // The submit steps are wrapped in a callback so the same steps run directly or from
        // ContactValidationCallback once verification finishes.
        SubmitCallback submitCallback = new SubmitCallback()
        {
            @Override
            public void submit()
            {
                //Collect Values and persist for future launches
                persistUserInput(ContactUsActivity.this);

                ArrayList<String> formData = getUserInput();
                // Each value goes under the form key of the entry its view was built from.
                JsonObject postData = new JsonObject();
                for (int i = 0; i < formData.size(); i++)
                {
                    // If two entries share a form key, the later value replaces the earlier one in
                    // the JsonObject.
                    postData.addProperty(formInfo.getFormEntries().get(formEntryIndices.get(i)).getFormKey(), formData.get(i));
                }
                String userId = ((ConfigRepository) cmsCommunicator).getUserId();
                // The user id is sent under the firebasePath property next to the field values.
                postData.addProperty("firebasePath", userId);

                // The confirmation toast, the success event and markContactHandled all follow the
                // sendContactForm call without checking its outcome.
                userDataStore.sendContactForm(postData.toString());

                Toast.makeText(ContactUsActivity.this, R.string.submit_confirm, Toast.LENGTH_LONG).show();
                analytics.trackEvent(new HttpRequestEvent("post_contact_info_succeeded:_"));

                userDataStore.skipForm(refFeatureName);

                AppStateHelper.markContactHandled();

                // On first launch the activity only finishes; on other launches it opens home
                // first.
                if (!firstLaunch)
                {
                    ((ConfigRepository) cmsCommunicator).openHomeScreen(ContactUsActivity.this);
                }

                finish();
            }
        };

        ArrayList<ContactUsFormEntryInfo> formEntryInfos = formInfo.getFormEntries();
        ArrayList<String> data = getUserInput();

        FormEntry errorView = null;
        EmailFormEntry emailView = null;

        for (int i = data.size() - 1; i >= 0; i--) //Iterate Backwards to get top most error view
        {
            // formEntryViews and the list from getUserInput are matched by index; formEntryIndices
            // gives the position of each view's entry info in formInfo.getFormEntries().
            FormEntry formEntryView = formEntryViews.get(i);
            ContactUsFormEntryInfo entryInfo = formEntryInfos.get(formEntryIndices.get(i));

            // Because the loop runs backwards, emailView ends as the topmost e-mail entry.
            if (formEntryView instanceof EmailFormEntry){
                emailView = (EmailFormEntry) formEntryView;
            }

            // Every failing view shows its error, not only the first, and errorView ends as the
            // topmost one. Example: if views 1 and 3 fail, the loop sets 3 and then 1, so focus
            // goes to view 1.
            String errorMessage = formEntryView.validate(entryInfo);
            if (!TextUtils.isEmpty(errorMessage))
            {
                formEntryView.showError(errorMessage);
                errorView = formEntryView;
            }
        }

        // Any error blocks the submit and is tracked as an invalid form.
        if (errorView != null)
        {
            errorView.requestFocus();
            Toast.makeText(this, R.string.form_errors, Toast.LENGTH_SHORT).show();
            analytics.trackEvent(new FormValidationEvent("contact_info_valid:_false"));
        }
        else
        {
            // Verification runs only when the form asks for it and has an e-mail view; otherwise
            // the valid event is tracked and the submit runs at once.
            if (formInfo.shouldValidateEmail() && emailView != null){

                // The overlay covers the form until the validation callback reports back.
                authScreen.setVisibility(View.VISIBLE);
                ContactValidator validator = presenter;
                ContactValidationCallback validationCallback = new ContactValidationCallback(this, submitCallback);
                validator.loading = true;
                // Verify the e-mail in the background and report the result on the main thread
                Observable.create(new VerifyRequestAction(validator, emailView, "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ValidationSubscriber(validator, validationCallback));
            }
            else {
                analytics.trackEvent(new FormValidationEvent("contact_info_valid:_true"));
                submitCallback.submit();
            }
        }
    }

    /**
     * Asks the user to confirm skipping the form; the dialog is not cancelable, so the user must
     * choose a button.
     */
    public final void showAreYouSureDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(ContactUsActivity.this);

        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(R.string.contact_form_skip_dialog);
        builder.setMessage(R.string.contact_form_skip_message);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.skip, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ((ConfigRepository) cmsCommunicator).openHomeScreen(ContactUsActivity.this);
                // Skipping opens home, tracks the skip, marks the contact step handled and calls
                // skipFormNow for this feature, then finishes.
                analytics.trackEvent(new ButtonClickEvent("contact_screen:skipped"));

                AppStateHelper.markContactHandled();

                userDataStore.skipFormNow(refFeatureName);

                dialog.dismiss();
                ContactUsActivity.this.finish();
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Choosing no only closes the dialog and leaves the form open.
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Shows the verification failure dialog; true selects the server failure message and false the
     * connection issues message.
     */
    public final void showAuthFailedDialog(boolean isServerError)
    {
        int errorMessageRes;

        if (isServerError)
        {
            errorMessageRes = R.string.server_validation_failed;
        }
        else
        {
            errorMessageRes = R.string.validation_connection_issues;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ContactUsActivity.this);
        builder.setTitle("Authentication Failed!");
        builder.setMessage(errorMessageRes);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Saves the persisting field values, the chosen form id and the tags of the selected options.
     * Because it is static, it reads all state from the given activity.
     */
    public static void persistUserInput(ContactUsActivity activity)
    {
        ArrayList<String> formData = activity.getUserInput();

        ArrayList<ContactUsFormEntryInfo> formEntryInfos = activity.formInfo.getFormEntries();

        Set<String> selectedOptionTags = new HashSet<>();
        Map<String, String> persistKeyValues = new HashMap<>();

        // It uses the same view to entry info mapping as onSubmitClick.
        // Only persisting entries are written under their form key.
        for (int i = 0; i < formData.size(); i++)
        {
            ContactUsFormEntryInfo formEntryInfo = formEntryInfos.get(activity.formEntryIndices.get(i));
            String string = formData.get(i);

            if (formEntryInfo.getShouldPersist())
            {
                persistKeyValues.put(formEntryInfo.getFormKey(), string);
            }

            // Entries without options add no tags.
            ArrayList<OptionInfo> options = formEntryInfo.getOptions();

            ArrayList<String> tags = new ArrayList<>();

            if (options == null || options.isEmpty())
            {
                continue;
            }

            for (OptionInfo option : options)
            {
                // Matching is an exact, case-sensitive comparison with the entered value, and
                // every matching option adds its tags. Example: the value Sales matching an option
                // tagged [a, b] adds a and b.
                if (option.getOption().equals(string))
                {
                    ArrayList<String> optionTags = option.getTags();
                    if (optionTags != null && !optionTags.isEmpty())
                    {
                        tags.addAll(optionTags);
                    }
                }
            }

            // The set drops tags that repeat across entries.
            selectedOptionTags.addAll(tags);
        }

        if (activity.selectedEntryOption != null)
        {
            // Tags of the option chosen in the chooser join the field tags.
            selectedOptionTags.addAll(activity.selectedEntryOption.getTags());
        }

        // The form id is stored under the key onCreate reads, so the next launch reopens this
        // form.
        persistKeyValues.put("form_id:_" + activity.featureInfo.getFeatureRefKey(), activity.formInfo.getFormId());

        // All collected tags are written as one tag group, and then the field values are saved.
        activity.userDataStore.addTagGroup("contact_tag_group_key", selectedOptionTags, true);
        activity.userDataStore.saveContactFields(persistKeyValues);
    }

    /**
     * Single-method hook run once validation passes, either directly or after e-mail verification.
     */
    public interface SubmitCallback
    {
        void submit();
    }

    //Dependency Injection
    @Override
    public ContactComponent useComponent()
    {
        // Builds the contact component by hand from the application's component and three
        // activity-scoped modules, throwing NullPointerException when the application has no
        // component. Each part goes through checkBuilderRequirement before construction.
        MainApplication mainApplication = (MainApplication) getApplication();
        AppComponent appComponent = mainApplication.getAppComponent();
        if (appComponent == null)
        {
            throw new NullPointerException();
        }
        ActivityModule activityModule = new ActivityModule(this);
        ActivityHolder actionBarModule = new ActivityHolder(this);
        NetworkIssuesModule networkIssuesModule = new NetworkIssuesModule(this);
        Preconditions.checkBuilderRequirement(networkIssuesModule, NetworkIssuesModule.class);
        Preconditions.checkBuilderRequirement(actionBarModule, ActivityHolder.class);
        Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new ContactComponentImpl(networkIssuesModule, actionBarModule, activityModule, appComponent, null);
    }

    @Override
    public void injectComponent(ContactComponent component)
    {
        // Only a ContactComponentImpl passes this cast. Each value taken from the app component is
        // passed to checkNotNull before it is assigned to a base activity field.
        ContactComponentImpl componentImpl = (ContactComponentImpl) component;
        ActiveFeatureMatcher featureTracker = ((AppComponentImpl) componentImpl.appComponent).getMediaState();
        Preconditions.checkNotNull(featureTracker, "Cannot return null from a non-@Nullable component method");
        activityFeatureTracker = featureTracker;
        // The network issues handler comes from the component's own provider, not from the app
        // component.
        networkIssuesHandler = componentImpl.networkIssuesHandlerProvider.get();
        ClickActionFactory actionFactory = ((AppComponentImpl) componentImpl.appComponent).getSettings();
        Preconditions.checkNotNull(actionFactory, "Cannot return null from a non-@Nullable component method");
        clickActionFactory = actionFactory;
        // A new ActionBarController is created around the activity held by the action bar module.
        actionBarUIManager = new ActionBarController(componentImpl.actionBarModule.activity);
        DrawerItemsBuilder itemFactory = ((AppComponentImpl) componentImpl.appComponent).getEventBus();
        Preconditions.checkNotNull(itemFactory, "Cannot return null from a non-@Nullable component method");
        drawerItemFactory = itemFactory;
        MediaUriResolver retriever = ((AppComponentImpl) componentImpl.appComponent).getStorage();
        Preconditions.checkNotNull(retriever, "Cannot return null from a non-@Nullable component method");
        resourceRetriever = retriever;
        ActivityRestarter changesHandler = ((AppComponentImpl) componentImpl.appComponent).getTracker();
        Preconditions.checkNotNull(changesHandler, "Cannot return null from a non-@Nullable component method");
        cmsChangesHandler = changesHandler;
        PermissionDialogFactory permissions = ((AppComponentImpl) componentImpl.appComponent).getLogger();
        Preconditions.checkNotNull(permissions, "Cannot return null from a non-@Nullable component method");
        permissionFactory = permissions;
        ActionBinding barFactory = ((AppComponentImpl) componentImpl.appComponent).getActionBinding();
        Preconditions.checkNotNull(barFactory, "Cannot return null from a non-@Nullable component method");
        actionBarFactory = barFactory;
        MainApplication application = ((AppComponentImpl) componentImpl.appComponent).getApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        mainApplication = application;
        Restartable communicator = ((AppComponentImpl) componentImpl.appComponent).getSession();
        Preconditions.checkNotNull(communicator, "Cannot return null from a non-@Nullable component method");
        cmsCommunicator = communicator;
        CohortHandler cohorts = ((AppComponentImpl) componentImpl.appComponent).getSessionStore();
        Preconditions.checkNotNull(cohorts, "Cannot return null from a non-@Nullable component method");
        cohortsHandler = cohorts;
        MediaViewFactory detector = ((AppComponentImpl) componentImpl.appComponent).getRetrofit();
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable component method");
        mediaDetector = detector;
        EventTracker tracker = ((AppComponentImpl) componentImpl.appComponent).getDatabase();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        analytics = tracker;
        RxBus bus = ((AppComponentImpl) componentImpl.appComponent).getCache();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        rxBus = bus;
        Gson gsonInstance = ((AppComponentImpl) componentImpl.appComponent).getClock();
        Preconditions.checkNotNull(gsonInstance, "Cannot return null from a non-@Nullable component method");
        gson = gsonInstance;
        ActivityModule validatorModule = componentImpl.activityModule;
        Restartable validatorCommunicator = ((AppComponentImpl) componentImpl.appComponent).getSession();
        Preconditions.checkNotNull(validatorCommunicator, "Cannot return null from a non-@Nullable component method");
        AuthClient authClient = ((AppComponentImpl) componentImpl.appComponent).getConfig();
        Preconditions.checkNotNull(authClient, "Cannot return null from a non-@Nullable component method");
        // The activity module builds the validator from the session and config clients.
        ContactValidator validator = validatorModule.provideContactValidator(validatorCommunicator, authClient);
        Preconditions.checkNotNull(validator, "Cannot return null from a non-@Nullable @Provides method");
        presenter = validator;
        ActivityModule entryModule = componentImpl.activityModule;
        MediaUriResolver entryRetriever = ((AppComponentImpl) componentImpl.appComponent).getStorage();
        Preconditions.checkNotNull(entryRetriever, "Cannot return null from a non-@Nullable component method");
        // The form entry factory is built from the storage resolver.
        FormEntryFactory entryFactory = entryModule.provideFormEntryFactory(entryRetriever);
        Preconditions.checkNotNull(entryFactory, "Cannot return null from a non-@Nullable @Provides method");
        formEntryViewFactory = entryFactory;
        ActionDispatcher dataStore = ((AppComponentImpl) componentImpl.appComponent).getNetworkSource();
        Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
        // onCreate's data callback and the submit path read preferences from userDataStore, so it
        // must be set before they run.
        this.userDataStore = dataStore;
    }
}
