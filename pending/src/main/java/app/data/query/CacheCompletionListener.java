package app.data.query;

import app.analytics.AppStateHelper;
import ads.bridge.Logger;
import c.i.e.h.b;

public class CacheCompletionListener implements c.i.e.h.j_2 {
  public final FirebaseDataCacher cacher;

  public CacheCompletionListener(FirebaseDataCacher cacher){
    this.cacher = cacher;
  }

  @Override
  public void a(b dataSnapshot) {
    // The persisted flag is set before the callbacks run, so a callback that adds a listener is
    // answered at once instead of waiting.
    cacher.loading = false;
    AppStateHelper.putBoolean("data_cached_key", true);
    Logger.debug("c.a.a.h.j.i", "about to notify " + cacher.listeners.size() +" listeners of completion", new Object[0]);
    for(CacheCallback listener : cacher.listeners){
      listener.onCached();
    }
    // Cleared so each callback is notified once and a later failure does not reach them again.
    cacher.listeners.clear();
  }

  @Override
  public void a(c.i.e.h.c_2 error) {
    cacher.loading = false;
    // Despite the name, this flag records the failure, and addListener answers later callers with
    // onError.
    cacher.cached = true;
    for(CacheCallback listener : cacher.listeners){
      listener.onError();
    }
    cacher.listeners.clear();
  }
}
