package app.data.query;

import app.analytics.AppStateHelper;
import ads.bridge.Logger;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * This client keeps the paths we need synced, so their data is cached locally.
 * The home screen, feature and dontNotify paths are cached one after another.
 */
public class FirebaseDataCacher {
  public FirebaseDatabase database;
  public ValueEventListener syncListener;
  public PathCacheListener featureCache;
  public PathCacheListener homeScreenCache;
  public List<CacheCallback> listeners;
  public boolean cached = false;
  public boolean loading = false;
  public LocalizedPath configStore;

  public FirebaseDataCacher(FirebaseDatabase database, LocalizedPath configStore){
    this.database = database;
    this.configStore = configStore;
    listeners = new ArrayList<>();
  }

  /**
   * make sure we can have a list of listeners to the caching event
   * @param listener
   */
  public void addListener(CacheCallback listener){
    // The persisted success flag is checked before the failure flag, so a success from an earlier
    // run wins.
    if(AppStateHelper.isDataCached()){
      Logger.debug("i", "FirebaseDataCacher: trying to add listener, but already complete", new Object[0]);
      listener.onCached();
    } else if(cached){
      Logger.debug("i", "FirebaseDataCacher: trying to add listener, but already failed", new Object[0]);
      listener.onError();
    } else {
      Logger.debug("i", "FirebaseDataCacher: adding listener", new Object[0]);
      listeners.add(listener);
    }
  }

  public final void syncPath(String path){
    Logger.debug("c.a.a.h.j.i", "Keeping " + path + " in sync!", new Object[0]);
    DatabaseReference ref = database.getReference(path);
    // Keeps the path synced so its data stays cached on the device.
    ref.keepSynced(true);
  }

  /**
   * cache homescreen layout, then the feature refs, then the dontNotify refs
   *
   * @param callback notified once the content is cached or already was
   */
  public void cacheContent(CacheCallback callback) {
    // A call made while loading has its callback added, so it is notified when that run ends.
    if (!loading && !AppStateHelper.isDataCached()) { //Load Data
      loading = true;
      listeners.add(callback);
      final String localPath = configStore.getLocalizedPath();
      final String homeScreenPath = localPath + "homeScreen/";
      final String postPath = localPath + "refs/feature/";
      final String dontNotifyPath = localPath + "refs/dontNotify/";

      syncListener = new CacheCompletionListener(this);

      // The chain is built backwards: home screen, then feature, then dontNotify, then the
      // completion listener.
      homeScreenCache = new PathCacheListener(postPath, dontNotifyPath, syncListener);

      featureCache = new PathCacheListener(homeScreenPath, postPath, homeScreenCache);

      // start with the home screen, each listener then caches the next path
      database.getReference(homeScreenPath).addListenerForSingleValueEvent(featureCache);

    } else if (!loading && AppStateHelper.isDataCached()) { // DATA HAS ALREADY BEEN LOADED BUT NEEDS SYNCING

      final String localPath = configStore.getLocalizedPath();
      final String homeScreenPath = localPath + "homeScreen/";
      final String postPath = localPath + "refs/feature/";
      final String dontNotifyPath = localPath + "refs/dontNotify/";

      // Data cached in an earlier run still needs syncing turned on for this session before the
      // callback is told.
      syncPath(homeScreenPath);
      syncPath(postPath);
      syncPath(dontNotifyPath);

      callback.onCached();
    } else if (loading) { // CACHING IS ALREADY RUNNING, WAIT FOR IT
      listeners.add(callback);
    }
  }

  /**
   * Once the data at one path arrives, this listener keeps that path synced and then
   * loads the dependent path with the next listener, so the paths are cached one after another.
   */
  public class PathCacheListener implements ValueEventListener {


    public ValueEventListener listener;
    public String path;
    public String dependentPath;

    public PathCacheListener(String path, String dependentPath, ValueEventListener listener){
      this.path = path;
      this.dependentPath = dependentPath;
      this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

      syncPath(path);
      Logger.debug("c.a.a.h.j.i", this.path + " now cached, about to cache " + dependentPath, new Object[0]);

      DatabaseReference ref = FirebaseDataCacher.this.database.getReference(dependentPath);
      // A null next listener ends the chain after syncing this path.
      if(listener != null) {
        ref.addListenerForSingleValueEvent(listener);
      }
    }

    @Override
    public void onCancelled(DatabaseError error) {
      // Unlike CacheCompletionListener, the listeners are not cleared here, so a later error or
      // completion could notify them again.
      loading = false;
      cached = true;
      for (CacheCallback listener : listeners) {
        listener.onError();
      }
    }
  }
}
