package ads.bridge;

/** Stand-in for the settable result future of the Google Mobile Ads SDK (nothing is ever set: no ad request is sent). */
public class SettableResultFuture<T> implements ResultFuture<T> {
}
