/*
 * Takes a deep link and turns it into an app action. The link comes either as a Uri extra under
 * the deep_link key or from Firebase Dynamic Links. A link that reports a successful login and
 * carries tokens first stores the session token and logs a login event. A link with an id
 * parameter then has its QR code fetched off the main thread. handleQrCode records the code's tags
 * and runs the code's first click action on the UI thread, then closes the screen.
 * contentRepository, clickActionFactory and userTagStore are set only in injectComponent, so that
 * method must run before a link is handled.
 */
package com.draratro.mobiletour.feature.deeplink;

import com.crashlytics.android.Crashlytics;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import app.deeplink.DeepLinkResultHandler;
import app.deeplink.factory.ActivityTaskFactory;
import app.deeplink.factory.DeepLinkBinder;
import app.deeplink.factory.DeepLinkBound;
import app.sync.ActionDispatcher;
import app.sync.upload.CognitoUploader;
import app.camera.engine.AppComponent;
import app.camera.engine.AppComponentImpl;
import app.screen.ClickActionFactory;
import app.clickaction.BaseClickAction;
import app.session.AuthToken;
import app.session.SessionManager;
import app.analytics.AppStateHelper;

import ads.bridge.Logger;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.draratro.mobiletour.application.MainApplication;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.feature.QRCodeInfo;
import com.draratro.mobiletour.dagger.base.CustomDaggerAppCompatActivity;
import com.draratro.mobiletour.entry.EntryActivity;
import com.draratro.mobiletour.feature.pricebook.PriceBookEventExtKt;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import com.google.gson.Gson;

public class DeepLinkHandlerActivity extends CustomDaggerAppCompatActivity<DeepLinkBound> {

  /**
   * When this extra is present and non-null, the Firebase lookup is skipped.
   */
  public static final String DEEP_LINK_KEY = "deep_link";
  public CognitoUploader contentRepository;
  public ClickActionFactory clickActionFactory;
  public ActionDispatcher userTagStore;

  /**
   * Holds the Gson taken from the component's getClock(); the local sessionManager in
   * handleDeepLink shadows it and refers to SessionManager.INSTANCE instead.
   */
  public Gson sessionManager;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Bundle b = getIntent().getExtras();
    if (b != null) {
      // The cast requires the extra to be a Uri; any other type under this key throws
      // ClassCastException.
      Uri deepLink = (Uri)b.get(DEEP_LINK_KEY);
      if (deepLink != null) {
        handleDeepLink(deepLink);
        // Returning here keeps the Firebase lookup below from also running.
        return;
      }
    }

    // The lookup is asynchronous. Passing this activity ties the listeners to its lifecycle, so
    // they are removed when it stops.
    FirebaseDynamicLinks.getInstance()
      .getDynamicLink(getIntent())
      .addOnSuccessListener(this, (pendingDynamicLinkData) -> {
        if (pendingDynamicLinkData != null) {
          Uri deepLink = pendingDynamicLinkData.getLink();
          MainApplication app = (MainApplication)getApplicationContext();

          // on the first run, start the entry flow and keep the link for later
          if(!app.isFirstRun())
          {
            handleDeepLink(deepLink);
          }
          else
          {
            final Intent intent = new Intent(DeepLinkHandlerActivity.this, EntryActivity.class);
            this.startActivity(intent);
            // The link is kept in AppStateHelper, and only then does this screen close.
            AppStateHelper.setPendingDeepLink(deepLink);
            finish();
          }
        }
        else
        {
          // There is no link to handle, so the screen just closes.
          finish();
        }
      })
      .addOnFailureListener(this, e -> {
        // The failure is logged as a non-fatal exception, and the screen closes.
        Crashlytics.logException(new Exception("getDynamicLink:onFailure " + e));
        finish();
      });
  }

  @Override
  public DeepLinkBound useComponent()
  {
    // The cast requires the application class to be MainApplication.
    MainApplication sourceApplication =(MainApplication) this.getApplication();
    AppComponent sourceComponent = sourceApplication.getAppComponent();
    if (sourceComponent == null) {
      throw new NullPointerException();
    }

    ActivityTaskFactory activityTaskFactory = new ActivityTaskFactory(this);
    // checkBuilderRequirement throws when an argument is null.
    Preconditions.checkBuilderRequirement(activityTaskFactory, ActivityTaskFactory.class);
    Preconditions.checkBuilderRequirement(sourceComponent, AppComponent.class);
    DeepLinkBound deepLinkBound = new DeepLinkBinder(activityTaskFactory, sourceComponent, null);
    return deepLinkBound;
  }

  @Override
  public void injectComponent(DeepLinkBound component)
  {
    DeepLinkBinder componentImpl = (DeepLinkBinder) component;
    // On this component, getClock() supplies the Gson instance.
    Gson storage = ((AppComponentImpl) componentImpl.resultListener).getClock();
    Preconditions.checkNotNull(storage, "Cannot return null from a non-@Nullable component method");
    this.sessionManager = storage;
    ActivityTaskFactory taskFactory = componentImpl.taskFactory;
    ActionDispatcher networkSource = ((AppComponentImpl) componentImpl.resultListener).getNetworkSource();
    Preconditions.checkNotNull(networkSource, "Cannot return null from a non-@Nullable component method");
    okhttp3.OkHttpClient authClient = ((AppComponentImpl) componentImpl.resultListener).getAuthClient();
    Preconditions.checkNotNull(authClient, "Cannot return null from a non-@Nullable component method");
    // The uploader is built from the network source and the auth client, and it becomes the
    // contentRepository used to fetch QR codes.
    CognitoUploader uploader = taskFactory.newTask(networkSource, authClient);
    Preconditions.checkNotNull(uploader, "Cannot return null from a non-@Nullable @Provides method");
    this.contentRepository = uploader;
    ClickActionFactory settings = ((AppComponentImpl) componentImpl.resultListener).getSettings();
    Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
    this.clickActionFactory = settings;
    // The network source is fetched again here, this time for userTagStore.
    ActionDispatcher dispatcher = ((AppComponentImpl) componentImpl.resultListener).getNetworkSource();
    Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable component method");
    this.userTagStore = dispatcher;
  }

  public final void handleDeepLink(Uri deepLink)
  {
    // A null link closes the screen without doing anything else.
    if(deepLink == null)
    {
      finish();
      return;
    }
    String loginResult = deepLink.getQueryParameter("login");
    String id_token = deepLink.getQueryParameter("id_token");
    String access_token = deepLink.getQueryParameter("access_token");
    String expires_in = deepLink.getQueryParameter("expires_in");

    // The login step runs only when all four parameters are present; otherwise the code goes
    // straight to the id check.
    if(loginResult != null && id_token != null && access_token != null && expires_in != null)
    {
      try
      {
        // Any login value other than "1" ends the handling here, before the id lookup.
        if(!"1".equals(loginResult))
        {
          return;
        }

        SessionManager sessionManager = SessionManager.INSTANCE;

        // The value is parsed as a double and truncated. For example, "3600.0" gives 3600 and
        // "3599.9" gives 3599. Non-numeric text throws NumberFormatException, which is caught
        // below.
        int expiresSeconds = (int) Double.parseDouble(expires_in);

        AuthToken authToken = new AuthToken(id_token, access_token, expiresSeconds);
        sessionManager.getToken().setValue(authToken);

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getApplication());
        // Logs the am_login event with an empty parameter map.
        PriceBookEventExtKt.logPriceBookEvent(analytics, "am_login", kotlin.collections.MapsKt.emptyMap(), null, null);
      }
      catch(NullPointerException ex)
      {
        Crashlytics.logException(ex);
        return;
      }
      catch(NumberFormatException ex)
      {
        Crashlytics.logException(ex);
        return;
      }
    }

    String qrCodeId = deepLink.getQueryParameter("id");
    // A missing or empty id is logged, and the screen closes.
    if(qrCodeId == null || qrCodeId.isEmpty())
    {
      Crashlytics.logException(new Exception(deepLink.toString() + " did not have an Id parameter"));
      finish();
    }
    else
    {
      // The fetch runs off the main thread. The result handler receives this activity and the id.
      AsyncTask.execute(() ->
      {
        contentRepository.fetchQrCode(qrCodeId, new DeepLinkResultHandler(this, qrCodeId));
      });
    }
  }

  /**
   * Builds the tag list with the code's id first, followed by its own tags. For example, id "q1"
   * with tags ["a","b"] gives ["q1","a","b"], and that list is passed to addTags with true. Only
   * the first click action is run. Because the click and finish are posted through runOnUiThread,
   * this method can be called from a background thread.
   */
  public final void handleQrCode(QRCodeInfo qrCodeInfo)
  {
    ArrayList<String> tags = new ArrayList<>();

    tags.add(qrCodeInfo.getId());
    tags.addAll(qrCodeInfo.getTags());

    userTagStore.addTags(tags, true);

    ClickActionInfo clickActionInfo = (ClickActionInfo) qrCodeInfo.getClickActions().get(0);

    final BaseClickAction clickAction = clickActionFactory.createAction(clickActionInfo);

    runOnUiThread(() ->
    {
      // The action receives a new View, built on this activity, as its click source; the screen
      // closes after the click returns.
      clickAction.onClick(new View(DeepLinkHandlerActivity.this));
      finish();
    });
  }
}
