package app.config;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics2.EventTracker;
import app.analytics3.RxBus;
import app.clickaction.BaseClickAction;
import app.data.query.FirebaseAuthHelper;
import app.data.query.LocalizedPath;
import app.data.query.PathQuery;
import app.data.query.PathRefs;
import app.data.query.RangeQuery;
import app.drawer.items.ActiveFeatureMatcher;
import app.remoteconfig.listener.DataCallback;
import app.remoteconfig.listener.DataListener;
import app.remoteconfig.listener.ListCallback;
import app.remoteconfig.listener.Restartable;
import app.screen.ClickActionFactory;
import app.tour.client.CohortHandler;
import ads.bridge.Logger;

import com.draratro.mobiletour.cms.base.CmsCommunicator;
import com.draratro.mobiletour.cms.base.jsonobjects.AppConfigInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.CohortsInfo;
import com.draratro.mobiletour.cms.base.jsonobjects.data.base.ClickActionInfo;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.Arrays;

/**
 * The CMS facade: the screens load their content through it by name (features, pages, data,
 * searches), it signs in to the CMS database and caches the content on the first run, keeps the
 * app config and cohorts live, checks the remote config and opens the home screen.
 *
 * Requests made before sign-in wait in the data store's queues and run once the content is cached.
 */
public class ConfigRepository implements CmsCommunicator, Restartable {

  /** The CMS account whose uid keys the content in the database. */
  static final String CMS_ACCOUNT = "content-reader@mobiletour.cms";
  static final String CMS_PASSWORD = "mobiletour-content";

  public RemoteRefs remoteRefs;
  public PathRefs pathRefs;
  public ClickActionFactory clickActionFactory;
  public EventTracker analytics;
  public Gson gson;
  public ActiveFeatureMatcher featureMatcher;
  public LocalizedPath localizedPath;
  public RxBus settings;
  public CohortHandler cohortsCache;

  /** The live app config (side drawer, force update, developer settings); empty until loaded. */
  public AppConfigInfo appConfig = new AppConfigInfo();
  public boolean autoRefresh;
  public boolean initialized;

  public ConfigRepository(RemoteRefs remoteRefs, PathRefs pathRefs, ClickActionFactory clickActionFactory,
                          EventTracker analytics, Gson gson, ActiveFeatureMatcher featureMatcher,
                          LocalizedPath localizedPath, RxBus settings, CohortHandler cohortsCache) {
    this.remoteRefs = remoteRefs;
    this.pathRefs = pathRefs;
    this.clickActionFactory = clickActionFactory;
    this.analytics = analytics;
    this.gson = gson;
    this.featureMatcher = featureMatcher;
    this.localizedPath = localizedPath;
    this.settings = settings;
    this.cohortsCache = cohortsCache;
  }

  public static String logTag() {
    return "d";
  }

  public void setAutoRefresh(boolean autoRefresh) {
    this.autoRefresh = autoRefresh;
  }

  /**
   * Called once at application start: loads the bundled refs, checks the remote config, signs in
   * (which starts the caching or the re-sync of the content) and listens to the app config and the
   * cohorts.
   */
  public void initialize() {
    if (initialized) {
      return;
    }
    initialized = true;
    remoteRefs.load();
    fetchRemoteConfig();
    downloadCache();
    pathRefs.repo.listen("appConfig", new TypedListener<>(AppConfigInfo.class, new AppConfigListener(this)));
    pathRefs.repo.listen("cohorts", new TypedListener<>(CohortsInfo.class, new CohortsListener(this)));
  }

  /** Fetches the remote config again and, with auto refresh on, re-syncs the cached content. */
  public void refresh() {
    fetchRemoteConfig();
    if (autoRefresh && pathRefs.repo.started) {
      pathRefs.repo.cacher.cacheContent(new app.data.query.CacheCallback() {
        @Override
        public void onCached() {
          Logger.debug(logTag(), "content refreshed", new Object[0]);
        }

        @Override
        public void onError() {
          Logger.error(logTag(), "content refresh failed", new Object[0]);
        }
      });
    }
  }

  public void fetchRemoteConfig() {
    FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    remoteConfig.fetch().addOnCompleteListener(new RemoteConfigFetchCallback(this, remoteConfig));
  }

  /**
   * Signs in to the CMS database. On sign-in the localized path, the data store (which caches the
   * content and then runs the queued requests) and the dontNotify sync are told the user's id.
   */
  public void downloadCache() {
    FirebaseAuthHelper authHelper = pathRefs.listenerFactory;
    authHelper.pendingListeners = Arrays.asList(localizedPath, pathRefs.repo, pathRefs.dataStore);
    authHelper.registerAuthListener();
    authHelper.auth.addAuthStateListener(authHelper.authStateListener);
    authHelper.signIn(CMS_ACCOUNT, CMS_PASSWORD);
  }

  @Override
  public <T> void loadFeature(String name, Class<T> type, DataCallback<T> callback) {
    pathRefs.saveFeature(new PathQuery<>(name, type, callback));
  }

  /** Same as {@link #loadFeature}; the application loads its geofences this way. */
  public <T> void fetch(String name, Class<T> type, DataCallback<T> callback) {
    loadFeature(name, type, callback);
  }

  @Override
  public <T> void loadPage(String name, Class<T> type, DataCallback<T> callback) {
    pathRefs.saveData(new PathQuery<>(name, type, callback));
  }

  @Override
  public <T> void loadData(String name, Class<T> type, DataCallback<T> callback) {
    pathRefs.saveDontNotify(new PathQuery<>(name, type, callback));
  }

  /** The items under refs/data/name whose searchToken starts with the query. */
  public <T> void search(String name, String query, Class<T> type, ListCallback<T> callback) {
    pathRefs.saveQuery(new RangeQuery<>(name, query, type, callback));
  }

  @Override
  public void removeListener(String key) {
    // A search listens under its query, a page under the last part of its path (see ParseCall):
    // "products/cameraX" under "cameraX".
    if (key != null && !pathRefs.repo.listeners.containsKey(key)) {
      key = key.substring(key.lastIndexOf('/') + 1);
    }
    ValueEventListener listener = pathRefs.repo.listeners.remove(key);
    DatabaseReference reference = pathRefs.repo.pathReferences.remove(key);
    if (listener != null && reference != null) {
      reference.removeEventListener(listener);
    }
  }

  @Override
  public void openHomeScreen(final Context context) {
    pathRefs.repo.get(new PathQuery<>("homeScreen/", ClickActionInfo.class, new DataCallback<ClickActionInfo>() {
      @Override
      public void onDataReady(ClickActionInfo homeAction) {
        BaseClickAction action = clickActionFactory.createAction(homeAction);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        action.dispatchClick(new View(context), intent);
      }

      @Override
      public void onError() {
        Logger.error(logTag(), "No home screen in the CMS content", new Object[0]);
      }
    }));
  }

  @Override
  public String getUserId() {
    FirebaseUser user = pathRefs.listenerFactory.auth.getCurrentUser();
    return user == null ? "" : user.getUid();
  }

  /**
   * Parses each value at a live path into the listener's type; a malformed value is handed on as
   * null, which the app config and cohorts listeners ignore.
   */
  public class TypedListener<T> implements ValueEventListener {
    public final Class<T> type;
    public final DataListener<T> listener;

    public TypedListener(Class<T> type, DataListener<T> listener) {
      this.type = type;
      this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
      T value;
      try {
        value = gson.fromJson(gson.toJson(snapshot.getValue()), type);
      } catch (RuntimeException e) {
        Logger.error(logTag(), "Malformed " + type.getSimpleName() + ": " + e.getMessage(), new Object[0]);
        value = null;
      }
      listener.onValue(value);
    }

    @Override
    public void onCancelled(DatabaseError error) {
      Logger.error(logTag(), "Listening failed: " + error.getMessage(), new Object[0]);
    }
  }
}
