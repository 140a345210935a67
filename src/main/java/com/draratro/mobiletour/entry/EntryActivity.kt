/*
 * Shows the first-launch legal agreement screen, or skips it when the agreement was already
 * accepted. onCreate reads the entry JSON from a raw resource, fills URL placeholders in the
 * agreement text, and builds the click action that labels the accept button and later drives
 * navigation. Accepting either opens a location permission dialog (API 23 and above) or navigates
 * at once. A permission result with code 1 also leads to navigateToNextScreen, which chooses
 * between the cached-data path and the loading screen and then finishes. Lifecycle callbacks
 * pause, resume and release the optional background media.
 */
package com.draratro.mobiletour.entry

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import ads.bridge.Logger
import app.analytics2.AnalyticsManager
import app.analytics2.EventTracker
import app.analytics2.Screen
import app.analytics.event.ButtonClickEvent
import app.mobile.core.base.application.PermissionResultListener
import app.camera.engine.AppComponentImpl
import app.analytics.AppStateHelper
import app.entry.listeners.ColoredLinkDialogListener
import app.entry.listeners.FirstLaunchClickHandler
import app.entry.listeners.LocationPermissionListener
import app.entry.listeners.component.ComponentContract
import app.entry.listeners.component.ComponentWrapper
import app.screen.ClickActionFactory
import app.clickaction.BaseClickAction
import app.cardlist.media.MediaView
import app.cardlist.media.MediaViewFactory
import app.drawer.items.ActiveFeatureMatcher
import app.util.JsonParser
import app.util.MediaUriResolver
import com.draratro.mobiletour.application.MainApplication
import com.draratro.mobiletour.cms.base.jsonobjects.MainEntryInfo
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity
import com.draratro.mobiletour.feature.loading.LoadingActivity
import com.draratro.psatour.R
import com.google.gson.Gson

class EntryActivity : CustomDaggerAppCompatActivity<ComponentContract>() {

    /**
     * Decides how bindText treats null text: Mandatory ends the activity, while Optional only logs
     * a warning.
     */
    enum class Requirement {
        Mandatory,
        Optional
    }

    companion object {
        private val TAG = EntryActivity::class.java.simpleName
        /**
         * Message for the NullPointerException thrown in injectComponent when the component
         * returns null for a required dependency.
         */
        private const val NULL_COMPONENT_METHOD = "Cannot return null from a non-@Nullable component method"
    }

    @BindView(R.id.accept_button)
    lateinit var acceptButton: Button
    @BindView(R.id.legal_agreement_view)
    lateinit var agreementText: TextView
    @BindView(R.id.title_view)
    lateinit var titleText: TextView
    @BindView(R.id.description_text_view)
    lateinit var descriptionText: TextView
    @BindView(R.id.media_container)
    lateinit var mediaContainer: FrameLayout

    /**
     * These fields are assigned in injectComponent and read in onCreate; reading any of them
     * before it is set makes lateinit throw UninitializedPropertyAccessException.
     */
    lateinit var settings: ActiveFeatureMatcher
    lateinit var clickActionProvider: ClickActionFactory
    lateinit var rawResourceReader: JsonParser
    /**
     * Not injected: it is created in onCreate, and only when the agreement has not been accepted
     * yet.
     */
    lateinit var mediaFactory: MediaViewFactory
    lateinit var navigator: FirstLaunchClickHandler
    lateinit var mediaConfig: MediaUriResolver
    lateinit var application: MainApplication
    lateinit var eventTracker: EventTracker
    lateinit var jsonParser: Gson

    /**
     * Stays null when the agreement was already accepted, so the lifecycle callbacks below do
     * nothing in that case.
     */
    private var mediaPlayer: MediaView? = null

    /**
     * First action built from the entry JSON. It supplies the accept button's label and the action
     * info that navigateToNextScreen passes on.
     */
    private lateinit var clickAction: BaseClickAction

    /**
     * The casts expect the ComponentWrapper around an AppComponentImpl that useComponent builds,
     * and any other type throws ClassCastException. Each accessor result that is null aborts with
     * NULL_COMPONENT_METHOD instead of leaving a field unset.
     */
    override fun injectComponent(component: ComponentContract) {
        val componentWrapper = component as ComponentWrapper
        (componentWrapper.component as AppComponentImpl).let {
            settings = it.mediaState ?: throw NullPointerException(NULL_COMPONENT_METHOD)
            clickActionProvider = it.settings ?: throw NullPointerException(NULL_COMPONENT_METHOD)
            rawResourceReader = it.preferences ?: throw NullPointerException(NULL_COMPONENT_METHOD)
            navigator = it.analytics ?: throw NullPointerException(NULL_COMPONENT_METHOD)
            mediaConfig = it.storage ?: throw NullPointerException(NULL_COMPONENT_METHOD)
            application = it.getApplication() ?: throw NullPointerException(NULL_COMPONENT_METHOD)
            eventTracker = it.database ?: throw NullPointerException(NULL_COMPONENT_METHOD)
            jsonParser = it.clock ?: throw NullPointerException(NULL_COMPONENT_METHOD)
        }
    }

    private fun navigateToNextScreen() {
        AnalyticsManager.instance.startTracking(this)
        if (AppStateHelper.isDataCached()) {
            Logger.info(TAG, "Data Already Cached! Skipping Loading Screen")
            // When data is cached, the click action runs at once and the loading screen is
            // skipped.
            navigator.handleClickAction(this, clickAction.actionInfo)
        } else {
            val analyticsManager = AnalyticsManager.instance
            analyticsManager.track(Screen("Entry Activity"))
            Logger.info(TAG, "Data not Cached! Starting Loading Screen")
            val loadingIntent = Intent(this, LoadingActivity::class.java)
            // The loading screen receives the action info under click_action_key.
            // FLAG_ACTIVITY_NO_HISTORY keeps that screen out of the back stack once the user
            // leaves it.
            loadingIntent.putExtra("click_action_key", clickAction.actionInfo)
            loadingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            startActivity(loadingIntent)
        }
        // Runs on both branches; finishing means Back does not return to the agreement screen.
        application.markNotFirstRun()
        finish()
    }

    @OnClick(R.id.accept_button)
    fun onAcceptClick() {
        eventTracker.trackEvent(ButtonClickEvent("accept_agreement"))
        // Acceptance is stored before any permission dialog appears, so it is kept even if the
        // flow stops at that dialog.
        AppStateHelper.putBoolean("legal_accepted_key",true)
        Logger.info(TAG, "Legal agreement just accepted")
        // On API 23 and above, navigation does not start here. The positive button hands off to
        // LocationPermissionListener, and the flow continues in onRequestPermissionsResult with
        // request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.info(TAG, "Fine location permission is requested for this product")
            val appName = getString(R.string.app_name)
            val title = getString(R.string.permission_reason_title, appName)
            val msg = getString(R.string.permission_reason_text, appName)
            AlertDialog.Builder(this).let { builder ->
                builder.run {
                    setTitle(title)
                    setMessage(msg)
                }
                builder.setPositiveButton(getString(R.string.permission_reason_dialog_button), LocationPermissionListener(this))
                builder.setIcon(R.drawable.icon_location)
                // Because the dialog is not cancelable, Back and outside taps do not close it;
                // only its single positive button does.
                builder.setCancelable(false)
                builder.create().apply {
                    setOnShowListener(ColoredLinkDialogListener(this@EntryActivity, this))
                    show()
                }
            }
            // show() does not block, so this flag is written as soon as the dialog appears, before
            // the user taps its button.
            AppStateHelper.putBoolean("has_seen_welcome_permission_",true)
        } else {
            Logger.info(TAG, "Fine location permission is NOT requested for this product")
            // Below API 23 there is no runtime permission to ask for, so the flow moves on
            // directly.
            navigateToNextScreen()
        }
    }

    @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.entry_activity)
        // Binding must come after setContentView so the @BindView fields can find their views in
        // the inflated layout.
        ButterKnife.bind(this)
        settings.activeFeatureName = ""
        val mainEntryJson = rawResourceReader.readRawResource(R.raw.entry)
        val entryInfo = jsonParser.fromJson(mainEntryJson, MainEntryInfo::class.java)
        // Each placeholder token is replaced at every occurrence by its URL string resource, and a
        // token that is absent is left alone. For example, 'See %TOS and %PP' becomes 'See ', then
        // the terms URL, then ' and ', then the privacy policy URL.
        if (entryInfo.termsAndConditionsText.contains("%TOS")) entryInfo.termsAndConditionsText = entryInfo.termsAndConditionsText.replace("%TOS",getString(R.string.terms_of_service_url))
        if (entryInfo.termsAndConditionsText.contains("%PP")) entryInfo.termsAndConditionsText = entryInfo.termsAndConditionsText.replace("%PP",getString(R.string.privacy_policy_url))
        if (entryInfo.termsAndConditionsText.contains("%EULA")) entryInfo.termsAndConditionsText = entryInfo.termsAndConditionsText.replace("%EULA",getString(R.string.eula_Url))
        if (entryInfo.termsAndConditionsText.contains("%CADP")) entryInfo.termsAndConditionsText = entryInfo.termsAndConditionsText.replace("%CADP",getString(R.string.ca_privacy_policy_url))
        if (entryInfo.termsAndConditionsText.contains("%DNSP")) entryInfo.termsAndConditionsText = entryInfo.termsAndConditionsText.replace("%DNSP",getString(R.string.do_not_sell_info_url))
        // Only the first created action is used. An empty result makes the index throw, and a
        // result that is not a BaseClickAction fails the cast.
        clickAction = clickActionProvider.createActions(entryInfo.clickActions)[0] as BaseClickAction
        // When the agreement was already accepted, no views are filled and the activity navigates
        // away at once.
        if (!AppStateHelper.isLegalAccepted()) {
            mediaFactory = MediaViewFactory(mediaConfig)
            val media = mediaFactory.createMediaView(entryInfo.backgroundMedia, true)
            mediaPlayer = media
            val view = media.createView(mediaContainer.context, "", 1.33f)
            // The view is added only when one was created and the container does not already hold
            // a view with its id.
            if (view != null && mediaContainer.findViewById<View>(media.viewId) == null) {
                mediaContainer.removeAllViews()
                // A View can have only one parent, so addView would throw IllegalStateException if
                // the view were still attached elsewhere.
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeAllViews()
                }
                mediaContainer.addView(view)
                // Video views are detached and attached to the container once more
                if (view is VideoView) {
                    (view.parent as ViewGroup).removeAllViews()
                    mediaContainer.addView(view)
                }
            }
            // The agreement text is Mandatory: if it is null, the activity finishes instead of
            // showing an empty agreement.
            bindText(key = "welcome description", text = entryInfo.termsAndConditionsText, view = agreementText, requirement = Requirement.Mandatory)
            // Lets the links in the HTML agreement text respond to taps.
            agreementText.movementMethod = LinkMovementMethod.getInstance()
            bindText(key = "welcome title", text = entryInfo.title, view = titleText, requirement = Requirement.Optional)
            bindText(key = "welcome description", text = entryInfo.description, view = descriptionText, requirement = Requirement.Optional)
            // The button's label and accessibility text come from the same click action that
            // navigation uses later.
            acceptButton.apply {
                text = clickAction.buttonText
                contentDescription = clickAction.accessibilityText
            }
        } else {
            navigateToNextScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the background media; a null player means no media was ever created.
        mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback while the activity is not in the foreground; onResume restarts it.
        mediaPlayer?.setPlaying(false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults are not read. Any result for request code 1 notifies the application when
        // it implements PermissionResultListener, then navigates.
        if (requestCode == 1) {
            (application as? PermissionResultListener)?.notifyPermissionGranted()
            navigateToNextScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer?.setPlaying(true)
    }

    override fun useComponent(): ComponentContract {
        // Wraps the application's appComponent in the ComponentWrapper that injectComponent
        // expects; a null appComponent throws NullPointerException.
        return (getApplication() as MainApplication).appComponent.let {
            if (it == null) throw NullPointerException()
            ComponentWrapper(it)
        }
    }

    @SuppressLint("InlinedApi")
    private fun bindText(key: String, text: String?, view: TextView, requirement: Requirement) {
        // Non-null text is parsed as HTML in compact mode. For null text, Mandatory logs an error
        // and finishes the activity, and both requirements then log a warning with the key.
        text?.let { view.text = HtmlCompat.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) } ?: run {
            if (requirement == Requirement.Mandatory) {
                Logger.error(TAG, "Missing required text in JSON: %s", key)
                finish()
            }
            Logger.warn(TAG, "The following string was null: %s", key)
        }
    }
}
