/*
 * Ends a content caching run of the FirebaseDataCacher it holds. Either outcome clears the
 * cacher's loading flag, notifies every waiting CacheCallback and then empties the list.
 */
package app.data.query;

import app.analytics.AppStateHelper;
import ads.bridge.Logger;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class CacheCompletionListener implements ValueEventListener {
  public final FirebaseDataCacher cacher;

  public CacheCompletionListener(FirebaseDataCacher cacher){
    this.cacher = cacher;
  }

  @Override
  public void onDataChange(DataSnapshot dataSnapshot) {
    cacher.loading = false;
    AppStateHelper.putBoolean("data_cached_key", true);
    Logger.debug("c.a.a.h.j.i", "about to notify " + cacher.listeners.size() +" listeners of completion", new Object[0]);
    for(CacheCallback listener : cacher.listeners){
      listener.onCached();
    }
    cacher.listeners.clear();
  }

  @Override
  public void onCancelled(DatabaseError error) {
    cacher.loading = false;
    // Setting cached to true here is what the cacher's addListener treats as a failed run, so
    // listeners added later get onError at once.
    cacher.cached = true;
    for(CacheCallback listener : cacher.listeners){
      listener.onError();
    }
    cacher.listeners.clear();
  }
}
