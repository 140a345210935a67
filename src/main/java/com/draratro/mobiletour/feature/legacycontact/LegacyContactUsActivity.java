/*
 * Builds a contact form from feature data loaded by name, checks it locally and then on a server
 * if any field asks for that, and submits the entered values. onCreate reads the launch extras and
 * requests the form data. Its callback builds one input view per form entry, adds links and the
 * skip button, then restores saved values and the opt-in checkbox. fields and fieldEntries are
 * filled together in buildUi and read by index in validation, persistence, restore and submit, so
 * they must keep the same length and order. Submitting runs doValidation, whose success callback
 * saves values and tags, sends the form as JSON and finishes the activity.
 */
package com.draratro.mobiletour.feature.legacycontact;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.event.ButtonClickEvent;
import app.analytics.event.FormValidationEvent;
import app.analytics.event.HttpRequestEvent;
import app.clickaction.BaseClickAction;
import app.sync.ActionDispatcher;
import app.config.ConfigRepository;
import app.remoteconfig.listener.DataCallback;
import app.analytics.AppStateHelper;
import app.activity.holder.ActivityHolder;
import app.network.factory.NetworkIssuesModule;
import ads.bridge.Logger;
import app.crash.CrashReporter;
import com.google.gson.JsonObject;

import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.HeaderBarInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.ContactUsFormEntryInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.FormEntryValidationInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.OptionInfo;
import com.draratro.mobiletour.common.base.PlatypusBaseAppCompatActivity;
import com.draratro.mobiletour.common.ui.UnderlineTextView;
import com.draratro.mobiletour.feature.legacycontact.dagger.module.DaggerLegacyContactActivityComponent;
import com.draratro.mobiletour.feature.legacycontact.dagger.module.LegacyContactActivityComponent;
import com.draratro.mobiletour.feature.legacycontact.ui.LegacyJsonGeneratedInputField;
import com.draratro.psatour.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The generic parameter is the Dagger component type: useComponent builds that component, and
 * injectComponent uses it to fill this activity's injected fields.
 */
public class LegacyContactUsActivity extends PlatypusBaseAppCompatActivity<LegacyContactActivityComponent> {
    public static final String TAG = LegacyContactUsActivity.class.getSimpleName();
    /**
     * Read with a default of false; only when true is the skip button made visible and given a
     * listener.
     */
    public static final String SKIPPABLE = "skippable_key";
    public static final String REFERRER_ID = "referrer_id";
    /**
     * The key's text differs from the constant's name, so callers must put the boolean under this
     * exact string; when the extra is absent the value is true.
     */
    public static final String SHOW_DRAWER_KEY = "first_launch_key";
    /**
     * Key under which the submitted JSON carries the user id, next to the form's own keys.
     */
    public static final String FIREBASE_PATH_KEY = "firebasePath";

    @BindView(R.id.contact_page_title)
    public TextView contactFormTitle;

    @BindView(R.id.contact_form_content)
    public LinearLayout contactFormLayout;

    /**
     * Overlay shown while the server check runs and hidden again in both of its callbacks.
     */
    @BindView(R.id.authenticating_view)
    public RelativeLayout authScreen;

    //Drawer
    @BindView(R.id.main_drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.nav_container)
    public RelativeLayout navContainer;
    @BindView(R.id.main_nav_list)
    public RecyclerView navListView;

    /**
     * Its checked state is saved under "entry.optInCommunication" on submit and read back from
     * that key once the form data has loaded.
     */
    @BindView(R.id.optInMarketing)
    public AppCompatCheckBox receiveInfo;

    @BindView(R.id.skip_button)
    public UnderlineTextView skipButton;

    /**
     * fieldFactory, serverValidationHandler and userProfile are assigned by the members injector,
     * so they are null until injection has run.
     */
    public LegacyJsonGenerateInputFieldFactory fieldFactory;
    public LegacyServerValidationHandler serverValidationHandler;

    /**
     * Set only when the loaded data passes isValid; otherwise the activity finishes and this stays
     * null.
     */
    public LegacyContactUsFormInfo contactUsFormInfo;
    public boolean showDrawer;
    public boolean skippable;
    /**
     * Holds one element for each form entry the factory built a view for, in form order.
     */
    public List<LegacyJsonGeneratedInputField> fields = new ArrayList<>();
    // The form entry of each generated field, kept at the same index as fields.
    private final ArrayList<ContactUsFormEntryInfo> fieldEntries = new ArrayList<>();
    public ActionDispatcher userProfile;

    /**
     * doValidation calls this only when the local checks pass and either no server check is needed
     * or the server accepted the values.
     */
    public interface OnValidationFinish {
        void onFinishWithoutErrors();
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacy_activity_contact);

        ButterKnife.bind(this);
        //Initialize Action Bar
        setUpActionBar();
        Intent intent = getIntent();
        final String referralText = intent.getStringExtra(REFERRER_ID);
        refFeatureName = intent.getStringExtra("ref_feature_key");
        showDrawer = intent.getBooleanExtra(SHOW_DRAWER_KEY, true);
        skippable = intent.getBooleanExtra(SKIPPABLE, false);

        // Without the drawer, and with the intro already seen, the form is skipped: the home
        // screen opens and the activity finishes, and the return stops the form data from being
        // requested.
        if (!showDrawer && AppStateHelper.hasSeenIntro()) {
            ((ConfigRepository) cmsCommunicator).openHomeScreen(LegacyContactUsActivity.this);
            finish();
            return;
        }

        ((ConfigRepository) cmsCommunicator).loadFeature(refFeatureName, LegacyContactUsFormInfo.class,
            new DataCallback<LegacyContactUsFormInfo>() {
                // On load failure the failure is recorded through cmsChangesHandler and the
                // activity closes without showing a form.
                @Override
                public void onError() {
                    Logger.error(TAG, "ContactUs info is null!!!! Finishing Contact US activity");
                    cmsChangesHandler.handleFailure();
                    finish();
                }

                @Override
                public void onDataReady(@NonNull LegacyContactUsFormInfo contactUsInfo) {
                    cmsChangesHandler.clearFailure();
                    // isValid gates the build, so incomplete data finishes the activity instead of
                    // showing a partial form.
                    if (contactUsInfo.isValid()) {
                        contactUsFormInfo = contactUsInfo;

                        HeaderBarInfo headerBarInfo = contactUsInfo.getHeaderBarInfo();
                        if (!showDrawer) {
                            // A launch without the drawer forces the header bar to hide it,
                            // whatever the loaded data says.
                            headerBarInfo.setShowDrawer(false);
                        }
                        handleActionBarCreation(headerBarInfo);
                        buildUi(contactUsInfo, referralText);
                        // Must follow buildUi, because restoreLocal reads the fields and
                        // fieldEntries that buildUi fills.
                        restoreLocal(contactUsInfo);

                        // true is the default when nothing has been stored, so the opt-in starts
                        // checked on first use.
                        receiveInfo.setChecked(AppStateHelper.getBoolean("entry.optInCommunication",true));

                    } else {
                        //  something is missing and data not complete to build ui
                        Logger.error(TAG, "Missing essential data for ContactUsActivity");
                        finish();
                    }
                }
            });
    }

    @Override
    public void injectComponent(LegacyContactActivityComponent component) {
        component.inject(this);
    }

    @Override
    public LegacyContactActivityComponent useComponent() {
        // Combines the application's component with modules that each receive this activity, for
        // the field builder, the action bar and network issues.
        return DaggerLegacyContactActivityComponent.builder()
                .mainApplicationComponent(((MainApplication) getApplication()).getAppComponent())
                .legacyJsonFieldBuilderModule(new LegacyJsonFieldBuilderModule(this))
                .actionBarUIManagerModule(new ActivityHolder(this))
                .networkModule(new NetworkIssuesModule(this))
                .build();
    }

    private void buildUi(LegacyContactUsFormInfo contactUsInfo, String referralText) {
        //set the contact screen title
        if (TextUtils.isEmpty(contactUsInfo.getTitle())) {
            // TextUtils.isEmpty also treats null as empty, so a missing title hides the view
            // instead of showing blank text.
            contactFormTitle.setVisibility(View.GONE);
        } else {
            contactFormTitle.setText(contactUsInfo.getTitle());
        }

        ArrayList<ContactUsFormEntryInfo> formEntries = contactUsInfo.getFormEntries();
        LegacyJsonGeneratedInputField genInputfield;
        for (ContactUsFormEntryInfo entryInfo : formEntries) {
            // The factory may return null for an entry. That entry then gets no field, so each
            // field's entry is kept in fieldEntries at the same index for validation,
            // persistence and restore.
            genInputfield = fieldFactory.createEntryLayout(entryInfo, contactFormLayout, referralText);
            if (genInputfield != null) {
                fields.add(genInputfield);
                fieldEntries.add(entryInfo);
                // Adding at getChildCount appends, so fields appear in form order after whatever
                // the layout already holds.
                contactFormLayout.addView(genInputfield.getView(), contactFormLayout.getChildCount());
            }
        }

        // Called after the loop, so the links are placed below all generated fields.
        setUpLinks(contactUsInfo);
        setUpSkipButton();
    }

    private void setUpLinks(LegacyContactUsFormInfo contactUsInfo) {
        ArrayList<ClickActionInfo> links = contactUsInfo.getLinks();
        final LayoutInflater layoutInflater = getLayoutInflater();
        for (final ClickActionInfo actionInfo : links) {
            // Inflating with attachToRoot false returns the view unattached, so the addView call
            // below is what places it in the form.
            final TextView linkTextView = (TextView) layoutInflater.inflate(R.layout.link_textview, contactFormLayout, false);
            final BaseClickAction clickAction = clickActionFactory.createAction(actionInfo);
            linkTextView.setText(clickAction.getButtonText());
            final String accessibilityText = clickAction.getAccessibilityText();
            // The content description is set only when the action supplies non-empty text.
            if (!TextUtils.isEmpty(accessibilityText)) {
                linkTextView.setContentDescription(accessibilityText);
            }
            linkTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickAction.onClick(view);
                }
            });
            contactFormLayout.addView(linkTextView, contactFormLayout.getChildCount());
        }
    }

    private void setUpSkipButton() {
        // When skippable is false, the button keeps the visibility the layout gives it and gets no
        // listener.
        if (skippable) {
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAreYouSureDialog();
                }
            });
        }
    }

    private void showAreYouSureDialog() {
        AlertDialog.Builder areYouSureDialogBuilder = new AlertDialog.Builder(this);
        // setCancelable(false) means the dialog closes only through one of its two buttons.
        areYouSureDialogBuilder.setIcon(R.drawable.ic_launcher)
                .setTitle(R.string.contact_form_skip_dialog)
                .setMessage(R.string.contact_form_skip_message)
                .setCancelable(false);
        // Confirming opens the home screen, clears app state, calls skipFormNow for refFeatureName
        // and finishes; the submit path calls skipForm instead.
        areYouSureDialogBuilder.setPositiveButton(R.string.skip, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ((ConfigRepository) cmsCommunicator).openHomeScreen(LegacyContactUsActivity.this);
                analytics.trackEvent(new ButtonClickEvent("contact_screen:skipped"));
                AppStateHelper.clearState();
                userProfile.skipFormNow(refFeatureName);
                dialog.dismiss();
                finish();
            }
        });
        areYouSureDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        areYouSureDialogBuilder.show();
    }

    /**
     * Nothing is saved or sent until doValidation calls back; with server checks that happens only
     * after the server has answered.
     */
    public void onSubmitClick() {

        analytics.trackEvent(new ButtonClickEvent("contact_submit_button"));
        doValidation(new OnValidationFinish() {
            @Override
            public void onFinishWithoutErrors() {
                persistLocal();
                // Each value goes under the form key of the entry its field was built from.
                // FIREBASE_PATH_KEY then carries the user id alongside the form values.
                ArrayList<String> values = getUserInput();
                JsonObject userData = new JsonObject();
                // Example: entries A, B and C, where the factory returned null for B; fields and
                // fieldEntries then hold A and C, so values index 1 is stored under C's form key,
                // not B's.
                for (int i = 0; i < values.size(); i++) {
                    userData.addProperty(fieldEntries.get(i).getFormKey(), values.get(i));
                }
                // Added after the loop, so it replaces any form value that was stored under the
                // same key.
                userData.addProperty(FIREBASE_PATH_KEY, ((ConfigRepository)cmsCommunicator).getUserId());
                userProfile.sendContactForm(userData.toString());
                Toast.makeText(LegacyContactUsActivity.this, R.string.submit_confirm, Toast.LENGTH_LONG).show();
                analytics.trackEvent(new HttpRequestEvent("post_contact_info_succeeded:_"));
                userProfile.skipForm(refFeatureName);
                AppStateHelper.clearState();
                // Only launches without the drawer open the home screen; otherwise the activity
                // just finishes.
                if (!showDrawer) {
                    ((ConfigRepository) cmsCommunicator).openHomeScreen(LegacyContactUsActivity.this);
                }
                finish();
            }
        });
    }

    /**
     * Returns the values in the order of fields, and so in the order of fieldEntries as well.
     */
    private ArrayList<String> getUserInput() {
        ArrayList<String> userInput = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            userInput.add(fields.get(i).getValue());
        }
        return userInput;
    }

    private void doValidation(final OnValidationFinish listener) {
        // field.validate fills this map as a side effect with the fields that need a server check;
        // it is sent only when no field failed locally.
        Map<LegacyJsonGeneratedInputField, FormEntryValidationInfo> serverFieldsMap = new HashMap<>();
        ArrayList<String> userValues = getUserInput();
        ArrayList<ContactUsFormEntryInfo> entries = fieldEntries;

        boolean anyInvalids = false;
        // Because the loop runs backwards, firstInvalid ends as the lowest-index failing field:
        // with errors at 1 and 3 it is set to 3, then to 1, and field 1 gets focus. Every failing
        // field still shows its own error.
        LegacyJsonGeneratedInputField firstInvalid = null;

        // go reverse for error focus
        for (int i = userValues.size() - 1; i >= 0; i--) {
            LegacyJsonGeneratedInputField field = fields.get(i);
            String error = field.validate(entries.get(i), serverFieldsMap);
            if (!TextUtils.isEmpty(error)) {
                field.setError(error);
                anyInvalids = true;
                firstInvalid = field;
            }
        }

        // There are three outcomes: local errors stop here; otherwise any server fields start the
        // server check; otherwise the form succeeds at once.
        if (anyInvalids) {
            firstInvalid.requestFocus();
            Toast.makeText(this, R.string.form_errors, Toast.LENGTH_SHORT).show();
            analytics.trackEvent(new FormValidationEvent("contact_info_valid:_false"));
        } else if (!serverFieldsMap.isEmpty()) {
            authScreen.setVisibility(View.VISIBLE);
            serverValidationHandler.validateEntry(serverFieldsMap, new LegacyServerValidationHandler.OnValidationListener() {
                @Override
                public void onError(String message) {
                    authScreen.setVisibility(View.GONE);
                    Logger.error(TAG, message);
                    CrashReporter.report("validation error: connection issues");
                    // false selects the connection-issues message; the form stays open so the user
                    // can submit again.
                    showAuthFailedDialog(false);
                }

                @Override
                public void onValidated(boolean isValid) {
                    authScreen.setVisibility(View.GONE);
                    if (isValid) {
                        listener.onFinishWithoutErrors();
                        analytics.trackEvent(new FormValidationEvent("contact_info_valid:_true"));
                    } else {
                        // true selects the server-rejected message; the listener is not called, so
                        // nothing is saved or sent.
                        showAuthFailedDialog(true);
                        analytics.trackEvent(new FormValidationEvent("contact_info_valid:_false"));
                        CrashReporter.report("validation error: server validation failed");
                    }
                }
            });
        } else {
            analytics.trackEvent(new FormValidationEvent("contact_info_valid:_true"));
            listener.onFinishWithoutErrors();
        }
    }

    /**
     * @param willRetry selects the message: true when the server rejected the entries,
     *                  false when validation failed because of connection issues
     */
    private void showAuthFailedDialog(boolean willRetry) {
        int messageId = willRetry ? R.string.server_validation_failed : R.string.validation_connection_issues;

        AlertDialog.Builder authFailedDialogBuilder = new AlertDialog.Builder(this);
        authFailedDialogBuilder.setTitle("Authentication Failed!")
                .setMessage(messageId)
                .setIcon(R.drawable.ic_launcher)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        authFailedDialogBuilder.show();
    }

    /**
     * Stores values only for entries whose shouldPersist is set, keyed by form key, but collects
     * tags from every entry's matching options, persisted or not; the HashSet drops tags repeated
     * across entries.
     */
    private void persistLocal() {
        ArrayList<String> userValues = getUserInput();
        ArrayList<ContactUsFormEntryInfo> entries = fieldEntries;
        HashSet<String> tagSet = new HashSet<>();
        HashMap<String, String> localStorage = new HashMap<>();

        for (int i = 0; i < userValues.size(); i++) {
            ContactUsFormEntryInfo entry = entries.get(i);
            String userValue = userValues.get(i);

            if (entry.getShouldPersist()) {
                localStorage.put(entry.getFormKey(), userValue);
            }

            ArrayList<OptionInfo> selectedOptions = entry.getOptions();
            tagSet.addAll(getAllTagsFromSelectedOptions(selectedOptions, userValue));
        }

        // Written here and read back in onCreate's load callback under the same key.
        AppStateHelper.putBoolean("entry.optInCommunication", receiveInfo.isChecked());
        userProfile.addTagGroup(CONTACT_TAG_GROUP_KEY, tagSet, true);
        userProfile.saveContactFields(localStorage);
    }

    /**
     * Returns the tags of each option whose text equals the field's value, matched
     * case-sensitively. Null or empty options, or no match, give an empty list. Example: option
     * Yes with tags a and b, option No with tag c, value Yes gives a and b.
     */
    private ArrayList<String> getAllTagsFromSelectedOptions(ArrayList<OptionInfo> options, String selectedOption) {
        ArrayList<String> allTags = new ArrayList<>();
        if (options != null && !options.isEmpty()) {
            for (OptionInfo optionInfo : options) {
                if (optionInfo.getOption().equals(selectedOption)) {
                    ArrayList<String> selectedTags = optionInfo.getTags();
                    if (selectedTags != null && !selectedTags.isEmpty()) {
                        allTags.addAll(selectedTags);
                    }
                }
            }
        }
        return allTags;
    }

    /**
     * Fills each persisting field from userProfile preferences by form key. A ClassCastException
     * while reading or populating is reported, and only that field is skipped while the loop goes
     * on.
     */
    private void restoreLocal(LegacyContactUsFormInfo contactUsInfo) {
        ArrayList<ContactUsFormEntryInfo> entries = fieldEntries;
        // Iterates the entries that produced a field, so fields.get(i) matches entries.get(i).
        for (int i = 0; i < entries.size(); i++) {
            ContactUsFormEntryInfo entryInfo = entries.get(i);
            if (!entryInfo.getShouldPersist()) {
                continue;
            }
            String entryKey = entryInfo.getFormKey();
            String localValue;
            try {
                localValue = userProfile.getPreference(entryKey);
                fields.get(i).populateValue(localValue);
            } catch (ClassCastException e) {
                CrashReporter.reportException(e);
            }
        }

    }

    /**
     * Tag group name under which persistLocal hands the collected option tags to userProfile.
     */
    public static final String CONTACT_TAG_GROUP_KEY = "contact_tag_group_key";
}
