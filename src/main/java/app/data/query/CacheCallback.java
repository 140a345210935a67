package app.data.query;

/**
 * Each waiting callback gets exactly one of the two calls, then the cacher drops it.
 */
public interface CacheCallback {

  /**
   * called when the content cache is complete
   */
  void onCached();

  /**
   * Called when caching fails, or when caching failed before the callback was added.
   */
  void onError();
}
